// Bukkit stand-in.
package org.bukkit.event.inventory;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;
import org.bukkit.inventory.*;

public class InventoryClickEvent extends Event {
    private final Entity whoClicked;
    private final InventoryAction action;
    private final InventoryView view;
    private final int hotbarButton;
    private final ItemStack currentItem;
    public InventoryClickEvent(Entity whoClicked, InventoryAction action, InventoryView view, int hotbarButton, ItemStack currentItem) {
        this.whoClicked = whoClicked;
        this.action = action;
        this.view = view;
        this.hotbarButton = hotbarButton;
        this.currentItem = currentItem;
    }
    public Entity getWhoClicked() { return whoClicked; }
    public InventoryAction getAction() { return action; }
    public InventoryView getView() { return view; }
    public int getHotbarButton() { return hotbarButton; }
    public ItemStack getCurrentItem() { return currentItem; }
}
