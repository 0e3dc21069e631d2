// ProtocolLib stand-in.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;
import java.util.*;
import org.bukkit.plugin.java.JavaPlugin;

public class PacketAdapter {
    protected final JavaPlugin plugin;
    private final List<PacketType> types;
    public PacketAdapter(JavaPlugin plugin, PacketType... types) { this.plugin = plugin; this.types = Arrays.asList(types); }
    public List<PacketType> getTypes() { return types; }
    public void onPacketReceiving(PacketEvent event) {}
}
