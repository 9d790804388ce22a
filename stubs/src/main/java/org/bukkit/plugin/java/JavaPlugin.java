// Stand-in for the Paper server API: only the members that the plug-in calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
    private File dataFolder;
    private FileConfiguration config;

    public void onEnable() {
    }

    public void onDisable() {
    }

    public File getDataFolder() { return dataFolder; }

    /** Set by the server before it enables the plug-in. */
    public void setDataFolder(File dataFolder) { this.dataFolder = dataFolder; }

    /** Copies the config.yml bundled with the plug-in into the data folder, unless one is there. */
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (!file.exists()) {
            try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
                dataFolder.mkdirs();
                Files.copy(in, file.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /** config.yml of the data folder, read once. */
    public FileConfiguration getConfig() {
        if (config == null) {
            Map<String, Object> values = new HashMap<>();
            File file = new File(dataFolder, "config.yml");
            if (file.exists()) {
                try (Reader reader = Files.newBufferedReader(file.toPath())) {
                    Map<String, Object> read = new Yaml().load(reader);
                    if (read != null) {
                        values.putAll(read);
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
            config = new FileConfiguration(values);
        }
        return config;
    }
}
