// Bukkit stand-in.
package org.bukkit.event.inventory;

public enum InventoryAction { PICKUP_ALL, HOTBAR_MOVE_AND_READD, HOTBAR_SWAP }
