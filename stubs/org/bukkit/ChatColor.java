// Stand-in for the Bukkit server API: chat colours, printed as their colour codes.
package org.bukkit;

public enum ChatColor {
    GREEN('a'), YELLOW('e');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
