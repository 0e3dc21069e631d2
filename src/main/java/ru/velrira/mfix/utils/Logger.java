/*
 * Static helper that passes an info message to the Bukkit server logger.
 */
package ru.velrira.mfix.utils;

import org.bukkit.Bukkit;

public class Logger {
    public static void info(String message) {
        Bukkit.getLogger().info(message);
    }
}
