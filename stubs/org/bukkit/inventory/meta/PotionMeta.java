// Bukkit stand-in.
package org.bukkit.inventory.meta;

public class PotionMeta extends ItemMeta {
    public boolean hasCustomEffects() { return !effects.isEmpty(); }
    public void clearCustomEffects() { effects.clear(); }
}
