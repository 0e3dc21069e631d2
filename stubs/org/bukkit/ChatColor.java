// Bukkit stand-in.
package org.bukkit;

public enum ChatColor {
    RED;
    @Override
    public String toString() { return "§c"; }
}
