/*
 * Each test writes config.yml, starts a StandInServer that builds and enables the plug-in named in
 * plugin.yml, dispatches commands, and checks the text each sender collected; Lag's static tick
 * state is set directly to choose a TPS.
 */
package cz.VelveLia.LagPlugin;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.*;

import org.bukkit.StandInServer;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class MainTest {
    final List<String> alice = new ArrayList<>(), bob = new ArrayList<>(), console = new ArrayList<>();
    /**
     * Player has one abstract method, so a list's add method serves as a player that records every
     * message.
     */
    final Map<String, Player> players = Map.of("Alice", alice::add, "Bob", bob::add);
    final Path configFile = Path.of("plugins/LagPlugin/config.yml");

    StandInServer start(String config) throws Exception {
        Files.createDirectories(configFile.getParent());
        Files.writeString(configFile, config);
        return new StandInServer(getClass().getClassLoader(), players, 1000);
    }

    @Test
    void enableKeepsEditsAddsKeysDisableLogs() throws Exception {
        StandInServer server = start("OnlyPlayer: edited");
        List<String> saved = Files.readAllLines(configFile);
        assertEquals(11, saved.size());
        assertTrue(saved.contains("OnlyPlayer: edited"));
        // The filter sees each logged record; add returns true, so records are still logged while
        // their text is captured.
        server.getLogger().setFilter(record -> console.add(record.getMessage()));
        server.disable();
        assertTrue(console.contains("§8# §7Status: §cStop        §8#"));
    }

    @ParameterizedTest
    @CsvSource({"99, 1, §a✔  Excellent, §a20.0", "100, 19.96, §a✔  Excellent, §a20.0", "100, 15, §2Good, §215.0",
            "100, 10, §6Not good, §610.0", "100, 5, §6Very bad!, §e5.0", "100, 4.9, §cAnd it's over!!, §c4.9"})
    void lagShowsBandWarnsAllBelowTen(int counted, double tps, String status, String shown) throws Exception {
        Lag.tickCount = counted;
        // getTPS divides 99000 by ticks[99] minus ticks[0]; with ticks[0] at 0, tps 15 stores 6600
        // and gives 15.0, while tickCount 99 returns 20.0 before the array is read.
        Lag.ticks[99] = Math.round(99000 / tps);
        start("").dispatch(players.get("Alice"), "lag");
        List<String> expected = new ArrayList<>();
        // Bob gets the broadcast only when a full window gives under 10 TPS; exactly 10 does not.
        if (counted == 100 && tps < 10) {
            expected.addAll(Collections.nCopies(150, ""));
            expected.addAll(List.of("§8[§c!§8] §cPlease contact A-Team!", "§8[§c!§8] §7Status: §c/lag"));
        }
        assertEquals(expected, bob);
        String hr = "§8" + "▪".repeat(53);
        expected.addAll(List.of(hr, "§8[§c!§8] §7Server status: " + status, "§8[§c!§8] §7Current TPS: " + shown, hr));
        assertEquals(expected, alice);
    }

    @Test
    void consoleGetsOnlyPlayerText() throws Exception {
        StandInServer server = start("");
        server.dispatch(console::add, "lag");
        server.dispatch(console::add, "other");
        assertEquals(Collections.nCopies(2, "Only the player can execute the command!"), console);
    }
}
