// Bukkit stand-in.
package org.bukkit.enchantments;

public enum Enchantment {
    KNOCKBACK(2);
    private final int maxLevel;
    Enchantment(int maxLevel) { this.maxLevel = maxLevel; }
    public int getMaxLevel() { return maxLevel; }
}
