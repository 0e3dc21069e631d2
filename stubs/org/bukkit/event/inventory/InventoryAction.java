// Bukkit stand-in.
package org.bukkit.event.inventory;

/**
 * Only two of Bukkit's inventory actions exist here.
 */
public enum InventoryAction { HOTBAR_MOVE_AND_READD, HOTBAR_SWAP }
