// Stand-in for the Bukkit server API: a place in a world.
package org.bukkit;

public class Location {
}
