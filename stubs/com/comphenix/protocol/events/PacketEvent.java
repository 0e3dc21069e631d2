// ProtocolLib stand-in.
package com.comphenix.protocol.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PacketEvent extends Event {
    private final PacketContainer packet;
    private final Player player;
    public PacketEvent(PacketContainer packet, Player player) { this.packet = packet; this.player = player; }
    public PacketContainer getPacket() { return packet; }
    public Player getPlayer() { return player; }
}
