/*
 * Drops a player's incoming packets for a short time after a book sign or edit payload. Each
 * packet first goes through needCancel. Otherwise a custom payload on the MC|BSign or MC|BEdit
 * channel records the current time for that player.
 */
package ru.velrira.mfix.fixes;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.google.common.collect.MapMaker;

import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PacketFixer extends Fixer implements Listener {

    // time of the last book sign/edit payload per player; further packets are dropped for 2 seconds
    private Map<Player, Long> payload = new MapMaker().weakKeys().makeMap();

    public PacketFixer(JavaPlugin plugin) {
        super("PacketFixer", plugin);
        // Registration with ProtocolLib is what delivers the packet types set in Fixer to
        // onPacketReceiving.
        ProtocolLibrary.getProtocolManager().addPacketListener(this);
    }

    @Override
    public void onPacketReceiving(PacketEvent event) {
        PacketContainer packet = event.getPacket();
        // This check runs before the type test, so creative-slot and held-slot packets are dropped
        // during the window too. A payload that arrives inside the window is dropped without
        // refreshing the time.
        if (needCancel(event.getPlayer())) {
            event.setCancelled(true);
            return;
        }
        if (packet.getType() == PacketType.Play.Client.CUSTOM_PAYLOAD) {
            String type = packet.getStrings().read(0);
            if (type.equals("MC|BSign") || type.equals("MC|BEdit")) {
                payload.put(event.getPlayer(), System.currentTimeMillis());
            }
        }
    }

    private boolean needCancel(Player p) {
        // Example: a time recorded at 10000 ms with a packet at 11500 gives 1500, which is under
        // 2000, so the packet is cancelled. At 12000 the difference is 2000 and the packet passes.
        return payload.containsKey(p) && System.currentTimeMillis() - payload.get(p) < 2000L;
    }
}
