/*
 * Runs each arena as a repeating cycle of placed and removed blocks. startArena reads the arena's
 * block list from the Arenas file, stores its length in the shared ParkourRunner.arenas map, and
 * schedules one delayed placement and one delayed removal per entry. Each removal lowers that
 * counter, and the removal that finds it at 1 or below calls startArena again, so the cycle
 * repeats. Removing the arena's key from the map before that removal runs stops the restart.
 */
package me.SelsaNex.ParkourRunner.managers;

import java.util.List;

import me.SelsaNex.ParkourRunner.ParkourRunner;
import me.SelsaNex.ParkourRunner.files.Arenas;
import me.SelsaNex.ParkourRunner.files.Language;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Handle {

    static Handle call = new Handle();

    public static Handle call() {
        return call;
    }

    /**
     * Sends each line of the list at this path as its own message, with '&' colour codes turned
     * into chat colours.
     */
    public void language(CommandSender sender, String path) {
        for (String message : Language.call.getStringList(path)) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
        }
    }

    /**
     * An unknown name gives a null Material, and the resulting exception is caught, so callers get
     * null rather than an exception.
     */
    public ItemStack getItemStack(String item) {
        try {
            return new ItemStack(Material.getMaterial(item.toUpperCase()));
        } catch(Exception ex) {
            return null;
        }
    }

    public void startArena(String arena) {
        ParkourRunner.arenas.put(arena, 0);
        if (ParkourRunner.arenas.containsKey(arena)) {
            List<String> blocks = Arenas.call.getStringList("arenas." + arena + ".blocks");
            // The counter starts at the block count; with 3 blocks the removals leave 2, then 1,
            // and the third restarts the arena. An empty list schedules nothing, so the cycle
            // ends.
            ParkourRunner.arenas.put(arena, blocks.size());
            // Each entry: "<material> <world> <x> <y> <z> <placeDelay> <removeDelay>"
            for (String block : blocks) {
                // An entry with fewer than seven space-separated fields, or a non-numeric
                // coordinate or delay, throws here and stops the remaining entries.
                String[] split = block.split(" ");
                Location location = new Location(Bukkit.getWorld(split[1]), Double.valueOf(split[2]), Double.valueOf(split[3]), Double.valueOf(split[4]));
                setBlock(location, split);
                removeBlock(arena, location, split);
            }
        }
    }

    public void setBlock(Location location, String[] split) {
        // Field 5 is the delay in server ticks, and the task runs on the main thread, where block
        // changes are made.
        ParkourRunner.call.getServer().getScheduler().scheduleSyncDelayedTask(ParkourRunner.call, new Runnable() {
            public void run() {
                ItemStack item = getItemStack(split[0]);
                if (item != null) {
                    location.getBlock().setType(item.getType());
                } else {
                    ParkourRunner.call.info("The item " + split[0].toUpperCase() + " is not found");
                }
            }
        }, Integer.valueOf(split[5]));
    }

    public void removeBlock(final String arena, final Location location, final String[] split) {
        // Field 6 counts from the startArena call, not from placement, so it must exceed field 5
        // for the block to appear before it is cleared.
        ParkourRunner.call.getServer().getScheduler().scheduleSyncDelayedTask(ParkourRunner.call, new Runnable() {
            public void run() {
                location.getBlock().setType(Material.AIR);
                if (ParkourRunner.arenas.containsKey(arena)) {
                    if (ParkourRunner.arenas.get(arena) > 1) {
                        ParkourRunner.arenas.put(arena, ParkourRunner.arenas.get(arena)-1);
                    } else {
                        // Last block of the cycle removed, restart the arena
                        startArena(arena);
                    }
                }
            }
        }, Integer.valueOf(split[6]));
    }
}
