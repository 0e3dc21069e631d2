// ProtocolLib stand-in.
package com.comphenix.protocol.wrappers.nbt;

import org.bukkit.inventory.ItemStack;

public class NbtFactory {
    public static NbtBase<?> fromItemTag(ItemStack item) {
        if (item.tag == null) item.tag = new NbtCompound();
        return (NbtCompound) item.tag;
    }
    public static void setItemTag(ItemStack item, NbtCompound compound) { item.tag = compound; }
    /**
     * These drop the name, which ProtocolLib keeps on the tag.
     */
    public static NbtCompound ofCompound(String name) { return new NbtCompound(); }
    @SafeVarargs
    public static <T> NbtList<T> ofList(String name, T... values) { return new NbtList<>(values); }
}
