package org.bukkit.plugin;

import org.bukkit.command.*;

/** Stand-in for Bukkit's Plugin. */
public interface Plugin {
    void onEnable();

    void onDisable();

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
