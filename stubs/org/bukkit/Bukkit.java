// Bukkit stand-in.
package org.bukkit;

import java.io.File;
import java.util.Scanner;
import java.util.logging.Logger;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static final PluginManager pluginManager = new PluginManager();
    private static final BukkitScheduler scheduler = new BukkitScheduler();
    private static boolean stopped;
    public static PluginManager getPluginManager() { return pluginManager; }
    public static BukkitScheduler getScheduler() { return scheduler; }
    public static Logger getLogger() { return Logger.getLogger("Minecraft"); }
    public static void shutdown() { pluginManager.disablePlugins(); stopped = true; }
    /**
     * Bukkit has no such entry point. This one enables the plugins at the given paths and sends
     * each console line starting with a slash as a command from Steve.
     */
    public static void main(String[] args) throws Exception {
        for (String file : args) pluginManager.enablePlugin(pluginManager.loadPlugin(new File(file)));
        Scanner in = new Scanner(System.in, "UTF-8");
        Player player = new Player("Steve");
        while (!stopped && in.hasNextLine()) {
            String line = in.nextLine();
            if (!line.startsWith("/")) continue;
            PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, line);
            pluginManager.callEvent(event);
            if (!event.isCancelled()) getLogger().info(player.getName() + " issued server command: " + line);
            scheduler.tick();
        }
        if (!stopped) shutdown();
    }
}
