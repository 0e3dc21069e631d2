// Bukkit stand-in.
package org.bukkit;

public enum Material {
    AIR, WRITTEN_BOOK(16), ENDER_PEARL(16), SNOW_BALL(16), CHEST, TRAPPED_CHEST, NAME_TAG, MAP, EMPTY_MAP, ANVIL,
    FIREWORK, POTION(1), DIAMOND_SWORD(1);
    private final int maxStackSize;
    Material() { this(64); }
    Material(int maxStackSize) { this.maxStackSize = maxStackSize; }
    public int getMaxStackSize() { return maxStackSize; }
}
