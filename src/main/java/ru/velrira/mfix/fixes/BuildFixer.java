/*
 * Cancels creature spawns whose reason is an iron golem, wither or snowman built from blocks, so
 * those structures produce no mob. Spawns with any other reason pass through untouched.
 */
package ru.velrira.mfix.fixes;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class BuildFixer extends Fixer implements Listener {

    public BuildFixer(JavaPlugin plugin) {
        super("BuildFixer", plugin);
    }

    /**
     * Becomes active because Fixer's constructor registers this instance as a Bukkit listener.
     */
    @EventHandler
    public void CreatureSpawnEvent(CreatureSpawnEvent event) {
        switch (event.getSpawnReason()) {
            case BUILD_IRONGOLEM: {
                event.setCancelled(true);
                break;
            }
            case BUILD_WITHER: {
                event.setCancelled(true);
                break;
            }
            case BUILD_SNOWMAN:
                event.setCancelled(true);
        }
    }
}
