// Bukkit stand-in.
package org.bukkit.inventory.meta;

import java.util.*;

public class ItemMeta {
    protected final List<Object> effects = new ArrayList<>();
}
