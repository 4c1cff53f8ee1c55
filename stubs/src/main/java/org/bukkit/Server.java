package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.scheduler.BukkitScheduler;

/** Stand-in for Bukkit's Server. */
public interface Server {
    Logger getLogger();

    BukkitScheduler getScheduler();
}
