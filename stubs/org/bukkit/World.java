// Stand-in for the Bukkit server API: a world. No one is there to see its effects.
package org.bukkit;

public class World {
    /**
     * Does nothing here; Bukkit shows the effect to nearby players.
     */
    public void playEffect(Location location, Effect effect, int data) {
    }
}
