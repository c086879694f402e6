/*
 * Owns config.yml in the same way as the arenas holder. The constructor creates the file if needed
 * and parses it into the shared call configuration. update then adds any missing default, logs
 * what happened and saves. Only update-check is defaulted here, to true.
 */
package me.SelsaNex.ParkourRunner.files;

import java.io.File;
import java.io.IOException;

import me.SelsaNex.ParkourRunner.ParkourRunner;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.FileConfigurationOptions;
import org.bukkit.configuration.file.YamlConfiguration;

public class Config {

    public static FileConfiguration call;

    private static File file;

    public Config() {
        file = new File(ParkourRunner.call.getDataFolder(), "config.yml");
        if (!file.exists()) {
            try {
                file.createNewFile();
                load(true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            load(false);
        }
    }

    private void load(boolean create) {
        call = YamlConfiguration.loadConfiguration(file);
        update(create);
    }

    public static void save() {
        try {
            call.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void reload() {
        call = YamlConfiguration.loadConfiguration(file);
    }

    private void update(boolean create) {
        // Tracks whether any default was inserted; it decides which of three log lines is written.
        boolean change = false;
        FileConfigurationOptions options = call.options();
        options.header("                                        #\n" +
                "             ParkourRunner              #\n" +
                "                  by                    #\n" +
                "               SampleDev                #\n" +
                " Any ideas for the plugin or need help? #\n" +
                "          contact me on spigot          #\n" +
                "                                        #");
        options.copyHeader(true);

        // A fresh empty file never has this key, so a newly created config always takes the change
        // branch and logs Created. For example, an existing file without the key gets true written
        // and a warning logged instead.
        if (!call.contains("update-check")) {
            call.set("update-check", true);
            change = true;
        }
        if (change) {
            if (create) {
                ParkourRunner.call.info("Created default config.yml");
            } else {
                ParkourRunner.call.warning("A change was made to config.yml");
            }
        } else {
            ParkourRunner.call.info("Loaded config.yml");
        }
        // Saved even when nothing changed, so the header is rewritten on each startup.
        try {
            call.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
