// Bukkit stand-in.
package org.bukkit.inventory;

public class Inventory {
    private final ItemStack[] items;
    public Inventory(int size) { items = new ItemStack[size]; }
    public int getSize() { return items.length; }
    public ItemStack getItem(int index) { return items[index]; }
    public void setItem(int index, ItemStack item) { items[index] = item; }
}
