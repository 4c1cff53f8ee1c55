package org.bukkit;

/** Stand-in for Bukkit's entry point. */
public final class Bukkit {
    static StandInServer server;

    public static Server getServer() {
        return server;
    }

    public static int broadcastMessage(String message) {
        // Players only; Bukkit also sends to the console.
        server.players.values().forEach(player -> player.sendMessage(message));
        return server.players.size();
    }
}
