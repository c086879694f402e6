/*
 * Checks once per call for a newer plugin release when the config's update-check flag is set. A
 * background task started 50 ticks later reads a text file from the configured update-url, or a
 * default address, and compares each line with the running plugin version. Each line logs either a
 * release warning or an up-to-date message, and any I/O failure logs a single error.
 */
package me.SelsaNex.ParkourRunner.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import me.SelsaNex.ParkourRunner.ParkourRunner;
import me.SelsaNex.ParkourRunner.files.Config;

public class Update {

    static  Update call = new Update();

    public static Update call() {
        return call;
    }

    public void check() {
        if(Config.call.getBoolean("update-check")) {
            // Running off the main thread keeps the network read from stalling the server's ticks.
            ParkourRunner.call.getServer().getScheduler().runTaskLaterAsynchronously(ParkourRunner.call, new Runnable() {
                @Override
                public void run() {
                    try {
                        ParkourRunner.call.info("Checking for an update...");
                        URL url = new URL(Config.call.getString("update-url", "https://updates.example/public/ParkourRunner/1.13/version.txt"));
                        try (BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()))) {
                            String newversion;
                            // Every line is compared on its own, so a file with several lines logs
                            // one message per line, and an empty file logs none.
                            while ((newversion = reader.readLine()) != null) {
                                // Any difference, even an older remote version, is reported as a
                                // new release; only letter case is ignored.
                                if(!ParkourRunner.call.getDescription().getVersion().equalsIgnoreCase(newversion)) {
                                    ParkourRunner.call.warning("Version: "+newversion+" has been released! you are currently using version: "+ParkourRunner.call.getDescription().getVersion());
                                } else {
                                    ParkourRunner.call.info("You are using the latest version of ParkourRunner ("+ParkourRunner.call.getDescription().getVersion()+")");
                                }
                            }
                        }
                    } catch (IOException e) {
                        // A malformed URL is also an IOException, so a bad update-url ends here
                        // too.
                        ParkourRunner.call.severe("Error when checking for a new update!");
                    }
                }
            }, 50);
        }
    }
}
