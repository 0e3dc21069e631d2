// ProtocolLib stand-in.
package com.comphenix.protocol;

import com.comphenix.protocol.events.*;
import java.util.*;
import org.bukkit.entity.Player;

public class ProtocolManager {
    private final List<PacketAdapter> listeners = new ArrayList<>();
    public void addPacketListener(PacketAdapter listener) { listeners.add(listener); }
    /**
     * Returns true when no listener cancelled the packet; ProtocolLib's version of this method
     * returns nothing.
     */
    public boolean receiveClientPacket(Player player, PacketContainer packet) {
        PacketEvent event = new PacketEvent(packet, player);
        for (PacketAdapter listener : listeners) {
            if (listener.getTypes().contains(packet.getType())) listener.onPacketReceiving(event);
        }
        return !event.isCancelled();
    }
}
