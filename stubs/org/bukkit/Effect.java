// Stand-in for the Bukkit server API: effects a world shows.
package org.bukkit;

public enum Effect {
    POTION_BREAK
}
