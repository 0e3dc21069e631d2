// Bukkit stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
    private File dataFolder;
    private boolean enabled;
    private FileConfiguration config;
    public void onEnable() {}
    public void onDisable() {}
    public final void init(File dataFolder) { this.dataFolder = dataFolder; }
    public File getDataFolder() { return dataFolder; }
    public boolean isEnabled() { return enabled; }
    /**
     * This runs onEnable or onDisable even without a change, unlike Bukkit.
     */
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) onEnable(); else onDisable();
    }
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            if (dataFolder.mkdirs() || !file.exists()) Files.copy(in, file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
    public FileConfiguration getConfig() {
        if (config == null) config = new FileConfiguration(new File(dataFolder, "config.yml"));
        return config;
    }
}
