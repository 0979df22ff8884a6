// Stand-in for the Bukkit server API: the server, with its plug-ins and recipes.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.plugin.PluginManager;

public class Server {
    private final PluginManager pluginManager;
    private final List<ShapelessRecipe> recipes = new ArrayList<ShapelessRecipe>();

    /** Plug-ins keep their data in pluginsFolder/&lt;name&gt;/. */
    public Server(File pluginsFolder) {
        pluginManager = new PluginManager(this, pluginsFolder);
        Bukkit.setServer(this);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public boolean addRecipe(ShapelessRecipe recipe) {
        return recipes.add(recipe);
    }

    public List<ShapelessRecipe> getRecipes() {
        return recipes;
    }
}
