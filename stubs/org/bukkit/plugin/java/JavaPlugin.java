// Stand-in for the Bukkit server API: a plug-in's main class, with its server, settings and logger.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private Server server;
    private PluginDescriptionFile description;
    private File configFile;
    private Logger logger;
    private FileConfiguration config;
    private boolean enabled;

    /** The server's part: what a plug-in is given before it is enabled. */
    public void init(Server server, PluginDescriptionFile description, File dataFolder) {
        this.server = server;
        this.description = description;
        this.configFile = new File(dataFolder, "config.yml");
        // A plain logger here, without the "[name]" prefix that Bukkit's plug-in logger adds.
        this.logger = Logger.getLogger(description.getName());
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                onEnable();
            } else {
                onDisable();
            }
        }
    }

    public Server getServer() {
        return server;
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public Logger getLogger() {
        return logger;
    }

    /** The data folder's config.yml over the defaults of the config.yml inside the plug-in. */
    public FileConfiguration getConfig() {
        if (config == null) {
            Map<String, Object> values = new HashMap<String, Object>();
            try {
                if (configFile.exists()) {
                    values = new Yaml().load(new String(Files.readAllBytes(configFile.toPath()), "UTF-8"));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            config = new FileConfiguration(values, new Yaml().<Map<String, Object>>load(defaultConfig()));
        }
        return config;
    }

    public void saveDefaultConfig() {
        if (!configFile.exists()) {
            try {
                configFile.getParentFile().mkdirs();
                Files.copy(defaultConfig(), configFile.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    private InputStream defaultConfig() {
        return getClass().getResourceAsStream("/config.yml");
    }
}
