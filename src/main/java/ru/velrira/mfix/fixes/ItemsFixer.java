/*
 * Cleans item stacks against a fixed set of rules and applies them wherever an item reaches the
 * server or a player. checkToReplace holds all the rules: it edits the NBT tag, stack size, meta
 * and enchantments, and returns the cleaned stack, or null for a bad anvil. The packet, hand-use,
 * join and container-open paths write that result back. The drop, pickup, death and click paths
 * instead block or remove items that the check would change. Every caller decides whether an item
 * changed by comparing it with the result through isSimilar.
 */
package ru.velrira.mfix.fixes;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.wrappers.nbt.NbtBase;
import com.comphenix.protocol.wrappers.nbt.NbtCompound;
import com.comphenix.protocol.wrappers.nbt.NbtFactory;
import com.comphenix.protocol.wrappers.nbt.NbtList;

import java.util.Iterator;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class ItemsFixer extends Fixer {


    /**
     * Fixer only registers the Bukkit events, so this line is what makes onPacketReceiving receive
     * the client packet types.
     */
    public ItemsFixer(JavaPlugin plugin) {
        super("ItemsFixer", plugin);
        ProtocolLibrary.getProtocolManager().addPacketListener(this);
    }

    @Override
    public ItemStack checkToReplace(ItemStack is) {
        // Null and air stacks have no tag to check and are returned as they are.
        if (is == null || is.getType() == Material.AIR) return is;
        NbtCompound tag = (NbtCompound) NbtFactory.fromItemTag(is);
        // An item without a tag returns here, before the stack size, meta and enchantment checks
        // further down.
        if (tag == null) return is;

        // Per-type rules run first, and only the ANVIL case can end the method early.
        switch (is.getType()) {
            case WRITTEN_BOOK: {
                tag = checkBook(is, tag);
                break;
            }
            case ENDER_PEARL:
            case SNOW_BALL:
            case CHEST:
            case TRAPPED_CHEST: {
                // The length of the tag's text form serves as a size measure. Over 1000 characters
                // clears every key, and the empty tag is still written back below.
                if (tag.toString().length() > 1000) {
                    tag.getKeys().clear();
                }
                break;
            }
            case NAME_TAG: {
                // Name tags get a tighter limit of 600 characters before the same clearing.
                if (tag.toString().length() > 600) {
                    tag.getKeys().clear();
                }
                break;
            }
            case MAP:
            case EMPTY_MAP: {
                // A decoration keeps its type only when it is in 0 to 9. The byte is signed, so
                // both 12 and -1 become 0. Entries that are not compounds, or that have no type,
                // are left as they are.
                if (tag.containsKey("Decorations")) {
                    NbtList<NbtBase<?>> deco = tag.getList("Decorations");
                    for (NbtBase<?> d : deco) {
                        if (d instanceof NbtCompound && ((NbtCompound) d).containsKey("type")) {
                            int type = ((NbtCompound) d).getByte("type");

                            if (!(type >= 0 && type <= 9)) {
                                ((NbtCompound) d).put("type", (byte) 0);
                            }
                        }
                    }
                }
                break;
            }
            // Returning null skips every later rule, and callers treat it as a change because
            // isSimilar against null is false.
            case ANVIL: {
                // invalid anvil data: the item is removed
                if (is.getDurability() != 0 && is.getDurability() != 1 && is.getDurability() != 2) {
                    return null;
                }
                break;
            }
            default: {
                break;
            }
        }

        //stacksize check
        if (is.getAmount() > is.getMaxStackSize())
            is.setAmount(is.getMaxStackSize());


        // Strips attribute modifiers, the unbreakable flag, break and place restrictions and
        // entity data. Inside a block entity tag it removes only the Items list and keeps the rest
        // of that compound.
        if (tag.containsKey("AttributeModifiers"))
            tag.remove("AttributeModifiers");

        if (tag.containsKey("Unbreakable"))
            tag.remove("Unbreakable");

        if (tag.containsKey("CanDestroy"))
            tag.remove("CanDestroy");

        if (tag.containsKey("CanPlaceOn"))
            tag.remove("CanPlaceOn");

        if (tag.containsKey("EntityTag"))
            tag.remove("EntityTag");

        if (tag.containsKey("BlockEntityTag") && tag.getCompound("BlockEntityTag").containsKey("Items"))
            tag.getCompound("BlockEntityTag").remove("Items");


        // The edited tag takes effect only once it is written back, and the meta checks below read
        // the item after this write.
        NbtFactory.setItemTag(is, tag);

        // The firework and potion checks work through Bukkit meta rather than raw NBT, and each
        // returns the same stack after setting any new meta.
        if (is.getItemMeta() instanceof FireworkMeta)
            is = checkFirework(is);

        if (is.getItemMeta() instanceof PotionMeta)
            is = checkPotions(is);

        is = checkEnchants(is);

        return is;
    }

    @Override
    public void onPacketReceiving(PacketEvent event) {
        // Creative-slot packets are checked only for players in creative mode. The item is cleaned
        // inside the packet itself, and updateInventory resyncs the client's view.
        if (event.getPacket().getType() == PacketType.Play.Client.SET_CREATIVE_SLOT && event.getPlayer().getGameMode() == GameMode.CREATIVE) {
            ItemStack i = event.getPacket().getItemModifier().read(0);
            if (i == null) return;
            ItemStack check = checkToReplace(i);
            if (!i.isSimilar(check)) {
                event.getPacket().getItemModifier().write(0, check);
                event.getPlayer().updateInventory();
            }
        } else if (event.getPacket().getType() == PacketType.Play.Client.HELD_ITEM_SLOT) {
            // readSafely gives null rather than throwing when the field is missing, and only
            // hotbar indexes 0 to 8 are handled.
            Integer slot = event.getPacket().getIntegers().readSafely(0);
            if (slot == null || slot < 0 || slot > 8) return;
            // The slot named by the packet is read and changed inside a task on the main server
            // thread on a later tick, not inside the packet callback.
            Bukkit.getScheduler().runTask(plugin, () -> {
                ItemStack i = event.getPlayer().getInventory().getItem(slot);
                if (i == null) return;
                ItemStack check = checkToReplace(i);
                if (!i.isSimilar(check)) {
                    event.getPlayer().getInventory().setItem(slot, check);
                    event.getPlayer().updateInventory();
                }
            });
        }
    }

    @EventHandler
    public void PlayerInteractEvent(PlayerInteractEvent event) {
        // The hand-use handlers share one pattern. They check the held item, and if isSimilar
        // reports a difference they put the result in the hand and cancel the action.
        ItemStack i = event.getPlayer().getItemInHand();
        if (i != null) {
            ItemStack check = checkToReplace(i);
            if (!i.isSimilar(check)) {
                event.getPlayer().setItemInHand(check);
                event.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void BlockBreakEvent(BlockBreakEvent event) {
        ItemStack i = event.getPlayer().getItemInHand();
        if (i != null) {
            ItemStack check = checkToReplace(i);
            if (!i.isSimilar(check)) {
                event.getPlayer().setItemInHand(check);
                event.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void BlockPlaceEvent(BlockPlaceEvent event) {
        ItemStack i = event.getPlayer().getItemInHand();
        if (i != null) {
            ItemStack check = checkToReplace(i);
            if (!i.isSimilar(check)) {
                event.getPlayer().setItemInHand(check);
                event.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void EntityDamageByEntityEvent(EntityDamageByEntityEvent event) {
        // Only player damagers have a hand item to check, so other entities are ignored.
        if (event.getDamager() instanceof Player) {
            Player pl = (Player) event.getDamager();
            ItemStack i = pl.getItemInHand();
            if (i != null) {
                ItemStack check = checkToReplace(i);
                if (!i.isSimilar(check)) {
                    pl.setItemInHand(check);
                    event.setCancelled(true);
                }
            }
        }
    }

    @EventHandler
    public void PlayerJoinEvent(PlayerJoinEvent event) {
        // On join every slot is scanned and each changed item is written back. There is nothing to
        // cancel here.
        for (int i = 0; i < event.getPlayer().getInventory().getSize(); i++) {
            if (event.getPlayer().getInventory().getItem(i) != null) {
                ItemStack is = checkToReplace(event.getPlayer().getInventory().getItem(i));
                if (!event.getPlayer().getInventory().getItem(i).isSimilar(is)) {
                    event.getPlayer().getInventory().setItem(i, is);
                }
            }
        }
    }

    @EventHandler
    public void InventoryOpenEvent(InventoryOpenEvent event) {
        // The same scan runs on any opened container, so its items are cleaned each time it is
        // viewed.
        for (int i = 0; i < event.getInventory().getSize(); i++) {
            if (event.getInventory().getItem(i) != null) {
                ItemStack is = checkToReplace(event.getInventory().getItem(i));
                if (!event.getInventory().getItem(i).isSimilar(is)) {
                    event.getInventory().setItem(i, is);
                }
            }
        }
    }

    /**
     * Drops every page whose lowercased text contains run_command. Removing through the iterator
     * shrinks the page list in place.
     */
    public NbtCompound checkBook(ItemStack is, NbtCompound comp) {
        if (comp.containsKey("pages")) {
            NbtList<String> pages = comp.getList("pages");
            for (Iterator<String> i = pages.iterator(); i.hasNext(); ) {
                String p = i.next();
                if (p.toLowerCase().contains("run_command")) {
                    i.remove();
                }
            }
        }
        return comp;
    }


    public ItemStack checkEnchants(ItemStack is) {
        // More than five enchantments removes all of them, while exactly five are kept for the
        // level check below.
        if (is.getEnchantments().size() > 5) {
            for (Map.Entry<Enchantment, Integer> e : is.getEnchantments().entrySet()) {
                is.removeEnchantment(e.getKey());
            }
        }


        // Each remaining enchantment that is above its own maximum level, or negative, is removed.
        // For example, level 10 of an enchantment with a maximum of 5 goes.
        for (Map.Entry<Enchantment, Integer> e : is.getEnchantments().entrySet()) {
            if (e.getValue() > e.getKey().getMaxLevel() || e.getValue() < 0) {
                is.removeEnchantment(e.getKey());
            }
        }

        return is;

    }


    /**
     * All custom effects are cleared, and the meta is written back only when there were some to
     * clear.
     */
    public ItemStack checkPotions(ItemStack is) {
        PotionMeta pm = (PotionMeta) is.getItemMeta();

        if (pm.hasCustomEffects()) {
            pm.clearCustomEffects();
            is.setItemMeta(pm);
        }
        return is;
    }

    /**
     * Fireworks with more than five effects lose all of them, and five or fewer keep theirs.
     */
    public ItemStack checkFirework(ItemStack is) {
        FireworkMeta fm = (FireworkMeta) is.getItemMeta();

        if (fm.getEffects().size() > 5) {
            fm.clearEffects();
            is.setItemMeta(fm);
        }
        return is;
    }

    @EventHandler
    public void PlayerDropItemEvent(PlayerDropItemEvent event) {
        ItemStack item = event.getItemDrop().getItemStack();
        // These handlers do not put the result back into the world. They cancel when the check
        // reports a change.
        if (item != null && !item.isSimilar(checkToReplace(item))) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void PlayerPickupItemEvent(PlayerPickupItemEvent event) {
        ItemStack item = event.getItem().getItemStack();
        if (item != null && !item.isSimilar(checkToReplace(item))) {
            // The item entity is removed as well, so the rejected stack stays neither on the
            // ground nor with the player.
            event.getItem().remove();
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void PlayerDeathEvent(PlayerDeathEvent event) {
        // Drops that the check would change are taken off the death drop list.
        event.getDrops().removeIf(is -> !is.isSimilar(checkToReplace(is)));
    }

    @EventHandler
    public void InventoryClickEvent(InventoryClickEvent event) {
        if (!(event.getWhoClicked() instanceof Player))
            return;

        // For number-key hotbar actions, the moving item sits in the bottom inventory slot given
        // by getHotbarButton, so that item is checked instead of the clicked one.
        ItemStack cur = (event.getAction() == InventoryAction.HOTBAR_MOVE_AND_READD || event.getAction() == InventoryAction.HOTBAR_SWAP) ?
                event.getView().getBottomInventory().getItem(event.getHotbarButton()) : event.getCurrentItem();

        if (cur != null) {
            if (!cur.isSimilar(checkToReplace(cur)))
                event.setCancelled(true);
        }
    }

}
