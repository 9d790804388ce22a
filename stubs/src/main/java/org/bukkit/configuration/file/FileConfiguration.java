// Stand-in for the Paper server API: only the members that the plug-in calls.
package org.bukkit.configuration.file;

import java.util.Map;

/** Top-level keys of a YAML file; a missing key reads false, 0 or null. */
public class FileConfiguration {
    private final Map<String, Object> values;

    public FileConfiguration(Map<String, Object> values) { this.values = values; }

    public boolean getBoolean(String path) { return values.get(path) instanceof Boolean value && value; }

    public int getInt(String path) { return values.get(path) instanceof Number value ? value.intValue() : 0; }

    public String getString(String path) { return values.get(path) == null ? null : values.get(path).toString(); }

    public void set(String path, Object value) { values.put(path, value); }
}
