// Bukkit stand-in.
package org.bukkit.enchantments;

public enum Enchantment {
    DAMAGE_ALL(5), DIG_SPEED(5), DURABILITY(3), FIRE_ASPECT(2), KNOCKBACK(2), LOOT_BONUS_BLOCKS(3);
    private final int maxLevel;
    Enchantment(int maxLevel) { this.maxLevel = maxLevel; }
    public int getMaxLevel() { return maxLevel; }
}
