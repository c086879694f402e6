package me.SelsaNex.ParkourRunner.commands.parkourrunner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * The executor of /parkourrunner. A player is handed to ParkourRunner_Command_Player, any other
 * sender to ParkourRunner_Command_Console.
 */
public class ParkourRunner_Command implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            ParkourRunner_Command_Player.call().onCommand((Player) sender, args);
        } else {
            ParkourRunner_Command_Console.call().onCommand(sender, args);
        }
        return true;
    }
}
