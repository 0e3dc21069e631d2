/*
 * Enables the plugin. It copies the bundled config.yml into the data folder unless one already
 * exists, and keeps the loaded configuration in the static config field, where other classes such
 * as the test read it. It then builds the five fixers with this plugin and registers the event
 * listener.
 */
package ru.velrira.mfix;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

import ru.velrira.mfix.fixes.BuildFixer;
import ru.velrira.mfix.fixes.ItemsFixer;
import ru.velrira.mfix.fixes.PacketFixer;
import ru.velrira.mfix.fixes.StartFixer;
import ru.velrira.mfix.fixes.WEFixer;
import ru.velrira.mfix.listeners.EventListener;

public class Main extends JavaPlugin {
    public static FileConfiguration config;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        config = getConfig();
        new BuildFixer(this);
        new ItemsFixer(this);
        new PacketFixer(this);
        new StartFixer(this);
        new WEFixer(this);
        Bukkit.getPluginManager().registerEvents(new EventListener(), this);
    }
}
