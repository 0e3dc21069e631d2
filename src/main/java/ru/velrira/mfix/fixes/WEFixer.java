/*
 * Blocks any player command containing #clipboard in any letter case by cancelling it and sending
 * the player a red notice.
 */
package ru.velrira.mfix.fixes;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class WEFixer extends Fixer {
    public WEFixer(JavaPlugin plugin) {
        super("WEFixer", plugin);
    }

    @EventHandler
    public void PlayerCommandPreprocessEvent(PlayerCommandPreprocessEvent event) {
        // The text is matched anywhere in the full command, so "//set #CLIPBOARD" is caught as
        // well as an argument such as "//replace stone #clipboard".
        if (event.getMessage().toLowerCase().contains("#clipboard")) {
            event.getPlayer().sendMessage(ChatColor.RED + "Паттерн #clipboard запрещен.");
            event.setCancelled(true);
        }
    }
}
