package org.bukkit;

import java.io.File;
import java.net.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.logging.Logger;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for a Minecraft server: runs a plug-in, its tasks and commands on one thread. */
public class StandInServer implements Server {
    final Map<String, Player> players;
    private final ScheduledExecutorService thread = Executors.newSingleThreadScheduledExecutor();
    private final long tickMillis;
    private final Plugin plugin;
    private int tasks;

    public StandInServer(ClassLoader loader, Map<String, Player> players, long tickMillis) throws Exception {
        this.players = players;
        this.tickMillis = tickMillis;
        Bukkit.server = this;
        Map<String, String> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        plugin = (Plugin) loader.loadClass(description.get("main")).getConstructor().newInstance();
        plugin.onEnable();
    }

    @Override
    public Logger getLogger() {
        return Logger.getLogger("Server");
    }

    @Override
    public BukkitScheduler getScheduler() {
        // The plugin argument is ignored and one tick lasts tickMillis; Bukkit instead rejects a
        // disabled plugin and ticks every 50 ms.
        return (plugin, task, delay, period) -> {
            thread.scheduleAtFixedRate(task, delay * tickMillis, period * tickMillis, TimeUnit.MILLISECONDS);
            return ++tasks;
        };
    }

    public void dispatch(CommandSender sender, String command) {
        // Args are always empty and the label is the whole command, unlike Bukkit, which splits a
        // typed line.
        plugin.onCommand(sender, new Command(command), command, new String[0]);
    }

    public void disable() {
        plugin.onDisable();
    }

    public static void main(String[] args) throws Exception {
        Map<String, Player> players = new LinkedHashMap<>();
        for (String name : Arrays.copyOfRange(args, 2, args.length)) {
            players.put(name, message -> System.out.println(name + ": " + message));
        }
        URL[] jar = {new File(args[0]).toURI().toURL()};
        StandInServer server = new StandInServer(new URLClassLoader(jar), players, Long.parseLong(args[1]));
        Scanner in = new Scanner(System.in);
        for (String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop");) {
            String[] words = line.split(" ");
            Player player = players.get(words[0]);
            server.thread.submit(() -> server.dispatch(player == null ? System.out::println : player,
                    words[words.length - 1].replace("/", "")));
        }
        server.thread.submit(server::disable).get();
        server.thread.shutdownNow();
    }
}
