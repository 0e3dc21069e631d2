// ProtocolLib stand-in.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.reflect.StructureModifier;
import org.bukkit.inventory.ItemStack;

public class PacketContainer {
    private final PacketType type;
    private final StructureModifier<ItemStack> items = new StructureModifier<>();
    private final StructureModifier<Integer> integers = new StructureModifier<>();
    private final StructureModifier<String> strings = new StructureModifier<>();
    /**
     * Each modifier holds one value, whatever the packet type; ProtocolLib maps modifiers to the
     * packet's real fields.
     */
    public PacketContainer(PacketType type) { this.type = type; }
    public PacketType getType() { return type; }
    public StructureModifier<ItemStack> getItemModifier() { return items; }
    public StructureModifier<Integer> getIntegers() { return integers; }
    public StructureModifier<String> getStrings() { return strings; }
}
