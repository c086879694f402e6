/*
 * Plugin entry point: enabling publishes the instance through call, ensures the data folder
 * exists, loads config.yml, language.yml and arenas.yml, and registers the command executor. It
 * then starts each arena that is marked auto and has at least one block. The file holders read
 * call while they are being constructed, so it is assigned first. info, warning and severe put a
 * fixed tag in front of each message sent to the shared logger.
 */
package me.SelsaNex.ParkourRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import me.SelsaNex.ParkourRunner.commands.parkourrunner.ParkourRunner_Command;
import me.SelsaNex.ParkourRunner.files.Arenas;
import me.SelsaNex.ParkourRunner.files.Config;
import me.SelsaNex.ParkourRunner.files.Language;
import me.SelsaNex.ParkourRunner.managers.Handle;
import me.SelsaNex.ParkourRunner.utils.MetricsLite;
import me.SelsaNex.ParkourRunner.utils.Update;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class ParkourRunner extends JavaPlugin {

    public static ParkourRunner call;

    public static Logger logger = Bukkit.getLogger();

    public static final String parkourrunner = "[ParkourRunner] ";

    public static Map<String, Integer> arenas = new HashMap<>();

    @Override
    public void onEnable() {
        call = this;
        if (!getDataFolder().exists()) {
            // Needed before the holders' createNewFile calls, which throw IOException when the
            // parent folder is missing.
            getDataFolder().mkdir();
        }
        new Config();
        new Language();
        new Arenas();
        getCommand("parkourrunner").setExecutor(new ParkourRunner_Command());
        // getConfigurationSection returns null for an absent section, so this check keeps the loop
        // from failing on an empty arenas.yml.
        if (Arenas.call.contains("arenas")) {
            for (String arena : Arenas.call.getConfigurationSection("arenas").getKeys(false)) {
                // A missing auto key reads as false, so only arenas explicitly set to true start
                // here.
                if (Arenas.call.getBoolean("arenas." + arena + ".auto")) {
                    int size = Arenas.call.getStringList("arenas." + arena + ".blocks").size();
                    if (size > 0) {
                        Handle.call().startArena(arena);
                        info("Started arena: " + arena + " (" + size + " blocks)");
                    } else {
                        info("Cannot start arena: " + arena + " you need to setup blocks");
                    }
                }
            }
        }
        new MetricsLite(this);
        Update.call().check();
        info("by SampleDev");
    }

    @Override
    public void onDisable() {
        call = null;
        info("by SampleDev");
    }

    public void info(String text) {
        logger.info(parkourrunner + text);
    }

    public void warning(String text) {
        logger.warning(parkourrunner + text);
    }

    public void severe(String text) {
        logger.severe(parkourrunner + text);
    }
}
