/*
 * Owns arenas.yml. Construction points the static file at the plugin data folder, creates the file
 * empty if it is absent, parses it into the shared call configuration, stamps a header and writes
 * it back. save and reload work on that same file and depend on a constructor having run first.
 */
package me.SelsaNex.ParkourRunner.files;

import java.io.File;
import java.io.IOException;

import me.SelsaNex.ParkourRunner.ParkourRunner;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.FileConfigurationOptions;
import org.bukkit.configuration.file.YamlConfiguration;

public class Arenas {

    public static FileConfiguration call;

    private static File file;

    public Arenas() {
        file = new File(ParkourRunner.call.getDataFolder(), "arenas.yml");
        if (!file.exists()) {
            try {
                file.createNewFile();
                // Loading happens only if creation succeeded; on IOException the trace is printed
                // and call keeps whatever it held before.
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
        // Replaces the in-memory tree with a fresh parse; unlike the constructor it does not
        // reapply the header or log anything.
        call = YamlConfiguration.loadConfiguration(file);
    }

    private void update(boolean create) {
        FileConfigurationOptions options = call.options();
        options.header("                                        #\n" +
                "             ParkourRunner              #\n" +
                "                  by                    #\n" +
                "               SampleDev                #\n" +
                " Any ideas for the plugin or need help? #\n" +
                "          contact me on spigot          #\n" +
                "                                        #");
        // Without this flag the header set above is not written on save.
        options.copyHeader(true);

        if (create) {
            ParkourRunner.call.info("Created default arenas.yml");
        } else {
            ParkourRunner.call.info("Loaded arenas.yml");
        }
        try {
            call.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
