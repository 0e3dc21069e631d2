// Bukkit stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerLoginEvent extends PlayerEvent {
    private final String kickMessage;
    public PlayerLoginEvent(Player player, String kickMessage) { super(player); this.kickMessage = kickMessage; }
    public String getKickMessage() { return kickMessage; }
}
