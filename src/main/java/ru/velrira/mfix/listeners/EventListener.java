/*
 * Cancels a player's command when it matches a configured blocked entry, exactly or with
 * arguments, and sends the configured text.
 */
package ru.velrira.mfix.listeners;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

import ru.velrira.mfix.Main;

public class EventListener implements Listener {

  /** Catches commands run by players. */
  @EventHandler
  public void blockCommands(PlayerCommandPreprocessEvent event) {
    // Permission holders bypass all checks.
    if (event.getPlayer().hasPermission("mFix.admin")) return;
    for (String cmd : Main.config.getStringList("blockedCommands.list")) {
      // Case-insensitive, e.g. entry "/pl" blocks "/PL" and "/pl x" but not "/plugins", because a
      // space must follow the entry.
      if (event.getMessage().equalsIgnoreCase(cmd) ||
              event.getMessage().toLowerCase().startsWith(cmd.toLowerCase() + " ")) {
        event.getPlayer().sendMessage(Main.config.getString("blockedCommands.text"));
        event.setCancelled(true);
        // Stops at the first match so the text is sent once.
        break;
      }
    }
  }
}
