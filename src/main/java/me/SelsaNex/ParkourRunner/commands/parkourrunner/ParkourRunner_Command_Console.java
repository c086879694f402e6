/*
 * Holds one shared instance, created at class load and returned by call(), whose onCommand accepts
 * a sender and an argument array.
 */
package me.SelsaNex.ParkourRunner.commands.parkourrunner;

import org.bukkit.command.CommandSender;

public class ParkourRunner_Command_Console {

    static ParkourRunner_Command_Console call = new ParkourRunner_Command_Console();

    public static ParkourRunner_Command_Console call() {
        return call;
    }

    public void onCommand(CommandSender sender, String[] args) {}
}
