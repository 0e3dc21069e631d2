/*
 * Runs the plugin end to end against the local Bukkit and ProtocolLib classes. Class setup loads
 * the plugin from the compiled classes and enables it. Each test then builds events or client
 * packets and pushes them through the shared PluginManager or ProtocolManager. It checks the
 * cancel flag and what became of inventories, item tags and the plugin's enabled state. Tasks the
 * plugin schedules run only when a test calls tick. The plugin object, its config and the static
 * managers are shared by all tests.
 */
package ru.velrira.mfix;

import static com.comphenix.protocol.PacketType.Play.Client.*;
import static org.bukkit.Material.*;
import static org.junit.Assert.*;

import com.comphenix.protocol.*;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.wrappers.nbt.*;
import java.io.File;
import java.util.*;
import org.bukkit.*;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.*;

public class MainTest {
    private static JavaPlugin plugin;

    @BeforeClass
    public static void enable() throws Exception {
        // The data folder is the folder above target/classes plus the plugin.yml name.
        // saveDefaultConfig copies only when the folder is new or the file is absent, so without
        // this delete a config left by an earlier run would be reused.
        new File("target/mFix/config.yml").delete();
        plugin = Bukkit.getPluginManager().loadPlugin(new File("target/classes"));
        Bukkit.getPluginManager().enablePlugin(plugin);
    }

    /**
     * Every handler whose parameter type matches gets the event. Each event is freshly built, so
     * the flag shows only what this dispatch did.
     */
    private static boolean cancelled(Event event) {
        Bukkit.getPluginManager().callEvent(event);
        return event.isCancelled();
    }

    /**
     * Damage value 3 is the variant the plugin must reject; the same anvil with damage 2 is
     * expected to pass, as the death-drop check shows.
     */
    private static ItemStack badAnvil() { return new ItemStack(ANVIL, 1, (short) 3); }

    /**
     * Creates an empty compound on the item when it has none and returns that same object, so puts
     * on the result change the item itself.
     */
    private static NbtCompound tag(ItemStack item) { return (NbtCompound) NbtFactory.fromItemTag(item); }

    /**
     * A payload packet carries its channel name in string slot 0; the others carry an integer in
     * slot 0. The result is true when no listener cancelled the packet.
     */
    private static boolean received(Player player, PacketType type, Object field) {
        PacketContainer packet = new PacketContainer(type);
        if (type == CUSTOM_PAYLOAD) packet.getStrings().write(0, (String) field);
        else packet.getIntegers().write(0, (Integer) field);
        return ProtocolLibrary.getProtocolManager().receiveClientPacket(player, packet);
    }

    @Test
    public void configuredCommandsAndClipboardAreBlocked() {
        Player player = new Player("p");
        // "/KILL bob" is blocked while "/killall" passes, so the match is expected on the whole
        // command word, ignoring case.
        assertTrue(cancelled(new PlayerCommandPreprocessEvent(player, "/KILL bob")));
        assertEquals(Main.config.getString("blockedCommands.text"), player.messages.get(0));
        assertFalse(cancelled(new PlayerCommandPreprocessEvent(player, "/killall")));
        player.setOp(true);
        // hasPermission is true for any op here, so this checks that the bypass permission lets
        // the op through.
        assertFalse(cancelled(new PlayerCommandPreprocessEvent(player, "/kill")));
        // Even an op is stopped for a clipboard pattern, and the reply is expected to start with
        // the red colour code.
        assertTrue(cancelled(new PlayerCommandPreprocessEvent(player, "//set #Clipboard")));
        assertTrue(player.messages.get(1).startsWith(ChatColor.RED.toString()));
    }

    @Test
    public void golemWitherAndSnowmanBuildsAreCancelled() {
        // Only the BUILD_ reasons (iron golem, wither, snowman) must be cancelled; NATURAL must
        // pass.
        for (CreatureSpawnEvent.SpawnReason reason : CreatureSpawnEvent.SpawnReason.values())
            assertEquals(reason.name().startsWith("BUILD"), cancelled(new CreatureSpawnEvent(reason)));
    }

    @Test
    public void fiveStartingUpLoginsShutTheServerDown() {
        // Odd i carries the starting-up message, so i = 1, 3, 5 and 7 give four such logins, with
        // empty-message logins between them. The count is not reset by those empty-message logins.
        for (int i = 0; i < 9; i++) cancelled(new PlayerLoginEvent(new Player("p"), i % 2 == 0 ? "" : "Server still starting up"));
        assertTrue(plugin.isEnabled());
        // The fifth starting-up login disables the plugin. It stays disabled for the rest of the
        // class, but its handlers stay registered in PluginManager and still get events.
        cancelled(new PlayerLoginEvent(new Player("p"), "Server still starting up"));
        assertFalse(plugin.isEnabled());
    }

