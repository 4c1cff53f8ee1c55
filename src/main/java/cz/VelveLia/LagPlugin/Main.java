/*
 * Runs a plugin that starts a repeating Lag task and answers the lag command with a graded report
 * built from the value Lag.getTPS() returns. onEnable logs a banner, schedules the task and fills
 * the config with default message texts. onCommand reads those texts through the shared config
 * field to build the reply. When the rounded value is below 10, every online player also gets a
 * burst of blank lines and two notices.
 */
package cz.VelveLia.LagPlugin;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin implements Listener {
    public static Main plugin;
    
    public static boolean messageEnabled;
    public static boolean titleEnabled;
    public static boolean soundEnabled;
    public static boolean tagEnabled;
    public static boolean highlightEnabled;
    public static boolean actionBarEnabled;
    public static boolean addTagChar;
    public static String everyoneTag;
    public static String tag;
    public static String highlight;
    public static ArrayList<String> groups;
    
    /**
     * Fetched when the plugin object is built; onEnable adds defaults to this same object and
     * onCommand reads from it.
     */
    FileConfiguration config = getConfig();
    @Override
    public void onEnable() {
        Bukkit.getServer().getLogger().info("§8##§8########§8###############§8#");
        Bukkit.getServer().getLogger().info("§8#  §7Plugin: §eLagPlugin     §8#");
        Bukkit.getServer().getLogger().info("§8#  §7Plugin Status: §aStart  §8#");
        Bukkit.getServer().getLogger().info("§8#  §7Author: §eDevName1      §8#");
        Bukkit.getServer().getLogger().info("§8##§8########§8###############§8#");
        
        // The first run comes after 100 ticks, then one run every tick, on the main server thread.
        Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Lag(), 100L, 1L);
        
        // If no config file exists the bundled one is written; the defaults below plus
        // copyDefaults(true) and saveConfig then add any keys still missing, keeping values
        // already set.
        saveDefaultConfig();
        config.addDefault("Message-20TPS", "§a✔  Excellent");
        config.addDefault("Message-15TPS", "§2Good");
        config.addDefault("Message-10TPS", "§6Not good");
        config.addDefault("Message-5TPS", "§6Very bad!");
        config.addDefault("Message-RIPTPS", "§cAnd it's over!!");
        config.addDefault("ContatcTeam", "§8[§c!§8] §cPlease contact A-Team!");
        config.addDefault("ContatcTeamStatus", "§8[§c!§8] §7Status: §c/lag");
        config.addDefault("OnlyPlayer", "Only the player can execute the command!");
        config.addDefault("Message-hr",
                "\u00a78\u25aa\u25aa\u25aa\u25aa\u25aa\u25aa\u25aa\u25aa\u25aa\u25aa\u25aa\u25aa\u25aa\u25aa\u25aa\u25aa\u25aa\u25aa\u25aa\u25aa\u25aa\u25aa\u25aa\u25aa\u25aa\u25aa\u25aa\u25aa\u25aa\u25aa\u25aa\u25aa\u25aa\u25aa\u25aa\u25aa\u25aa\u25aa\u25aa\u25aa\u25aa\u25aa\u25aa\u25aa\u25aa\u25aa\u25aa\u25aa\u25aa\u25aa\u25aa\u25aa\u25aa");
        config.addDefault("Message-status", "§8[§c!§8] §7Server status: ");
        config.addDefault("Message-status-tps", "§8[§c!§8] §7Current TPS: ");
        
        config.options().copyDefaults(true);
        saveConfig();
    }
    
    @Override
    public void onDisable() {
        
        Bukkit.getServer().getLogger().info("§8##§8########§8############§8#");
        Bukkit.getServer().getLogger().info("§8# §7Plugin: §eLagPlugin   §8#");
        Bukkit.getServer().getLogger().info("§8# §7Status: §cStop        §8#");
        Bukkit.getServer().getLogger().info("§8# §7Author: §eDevName1    §8#");
        Bukkit.getServer().getLogger().info("§8##§8########§8############§8#");
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Any non-player sender, such as the console, gets the OnlyPlayer text, and true is
        // returned whatever the command name, so no usage line appears.
        if(!(sender instanceof Player)){
            sender.sendMessage(config.getString("OnlyPlayer"));
            return true;
        }
        Player hrac = (Player) sender;
        if(cmd.getName().equalsIgnoreCase("lag")) {
            String status = null, status_tps = null;
            
            double tps = Lag.getTPS();
            
            // Rounds to one decimal, e.g. 19.96 becomes 199.6, then 200, then 20.0, which lands in
            // the top band.
            double lag = Math.round(tps * 10.0)/10.0;
            
            // Bands are tested from the top down, so a value takes the first band whose lower
            // bound it meets, e.g. 14.9 fails 20 and 15 and gets the 10 band.
            if(lag >= 20.0){
                status = config.getString("Message-20TPS");
                status_tps = "§a" + lag;
            }else if(lag >= 15.0){
                status = config.getString("Message-15TPS");
                status_tps = "§2" + lag;
            }else if(lag >= 10.0){
                status = config.getString("Message-10TPS");
                status_tps = "§6" + lag;
            }else if(lag >= 5.0){
                status = config.getString("Message-5TPS");
                status_tps = "§e" + lag;
                // Reached only for 5.0 to below 10.0; the 150 empty broadcasts go to every online
                // player before the two notices, and the band below repeats this.
                for(int x=0; x<150;x++ ){
                    Bukkit.broadcastMessage("");
                }
                Bukkit.broadcastMessage(config.getString("ContatcTeam"));
                Bukkit.broadcastMessage(config.getString("ContatcTeamStatus"));
            }else{
                status = config.getString("Message-RIPTPS");
                status_tps = "§c" + lag;
                for(int x=0; x<150;x++ ){
                    Bukkit.broadcastMessage("");
                }
                Bukkit.broadcastMessage(config.getString("ContatcTeam"));
                Bukkit.broadcastMessage(config.getString("ContatcTeamStatus"));
                
            }
            
            // The report is framed by the Message-hr line, and each status text is appended to its
            // configured prefix.
            hrac.sendMessage(config.getString("Message-hr"));
            hrac.sendMessage(config.getString("Message-status") + status);
            hrac.sendMessage(config.getString("Message-status-tps") + status_tps);
            hrac.sendMessage(config.getString("Message-hr"));
            return true;
        }
        // Returning false lets Bukkit show the command's usage message.
        return false;
    }
}
