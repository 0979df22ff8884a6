// Stand-in for the Bukkit server API: a plug-in's settings, read over their defaults.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {
    private final Map<String, Object> values;
    private final Map<String, Object> defaults;

    public FileConfiguration(Map<String, Object> values, Map<String, Object> defaults) {
        this.values = values;
        this.defaults = defaults;
    }

    /**
     * Looks up flat top-level keys only; Bukkit follows dotted paths into nested sections.
     */
    public Object get(String path) {
        return values.containsKey(path) ? values.get(path) : defaults.get(path);
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }
}
