// Stand-in for the Bukkit server API: a plug-in's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
    private final Map<String, Object> values;

    public PluginDescriptionFile(InputStream pluginYml) {
        values = new Yaml().load(pluginYml);
    }

    public String getName() {
        // Missing name gives "null" here; Bukkit rejects such a file.
        return String.valueOf(values.get("name"));
    }

    public String getVersion() {
        return String.valueOf(values.get("version"));
    }

    public String getMain() {
        return String.valueOf(values.get("main"));
    }
}
