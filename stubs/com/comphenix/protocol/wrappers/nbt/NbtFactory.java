// ProtocolLib stand-in.
package com.comphenix.protocol.wrappers.nbt;

import java.lang.reflect.Field;
import org.bukkit.inventory.ItemStack;

public class NbtFactory {
    public static NbtBase<?> fromItemTag(ItemStack item) {
        NbtCompound tag = tag(item, null);
        return tag != null ? tag : tag(item, new NbtCompound());
    }
    public static void setItemTag(ItemStack item, NbtCompound compound) { tag(item, compound); }
    public static NbtCompound ofCompound(String name) { return new NbtCompound(); }
    @SafeVarargs
    public static <T> NbtList<T> ofList(String name, T... values) { return new NbtList<>(values); }
    private static NbtCompound tag(ItemStack item, NbtCompound compound) {
        try {
            Field field = ItemStack.class.getDeclaredField("tag");
            field.setAccessible(true);
            if (compound != null) field.set(item, compound);
            return (NbtCompound) field.get(item);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
