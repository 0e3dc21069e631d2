/*
 * Counts logins whose kick message is exactly "Server still starting up", and shuts the server
 * down once that count reaches five.
 */
package ru.velrira.mfix.fixes;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class StartFixer extends Fixer {
    private int startingCounter = 0;

    public StartFixer(JavaPlugin plugin) {
        super("StartFixer", plugin);
    }

    @EventHandler
    public void PlayerLoginEvent(PlayerLoginEvent event) {
        if (event.getKickMessage().equals("Server still starting up")) {
            startingCounter++;
        }

        // The fifth matching login brings the counter to 5, and from then on every login event
        // calls shutdown.
        if (startingCounter >= 5) {
            Bukkit.shutdown();
        }

    }
}
