// Bukkit stand-in.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.GameMode;
import org.bukkit.inventory.*;

public class Player extends Entity {
    public final List<String> messages = new ArrayList<>();
    private final String name;
    private final Inventory inventory = new Inventory(36);
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean op;
    public Player(String name) { this.name = name; }
    public String getName() { return name; }
    public GameMode getGameMode() { return gameMode; }
    public void setGameMode(GameMode gameMode) { this.gameMode = gameMode; }
    public Inventory getInventory() { return inventory; }
    /**
     * The hand is always slot 0 here; Bukkit uses the held slot.
     */
    public ItemStack getItemInHand() { return inventory.getItem(0); }
    public void setItemInHand(ItemStack item) { inventory.setItem(0, item); }
    public void updateInventory() {}
    public void sendMessage(String message) { System.out.println(message); messages.add(message); }
    /**
     * Ops get any permission and others none; Bukkit checks the named permission.
     */
    public boolean hasPermission(String permission) { return op; }
    public void setOp(boolean op) { this.op = op; }
}
