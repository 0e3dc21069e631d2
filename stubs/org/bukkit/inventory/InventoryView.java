// Bukkit stand-in.
package org.bukkit.inventory;

public class InventoryView {
    private final Inventory bottom;
    public InventoryView(Inventory bottom) { this.bottom = bottom; }
    public Inventory getBottomInventory() { return bottom; }
}
