// Stand-in for the Bukkit server API: when a handler runs, the first first.
package org.bukkit.event;

public enum EventPriority {
    /**
     * Only two of Bukkit's six priorities.
     */
    LOWEST, NORMAL
}
