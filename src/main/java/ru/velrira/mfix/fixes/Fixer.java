/*
 * Base class for the fixers. Construction sets it up as a ProtocolLib adapter for creative-slot,
 * held-item-slot and custom-payload client packets, registers it for Bukkit events, and logs the
 * given name.
 */
package ru.velrira.mfix.fixes;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.PacketAdapter;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

import ru.velrira.mfix.utils.Logger;

public class Fixer extends PacketAdapter implements Listener {
    public Fixer(String name, JavaPlugin plugin) {
        super(plugin, PacketType.Play.Client.SET_CREATIVE_SLOT, PacketType.Play.Client.HELD_ITEM_SLOT, PacketType.Play.Client.CUSTOM_PAYLOAD);
        Bukkit.getPluginManager().registerEvents(this, plugin);
        Logger.info(name + " enabled");
    }

    /**
     * Default item hooks leave every item unchanged and delete nothing, so only subclasses that
     * override them alter items.
     */
    public ItemStack checkToReplace(ItemStack item) {
        return item;
    }

    public boolean checkToDelete(ItemStack item) {
        return false;
    }
}
