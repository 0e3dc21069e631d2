// Bukkit stand-in.
package org.bukkit.scheduler;

import java.util.concurrent.ConcurrentLinkedQueue;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    public void runTask(JavaPlugin plugin, Runnable task) { tasks.add(task); }
    /**
     * Tasks wait for a tick call, not for Bukkit's server tick loop.
     */
    public void tick() { for (Runnable task; (task = tasks.poll()) != null; ) task.run(); }
}
