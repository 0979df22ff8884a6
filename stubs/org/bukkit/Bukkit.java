// Stand-in for the Bukkit server API: the server that is running.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    private static Server server;

    /**
     * Each new Server replaces the last here; Bukkit throws on a second.
     */
    static void setServer(Server running) {
        server = running;
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }
}
