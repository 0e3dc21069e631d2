// Bukkit stand-in.
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class CreatureSpawnEvent extends Event {
    /**
     * Only four of Bukkit's spawn reasons exist here.
     */
    public enum SpawnReason { NATURAL, BUILD_IRONGOLEM, BUILD_WITHER, BUILD_SNOWMAN }
    private final SpawnReason spawnReason;
    public CreatureSpawnEvent(SpawnReason spawnReason) { this.spawnReason = spawnReason; }
    public SpawnReason getSpawnReason() { return spawnReason; }
}
