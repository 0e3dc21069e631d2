// Bukkit stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.*;

public class PlayerDropItemEvent extends PlayerEvent {
    private final Item itemDrop;
    public PlayerDropItemEvent(Player player, Item itemDrop) { super(player); this.itemDrop = itemDrop; }
    public Item getItemDrop() { return itemDrop; }
}
