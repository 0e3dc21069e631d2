// Bukkit stand-in.
package org.bukkit.inventory;

import java.util.*;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.*;

public class ItemStack {
    private final Material type;
    private int amount;
    private final short durability;
    private final Map<Enchantment, Integer> enchantments = new HashMap<>();
    private ItemMeta meta;
    public Object tag;
    public ItemStack(Material type) { this(type, 1); }
    public ItemStack(Material type, int amount) { this(type, amount, (short) 0); }
    public ItemStack(Material type, int amount, short durability) { this.type = type; this.amount = amount; this.durability = durability; }
    public Material getType() { return type; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public short getDurability() { return durability; }
    public int getMaxStackSize() { return type.getMaxStackSize(); }
    /**
     * Returns the stored meta itself, so edits apply without setItemMeta; Bukkit hands out a copy.
     */
    public ItemMeta getItemMeta() {
        if (meta == null) meta = type == Material.FIREWORK ? new FireworkMeta() : type == Material.POTION ? new PotionMeta() : new ItemMeta();
        return meta;
    }
    public void setItemMeta(ItemMeta meta) { this.meta = meta; }
    public Map<Enchantment, Integer> getEnchantments() { return new HashMap<>(enchantments); }
    public void addUnsafeEnchantment(Enchantment enchantment, int level) { enchantments.put(enchantment, level); }
    public void removeEnchantment(Enchantment enchantment) { enchantments.remove(enchantment); }
    public boolean isSimilar(ItemStack other) {
        // Compares tags by their text and ignores meta, while Bukkit compares meta.
        return other == this || other != null && type == other.type && durability == other.durability
                && enchantments.equals(other.enchantments) && String.valueOf(tag).equals(String.valueOf(other.tag));
    }
}
