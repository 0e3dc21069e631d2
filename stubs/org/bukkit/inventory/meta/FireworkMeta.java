// Bukkit stand-in.
package org.bukkit.inventory.meta;

import java.util.List;

public class FireworkMeta extends ItemMeta {
    /**
     * Returns the live list, whereas Bukkit gives an unmodifiable copy.
     */
    public List<Object> getEffects() { return effects; }
    public void clearEffects() { effects.clear(); }
}