    @Test
    public void itemsInHandAndInventoriesAreChecked() {
        Player player = new Player("p");
        // The four events are built once; the bad anvil is put back in hand before each dispatch,
        // and each must be cancelled and clear the hand.
        for (Event event : new Event[] {new PlayerInteractEvent(player), new BlockBreakEvent(player), new BlockPlaceEvent(player), new EntityDamageByEntityEvent(player)}) {
            player.setItemInHand(badAnvil());
            assertTrue(cancelled(event) && player.getItemInHand() == null);
        }
        // Slot 26 is the last of 27 and slot 35 the last of the player's 36, so the scans must
        // reach the final index.
        Inventory chest = new Inventory(27);
        chest.setItem(26, badAnvil());
        player.getInventory().setItem(35, badAnvil());
        cancelled(new InventoryOpenEvent(chest));
        cancelled(new PlayerJoinEvent(player));
        assertTrue(chest.getItem(26) == null && player.getInventory().getItem(35) == null);
    }

    @Test
    public void illegalItemsCannotMove() {
        Player player = new Player("p");
        Item item = new Item(badAnvil());
        assertTrue(cancelled(new PlayerPickupItemEvent(player, item)) && item.isDead());
        assertTrue(cancelled(new PlayerDropItemEvent(player, new Item(badAnvil()))));
        ItemStack anvil = new ItemStack(ANVIL, 1, (short) 2);
        List<ItemStack> drops = new ArrayList<>(Arrays.asList(badAnvil(), anvil));
        cancelled(new PlayerDeathEvent(drops));
        assertEquals(Arrays.asList(anvil), drops);
        player.getInventory().setItem(4, badAnvil());
        // The clicked item is the harmless anvil; only hotbar slot 4 in the bottom inventory holds
        // the bad one, so the check must look at the hotbar slot too.
        assertTrue(cancelled(new InventoryClickEvent(player, InventoryAction.HOTBAR_SWAP, new InventoryView(player.getInventory()), 4, anvil)));
    }

    @Test
    public void itemPacketsAreChecked() {
        Player player = new Player("p");
        player.setGameMode(GameMode.CREATIVE);
        PacketContainer packet = new PacketContainer(SET_CREATIVE_SLOT);
        packet.getItemModifier().write(0, badAnvil());
        // The creative-slot packet is let through but its item is expected to be nulled in place.
        assertTrue(ProtocolLibrary.getProtocolManager().receiveClientPacket(player, packet));
        assertNull(packet.getItemModifier().read(0));
        player.getInventory().setItem(8, badAnvil());
        // Slot 9 lies past the 0–8 hotbar and is still accepted. Selecting slot 8 is accepted with
        // the anvil still present, because its removal is scheduled, not done at once.
        assertTrue(received(player, HELD_ITEM_SLOT, 9) && received(player, HELD_ITEM_SLOT, 8) && player.getInventory().getItem(8) != null);
        // Runs the queued tasks, which is when the scheduled removal of slot 8 takes effect.
        Bukkit.getScheduler().tick();
        assertNull(player.getInventory().getItem(8));
    }

    @Test
    public void aBookPacketHoldsOffItsSenderForTwoSeconds() throws InterruptedException {
        Player writer = new Player("writer");
        // A book-signing payload is accepted, then blocks that sender's held-slot packets while
        // other players stay unaffected.
        assertTrue(received(writer, CUSTOM_PAYLOAD, "MC|BSign"));
        assertFalse(received(writer, HELD_ITEM_SLOT, 1));
        assertTrue(received(new Player("other"), HELD_ITEM_SLOT, 1));
        // Waits just past the two-second hold, after which the writer's packets pass again.
        Thread.sleep(2100);
        assertTrue(received(writer, HELD_ITEM_SLOT, 1));
    }

    @Test
    public void itemRules() {
        ItemStack book = new ItemStack(WRITTEN_BOOK), pearls = new ItemStack(ENDER_PEARL, 64), nameTag = new ItemStack(NAME_TAG),
                map = new ItemStack(MAP), sword = new ItemStack(DIAMOND_SWORD);
        // Pads an empty string to 700 spaces, a long value for the tag-length rules.
        String text = String.format("%700s", "");
        NbtCompound decoration = NbtFactory.ofCompound("").put("type", (byte) 10);
        tag(book).put("pages", NbtFactory.ofList("pages", "a", "Run_Command"));
        tag(pearls).put("a", text);
        tag(nameTag).put("a", text);
        tag(map).put("Decorations", NbtFactory.ofList("Decorations", decoration));
        tag(sword).put("Unbreakable", 1).put("BlockEntityTag", NbtFactory.ofCompound("").put("Items", 1).put("Lock", 1));
        sword.addUnsafeEnchantment(Enchantment.KNOCKBACK, 3);
        Player player = new Player("p");
        for (ItemStack item : new ItemStack[] {book, pearls, nameTag, map, sword}) {
            player.setItemInHand(item);
            cancelled(new PlayerInteractEvent(player));
        }
        // Expected outcome for each item. The page holding Run_Command is dropped. 64 pearls
        // shrink to their stack limit of 16. The long value on the pearls is kept, but the name
        // tag ends with an empty tag. Decoration type 10 becomes 0. The sword loses Unbreakable,
        // the BlockEntityTag Items entry (Lock is kept) and knockback 3, which exceeds its maximum
        // of 2.
        assertEquals("{pages=[a]} 16 {a=" + text + "} {} 0 {BlockEntityTag={Lock=1}}{}", tag(book) + " " + pearls.getAmount()
                + " " + tag(pearls) + " " + tag(nameTag) + " " + decoration.getByte("type") + " " + tag(sword) + sword.getEnchantments());
    }
}
