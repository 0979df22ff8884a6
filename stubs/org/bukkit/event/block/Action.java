// Stand-in for the Bukkit server API: what a player did with the mouse.
package org.bukkit.event.block;

public enum Action {
    LEFT_CLICK_AIR, LEFT_CLICK_BLOCK
}
