/*
 * Handles the plugin's main in-game command for a player, splitting the arguments by hand into
 * branches for arenas, creation, deletion, help, listing and a built-in parkour template. Arena
 * settings live in the Arenas configuration under "arenas.<name>", which the branches read, change
 * and then write to disk through Arenas.save(). Arenas that are running are tracked by name in the
 * shared map ParkourRunner.arenas: start is refused when the name is already there, while stop and
 * delete remove it. Every reply is a message list from Language with {parkourrunner_...}
 * placeholders filled in and '&' colour codes translated, either inline or through
 * Handle.language.
 */
package me.SelsaNex.ParkourRunner.commands.parkourrunner;

import java.util.ArrayList;
import java.util.List;

import me.SelsaNex.ParkourRunner.ParkourRunner;
import me.SelsaNex.ParkourRunner.files.Arenas;
import me.SelsaNex.ParkourRunner.files.Language;
import me.SelsaNex.ParkourRunner.managers.Handle;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Holds no per-call state, so one shared instance serves every player; the only field is the
 * instance itself.
 */
public class ParkourRunner_Command_Player {

    /**
     * Created when the class loads, so call() never returns null and never builds a second
     * instance.
     */
    static ParkourRunner_Command_Player call = new ParkourRunner_Command_Player();

    /**
     * Accessor used by callers to reach the shared instance instead of constructing a new one.
     */
    public static ParkourRunner_Command_Player call() {
        return call;
    }

    /**
     * args holds the words after the command label, with args[0] as the subcommand, matched
     * without regard to case. The checks run in a fixed order: the base permission, then the
     * subcommand's own permission, then the exact argument count, then whether the arena exists.
     * Only the first failing check sends its message, so a player missing a permission never sees
     * usage text.
     */
    public void onCommand(Player player, String[] args) {
        // Failing this base permission sends only the permission message, whatever arguments were
        // typed.
        if (player.hasPermission("parkourrunner.command")) {
            // Starts true and is cleared by each recognised subcommand branch. Any first word that
            // reaches the end with it still true gets the "unknown" message.
            boolean found = true;
            // A bare command with no arguments shows the info message. It is the only reply that
            // fills in the plugin version.
            if (args.length == 0) {
                for (String message : Language.call.getStringList("player.parkourrunner.command.message")) {
                    // The version comes from the plugin description, so the text always matches
                    // the plugin that is loaded.
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', message.replace("{parkourrunner_version}", ParkourRunner.call.getDescription().getVersion())));
                }
            } else {
                if (args.length > 0) {
                    // The arena subcommand has the form "arena <name> <action> ...". The name is
                    // args[1] and the action is args[2].
                    if (args[0].equalsIgnoreCase("arena")) {
                        found = false;
                        if (player.hasPermission("parkourrunner.command.arena")) {
                            // At least three words are needed before args[2] can be read. "arena"
                            // or "arena foo" alone gets the general arena usage message.
                            if (args.length > 2) {
                                // setblock expects "arena <name> setblock <material> <startDelay>
                                // <endDelay>". It adds one timed block entry at the block the
                                // player is looking at.
                                if (args[2].equalsIgnoreCase("setblock")) {
                                    if (player.hasPermission("parkourrunner.command.arena.setblock")) {
                                        // Exactly six words are required. Both delays are stored
                                        // as typed, with no check that they are numbers.
                                        if (args.length == 6) {
                                            // Checking that the arena key exists stops setblock
                                            // from making a partial arena that has blocks but no
                                            // spawn.
                                            if (Arenas.call.contains("arenas." + args[1])) {
                                                // Handle.getItemStack decides whether args[3] names
                                                // a usable item. A null result is the only reason to
                                                // report an unknown material.
                                                ItemStack itemStack = Handle.call().getItemStack(args[3]);
                                                if (itemStack != null) {
                                                    // getStringList returns the saved entries, or an
                                                    // empty list for a new arena. The new entry is
                                                    // appended to it, and the list is then written back
                                                    // whole.
                                                    List<String> blocks = Arenas.call.getStringList("arenas." + args[1] + ".blocks");
                                                    // With a null set of transparent materials, Bukkit
                                                    // treats only air as see-through. The target is
                                                    // therefore the first solid block within 20 blocks
                                                    // of the player's eye. The block location's
                                                    // coordinates are whole numbers held as doubles, so
                                                    // they are stored as text such as "12.0".
                                                    double x = player.getTargetBlock(null, 20).getLocation().getX();
                                                    double y = player.getTargetBlock(null, 20).getLocation().getY();
                                                    double z = player.getTargetBlock(null, 20).getLocation().getZ();
                                                    // Entry format: MATERIAL world x y z startDelay endDelay
                                                    blocks.add(args[3].toUpperCase() + " " + player.getWorld().getName() + " " + x + " " + y + " " + z + " " + args[4] + " " + args[5]);
                                                    // Setting the key again is what puts the longer list
                                                    // into the configuration, since changes to the
                                                    // returned list are not relied on.
                                                    Arenas.call.set("arenas." + args[1] + ".blocks", blocks);
                                                    // Without this save the entry would stay in memory
                                                    // only and would not reach the arenas file.
                                                    Arenas.save();
                                                    // The material is echoed in upper case, matching how
                                                    // it was stored in the entry.
                                                    for (String message : Language.call.getStringList("player.parkourrunner.arena.setblock.added")) {
                                                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', message
                                                                .replace("{parkourrunner_arena}", args[1])
                                                                .replace("{parkourrunner_block}", args[3].toUpperCase())
                                                                .replace("{parkourrunner_block_world}", player.getWorld().getName())
                                                                .replace("{parkourrunner_block_x}", String.valueOf(x))
                                                                .replace("{parkourrunner_block_y}", String.valueOf(y))
                                                                .replace("{parkourrunner_block_z}", String.valueOf(z))
                                                                .replace("{parkourrunner_block_startdelay}", args[4])
                                                                .replace("{parkourrunner_block_enddelay}", args[5])));
                                                    }
                                                } else {
                                                    // Sent when the material name did not give an item.
                                                    // Nothing is saved in that case.
                                                    for (String message : Language.call.getStringList("player.parkourrunner.arena.setblock.found")) {
                                                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', message.replace("{parkourrunner_item}", args[3].toUpperCase())));
                                                    }
                                                }
                                            } else {
                                                // The arena name did not match any saved arena, so
                                                // nothing was added.
                                                for (String message : Language.call.getStringList("player.parkourrunner.arena.setblock.arena")) {
                                                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', message.replace("{parkourrunner_arena}", args[1])));
                                                }
                                            }
                                        } else {
                                            // Any count other than six words for setblock ends up
                                            // here.
                                            Handle.call().language(player, "player.parkourrunner.arena.setblock.usage");
                                        }
                                    } else {
                                        Handle.call().language(player, "player.parkourrunner.arena.setblock.permission");
                                    }
                                } else if (args[2].equalsIgnoreCase("start")) {
                                    // start expects exactly "arena <name> start". It hands the
                                    // arena to Handle.startArena after three checks: the arena
                                    // exists, it is not already running, and it has at least one
                                    // block entry.
                                    if (player.hasPermission("parkourrunner.command.arena.start")) {
                                        if (args.length == 3) {
                                            if (Arenas.call.contains("arenas." + args[1])) {
                                                // ParkourRunner.arenas lists arenas that are running
                                                // by name, so a second start of the same arena is
                                                // refused.
                                                if (!ParkourRunner.arenas.containsKey(args[1])) {
                                                    // The entry count is read once and reused in the
                                                    // success message, for example
                                                    // "{parkourrunner_arena_blocks}" shows 57 for a
                                                    // template arena.
                                                    int size = Arenas.call.getStringList("arenas." + args[1] + ".blocks").size();
                                                    // An arena made with create has no blocks until
                                                    // setblock is used. It cannot be started until then
                                                    // and gets the "block" message.
                                                    if (size > 0) {
                                                        // The start is triggered before the confirmation is
                                                        // sent. Any effect of starting comes from
                                                        // Handle.startArena, not from this class.
                                                        Handle.call().startArena(args[1]);
                                                        for (String message : Language.call.getStringList("player.parkourrunner.arena.start.started")) {
                                                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', message
                                                                    .replace("{parkourrunner_arena}", args[1])
                                                                    .replace("{parkourrunner_arena_blocks}", String.valueOf(size))));
                                                        }
                                                    } else {
                                                        for (String message : Language.call.getStringList("player.parkourrunner.arena.start.block")) {
                                                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', message.replace("{parkourrunner_arena}", args[1])));
                                                        }
                                                    }
                                                } else {
                                                    // Sent when the name is already in the running map.
                                                    for (String message : Language.call.getStringList("player.parkourrunner.arena.start.isstarted")) {
                                                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', message.replace("{parkourrunner_arena}", args[1])));
                                                    }
                                                }
                                            } else {
                                                for (String message : Language.call.getStringList("player.parkourrunner.arena.start.arena")) {
                                                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', message.replace("{parkourrunner_arena}", args[1])));
                                                }
                                            }
                                        } else {
                                            Handle.call().language(player, "player.parkourrunner.arena.start.usage");
                                        }
                                    } else {
                                        Handle.call().language(player, "player.parkourrunner.arena.start.permission");
                                    }
                                } else if (args[2].equalsIgnoreCase("stop")) {
                                    // stop expects exactly "arena <name> stop" and works only on
                                    // an arena that exists and is in the running map.
                                    if (player.hasPermission("parkourrunner.command.arena.stop")) {
                                        if (args.length == 3) {
                                            if (Arenas.call.contains("arenas." + args[1])) {
                                                // Being in ParkourRunner.arenas is the test for
                                                // "running" used here, and it matches the test in
                                                // start.
                                                if (ParkourRunner.arenas.containsKey(args[1])) {
                                                    // Removing the name is the whole stop action in this
                                                    // class. Afterwards start accepts the arena again.
                                                    ParkourRunner.arenas.remove(args[1]);
                                                    for (String message : Language.call.getStringList("player.parkourrunner.arena.stop.stopped")) {
                                                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', message.replace("{parkourrunner_arena}", args[1])));
                                                    }
                                                } else {
                                                    // The arena exists but is not in the running map, so
                                                    // there is nothing to stop.
                                                    for (String message : Language.call.getStringList("player.parkourrunner.arena.stop.isstopped")) {
                                                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', message.replace("{parkourrunner_arena}", args[1])));
                                                    }
                                                }
                                            } else {
                                                for (String message : Language.call.getStringList("player.parkourrunner.arena.stop.arena")) {
                                                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', message.replace("{parkourrunner_arena}", args[1])));
                                                }
                                            }
                                        } else {
                                            Handle.call().language(player, "player.parkourrunner.arena.stop.usage");
                                        }
                                    } else {
                                        Handle.call().language(player, "player.parkourrunner.arena.stop.permission");
                                    }
                                } else if (args[2].equalsIgnoreCase("auto")) {
                                    // auto expects "arena <name> auto <true|false>" and stores the
                                    // flag as a real boolean under "arenas.<name>.auto".
                                    if (player.hasPermission("parkourrunner.command.arena.auto")) {
                                        if (args.length == 4) {
                                            if (Arenas.call.contains("arenas." + args[1])) {
                                                // Only the words true and false, in any case, are
                                                // accepted. Anything else, such as "yes" or "1",
                                                // gets the boolean message and saves nothing.
                                                if (args[3].equalsIgnoreCase("true") || args[3].equalsIgnoreCase("false")) {
                                                    // Boolean.valueOf ignores case, so "TRUE" is stored
                                                    // as true. The reply still shows args[3] exactly as
                                                    // typed.
                                                    Arenas.call.set("arenas." + args[1] + ".auto", Boolean.valueOf(args[3]));
                                                    Arenas.save();
                                                    for (String message : Language.call.getStringList("player.parkourrunner.arena.auto.auto")) {
                                                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', message.replace("{parkourrunner_arena}", args[1]).replace("{parkourrunner_arena_auto}", args[3])));
                                                    }
                                                } else {
                                                    Handle.call().language(player, "player.parkourrunner.arena.auto.boolean");
                                                }
                                            } else {
                                                for (String message : Language.call.getStringList("player.parkourrunner.arena.auto.arena")) {
                                                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', message.replace("{parkourrunner_arena}", args[1])));
                                                }
                                            }
                                        } else {
                                            Handle.call().language(player, "player.parkourrunner.arena.auto.usage");
                                        }
                                    } else {
                                        Handle.call().language(player, "player.parkourrunner.arena.auto.permission");
                                    }
                                } else if (args[2].equalsIgnoreCase("tp")) {
                                    // tp expects exactly "arena <name> tp". It moves the player to
                                    // the spawn saved by create or template.
                                    if (player.hasPermission("parkourrunner.command.arena.tp")) {
                                        if (args.length == 3) {
                                            if (Arenas.call.contains("arenas." + args[1])) {
                                                // The world is looked up by the saved name on the
                                                // server. Coordinates are read with getDouble, which
                                                // gives 0 for a missing key.
                                                Location location = new Location(ParkourRunner.call.getServer().getWorld(Arenas.call.getString("arenas." + args[1] + ".spawn.world")), Arenas.call.getDouble("arenas." + args[1] + ".spawn.x"), Arenas.call.getDouble("arenas." + args[1] + ".spawn.y"), Arenas.call.getDouble("arenas." + args[1] + ".spawn.z"));
                                                // Yaw and pitch are read as text and parsed with
                                                // Float.valueOf, which turns the float saved by
                                                // create or template back into a float.
                                                location.setYaw(Float.valueOf(Arenas.call.getString("arenas." + args[1] + ".spawn.yaw")));
                                                location.setPitch(Float.valueOf(Arenas.call.getString("arenas." + args[1] + ".spawn.pitch")));
                                                // The teleport happens before the message, so the
                                                // reply is sent after the player has been moved.
                                                player.teleport(location);
                                                for (String message : Language.call.getStringList("player.parkourrunner.arena.tp.tp")) {
                                                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', message.replace("{parkourrunner_arena}", args[1])));
                                                }
                                            } else {
                                                for (String message : Language.call.getStringList("player.parkourrunner.arena.tp.arena")) {
                                                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', message.replace("{parkourrunner_arena}", args[1])));
                                                }
                                            }
                                        } else {
                                            Handle.call().language(player, "player.parkourrunner.arena.tp.usage");
                                        }
                                    } else {
                                        Handle.call().language(player, "player.parkourrunner.arena.tp.permission");
                                    }
                                } else {
                                    // An action other than setblock, start, stop, auto or tp gets
                                    // the same usage message as a command with too few words.
                                    Handle.call().language(player, "player.parkourrunner.arena.usage");
                                }
                            } else {
                                Handle.call().language(player, "player.parkourrunner.arena.usage");
                            }
                        } else {
                            Handle.call().language(player, "player.parkourrunner.arena.permission");
                        }
                    } else if (args[0].equalsIgnoreCase("create")) {
                        found = false;
                        // create expects exactly "create <name>". It saves the player's current
                        // position and facing as the spawn, with auto set to true and no block
                        // entries.
                        if (player.hasPermission("parkourrunner.command.create")) {
                            if (args.length == 2) {
                                // An arena with that name already exists, so nothing is
                                // overwritten and the existing settings stay.
                                if (Arenas.call.contains("arenas." + args[1])) {
                                    for (String message : Language.call.getStringList("player.parkourrunner.create.arena")) {
                                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', message.replace("{parkourrunner_arena}", args[1])));
                                    }
                                } else {
                                    // The spawn uses the player's exact location, not a block
                                    // location, so fractional coordinates such as 10.37 are kept.
                                    Arenas.call.set("arenas." + args[1] + ".spawn.world", player.getWorld().getName());
                                    Arenas.call.set("arenas." + args[1] + ".spawn.x", player.getLocation().getX());
                                    Arenas.call.set("arenas." + args[1] + ".spawn.y", player.getLocation().getY());
                                    Arenas.call.set("arenas." + args[1] + ".spawn.z", player.getLocation().getZ());
                                    Arenas.call.set("arenas." + args[1] + ".spawn.yaw", player.getLocation().getYaw());
                                    Arenas.call.set("arenas." + args[1] + ".spawn.pitch", player.getLocation().getPitch());
                                    // New arenas start with auto turned on. The arena auto
                                    // subcommand can change it later.
                                    Arenas.call.set("arenas." + args[1] + ".auto", true);
                                    // All seven keys are written in memory before one save, so the
                                    // file gets the whole arena at once.
                                    Arenas.save();
                                    for (String message : Language.call.getStringList("player.parkourrunner.create.created")) {
                                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', message.replace("{parkourrunner_arena}", args[1])));
                                    }
                                }
                            } else {
                                Handle.call().language(player, "player.parkourrunner.create.usage");
                            }
                        } else {
                            Handle.call().language(player, "player.parkourrunner.create.permission");
                        }
                    } else if (args[0].equalsIgnoreCase("delete")) {
                        found = false;
                        // delete expects exactly "delete <name>". It takes the arena out of the
                        // running map and then removes its whole configuration section.
                        if (player.hasPermission("parkourrunner.command.delete")) {
                            if (args.length == 2) {
                                if (Arenas.call.contains("arenas." + args[1])) {
                                    // The running entry is dropped first, so the running map never
                                    // keeps the name of an arena that has no settings.
                                    if (ParkourRunner.arenas.containsKey(args[1])) {
                                        ParkourRunner.arenas.remove(args[1]);
                                    }
                                    // Setting a configuration path to null in Bukkit removes the
                                    // key and everything under it, including spawn, auto and
                                    // blocks.
                                    Arenas.call.set("arenas." + args[1], null);
                                    Arenas.save();
                                    for (String message : Language.call.getStringList("player.parkourrunner.delete.deleted")) {
                                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', message.replace("{parkourrunner_arena}", args[1])));
                                    }
                                } else {
                                    for (String message : Language.call.getStringList("player.parkourrunner.delete.arena")) {
                                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', message.replace("{parkourrunner_arena}", args[1])));
                                    }
                                }
                            } else {
                                Handle.call().language(player, "player.parkourrunner.delete.usage");
                            }
                        } else {
                            Handle.call().language(player, "player.parkourrunner.delete.permission");
                        }
                    } else if (args[0].equalsIgnoreCase("help")) {
                        found = false;
                        // help takes no argument count check, so "help" followed by extra words
                        // still shows the help message.
                        if (player.hasPermission("parkourrunner.command.help")) {
                            Handle.call().language(player, "player.parkourrunner.help.message");
                        } else {
                            Handle.call().language(player, "player.parkourrunner.help.permission");
                        }
                    } else if (args[0].equalsIgnoreCase("arenas")) {
                        found = false;
                        // arenas expects exactly one word and lists every saved arena name on one
                        // line.
                        if (player.hasPermission("parkourrunner.command.arenas")) {
                            if (args.length == 1) {
                                List<String> names = new ArrayList<>();
                                // If no arena was ever saved there is no "arenas" section, and
                                // getConfigurationSection would have nothing to return. The names
                                // list then stays empty.
                                if (Arenas.call.contains("arenas")) {
                                    // getKeys(false) returns only the direct children of "arenas",
                                    // which are the arena names and not their spawn or block keys.
                                    for (String arena : Arenas.call.getConfigurationSection("arenas").getKeys(false)) {
                                        names.add(arena);
                                    }
                                }
                                for (String message : Language.call.getStringList("player.parkourrunner.arenas.message")) {
                                    // The list's text form "[a, b]" has its brackets removed,
                                    // giving "a, b". With no arenas the placeholder becomes an
                                    // empty string.
                                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', message.replace("{parkourrunner_arenas}", names.toString().replace("[", "").replace("]", ""))));
                                }
                            } else {
                                Handle.call().language(player, "player.parkourrunner.arenas.usage");
                            }
                        } else {
                            Handle.call().language(player, "player.parkourrunner.arenas.permission");
                        }
                    } else if (args[0].equalsIgnoreCase("template")) {
                        found = false;
                        // template expects "template <type> <name>". Here the type is args[1] and
                        // the new arena name is args[2], the reverse of the arena subcommand
                        // order.
                        if (player.hasPermission("parkourrunner.command.template")) {
                            if (args.length == 3) {
                                // The name is checked before the type, so an existing name gets
                                // the arena message even when the type is also wrong.
                                if (!Arenas.call.contains("arenas." + args[2])) {
                                    // "parkour", in any case, is the only template type handled.
                                    // Any other type gets the name message.
                                    if (args[1].equalsIgnoreCase("parkour")) {
                                        // The spawn and auto flag are saved the same way as in
                                        // create, using the player's exact location.
                                        Arenas.call.set("arenas." + args[2] + ".spawn.world", player.getWorld().getName());
                                        Arenas.call.set("arenas." + args[2] + ".spawn.x", player.getLocation().getX());
                                        Arenas.call.set("arenas." + args[2] + ".spawn.y", player.getLocation().getY());
                                        Arenas.call.set("arenas." + args[2] + ".spawn.z", player.getLocation().getZ());
                                        Arenas.call.set("arenas." + args[2] + ".spawn.yaw", player.getLocation().getYaw());
                                        Arenas.call.set("arenas." + args[2] + ".spawn.pitch", player.getLocation().getPitch());
                                        Arenas.call.set("arenas." + args[2] + ".auto", true);
                                        // The course is built from the whole-block coordinates of
                                        // the player's feet. getBlockX, getBlockY and getBlockZ
                                        // round down, so x = 10.7 gives 10 and x = -0.3 gives -1.
                                        int x = player.getLocation().getBlockX();
                                        int y = player.getLocation().getBlockY();
                                        int z = player.getLocation().getBlockZ();
                                        // Collects the block entries in the same seven-part layout
                                        // that setblock writes. These coordinates are ints, so
                                        // they are stored without a ".0".
                                        List<String> list = new ArrayList<>();
                                        // A 3 by 3 start platform of oak planks is placed in the
                                        // world now. It spans x-1 to x+1 and z-2 to z, at the
                                        // level of the player's feet, and replaces whatever blocks
                                        // were there.
                                        new Location(player.getWorld(), x, y, z).getBlock().setType(Material.OAK_PLANKS);
                                        new Location(player.getWorld(), x + 1, y, z).getBlock().setType(Material.OAK_PLANKS);
                                        new Location(player.getWorld(), x - 1, y, z).getBlock().setType(Material.OAK_PLANKS);
                                        new Location(player.getWorld(), x, y, z - 1).getBlock().setType(Material.OAK_PLANKS);
                                        new Location(player.getWorld(), x + 1, y, z - 1).getBlock().setType(Material.OAK_PLANKS);
                                        new Location(player.getWorld(), x - 1, y, z - 1).getBlock().setType(Material.OAK_PLANKS);
                                        new Location(player.getWorld(), x, y, z - 2).getBlock().setType(Material.OAK_PLANKS);
                                        new Location(player.getWorld(), x + 1, y, z - 2).getBlock().setType(Material.OAK_PLANKS);
                                        new Location(player.getWorld(), x - 1, y, z - 2).getBlock().setType(Material.OAK_PLANKS);
                                        // The first eight cobblestone entries stay at height y and
                                        // lead from z+2 to the middle platform. In each of them
                                        // the end delay is 40 more than the start delay, for
                                        // example 20 and 60.
                                        list.add("COBBLESTONE" + " " + player.getWorld().getName() + " " + x + " " + y + " " + (z + 2) + " " + "20" + " " + "60");
                                        list.add("COBBLESTONE" + " " + player.getWorld().getName() + " " + x + " " + y + " " + (z + 4) + " " + "40" + " " + "80");
                                        list.add("COBBLESTONE" + " " + player.getWorld().getName() + " " + x + " " + y + " " + (z + 6) + " " + "60" + " " + "100");
                                        list.add("COBBLESTONE" + " " + player.getWorld().getName() + " " + x + " " + y + " " + (z + 7) + " " + "80" + " " + "120");
                                        list.add("COBBLESTONE" + " " + player.getWorld().getName() + " " + x + " " + y + " " + (z + 8) + " " + "100" + " " + "140");
                                        list.add("COBBLESTONE" + " " + player.getWorld().getName() + " " + (x + 1) + " " + y + " " + (z + 9) + " " + "120" + " " + "160");
                                        list.add("COBBLESTONE" + " " + player.getWorld().getName() + " " + (x + 3) + " " + y + " " + (z + 11) + " " + "140" + " " + "180");
                                        list.add("COBBLESTONE" + " " + player.getWorld().getName() + " " + (x + 5) + " " + y + " " + (z + 13) + " " + "160" + " " + "200");
                                        // A second 3 by 3 oak plank platform is placed now,
                                        // spanning x+4 to x+6 and z+14 to z+16 at height y.
                                        new Location(player.getWorld(), x + 5, y, z + 14).getBlock().setType(Material.OAK_PLANKS);
                                        new Location(player.getWorld(), x + 6, y, z + 14).getBlock().setType(Material.OAK_PLANKS);
                                        new Location(player.getWorld(), x + 4, y, z + 14).getBlock().setType(Material.OAK_PLANKS);
                                        new Location(player.getWorld(), x + 5, y, z + 15).getBlock().setType(Material.OAK_PLANKS);
                                        new Location(player.getWorld(), x + 6, y, z + 15).getBlock().setType(Material.OAK_PLANKS);
                                        new Location(player.getWorld(), x + 4, y, z + 15).getBlock().setType(Material.OAK_PLANKS);
                                        new Location(player.getWorld(), x + 5, y, z + 16).getBlock().setType(Material.OAK_PLANKS);
                                        new Location(player.getWorld(), x + 6, y, z + 16).getBlock().setType(Material.OAK_PLANKS);
                                        new Location(player.getWorld(), x + 4, y, z + 16).getBlock().setType(Material.OAK_PLANKS);
                                        // The second section starts again at delays 20 and 60, so
                                        // its first entry shares its timing with the first entry
                                        // of the first section.
                                        list.add("COBBLESTONE" + " " + player.getWorld().getName() + " " + (x + 5) + " " + y + " " + (z + 18) + " " + "20" + " " + "60");
                                        // From here the entries rise from y+1 to y+4 as z goes
                                        // from z+20 to z+26, then stay at y+4 for the rest of the
                                        // course.
                                        list.add("COBBLESTONE" + " " + player.getWorld().getName() + " " + (x + 4) + " " + (y + 1) + " " + (z + 20) + " " + "40" + " " + "80");
                                        list.add("COBBLESTONE" + " " + player.getWorld().getName() + " " + (x + 5) + " " + (y + 1) + " " + (z + 21) + " " + "60" + " " + "100");
                                        list.add("COBBLESTONE" + " " + player.getWorld().getName() + " " + (x + 5) + " " + (y + 1) + " " + (z + 22) + " " + "80" + " " + "120");
                                        list.add("COBBLESTONE" + " " + player.getWorld().getName() + " " + (x + 5) + " " + (y + 1) + " " + (z + 23) + " " + "100" + " " + "140");
                                        list.add("COBBLESTONE" + " " + player.getWorld().getName() + " " + (x + 4) + " " + (y + 2) + " " + (z + 24) + " " + "120" + " " + "160");
                                        list.add("COBBLESTONE" + " " + player.getWorld().getName() + " " + (x + 3) + " " + (y + 3) + " " + (z + 25) + " " + "140" + " " + "180");
                                        list.add("COBBLESTONE" + " " + player.getWorld().getName() + " " + (x + 3) + " " + (y + 4) + " " + (z + 26) + " " + "160" + " " + "200");
                                        list.add("COBBLESTONE" + " " + player.getWorld().getName() + " " + (x + 3) + " " + (y + 4) + " " + (z + 27) + " " + "180" + " " + "220");
                                        list.add("COBBLESTONE" + " " + player.getWorld().getName() + " " + (x + 3) + " " + (y + 4) + " " + (z + 28) + " " + "200" + " " + "320");
                                        // From this entry the steps at y+4 loop within x+2 to x+4
                                        // and z+29 to z+37. Several positions appear more than
                                        // once with different delay pairs.
                                        list.add("COBBLESTONE" + " " + player.getWorld().getName() + " " + (x + 2) + " " + (y + 4) + " " + (z + 37) + " " + "210" + " " + "220");
                                        list.add("COBBLESTONE" + " " + player.getWorld().getName() + " " + (x + 2) + " " + (y + 4) + " " + (z + 36) + " " + "220" + " " + "230");
                                        list.add("COBBLESTONE" + " " + player.getWorld().getName() + " " + (x + 2) + " " + (y + 4) + " " + (z + 35) + " " + "230" + " " + "240");
                                        list.add("COBBLESTONE" + " " + player.getWorld().getName() + " " + (x + 3) + " " + (y + 4) + " " + (z + 35) + " " + "240" + " " + "250");
                                        list.add("COBBLESTONE" + " " + player.getWorld().getName() + " " + (x + 4) + " " + (y + 4) + " " + (z + 35) + " " + "250" + " " + "260");
                                        list.add("COBBLESTONE" + " " + player.getWorld().getName() + " " + (x + 4) + " " + (y + 4) + " " + (z + 34) + " " + "260" + " " + "270");
                                        list.add("COBBLESTONE" + " " + player.getWorld().getName() + " " + (x + 4) + " " + (y + 4) + " " + (z + 33) + " " + "270" + " " + "280");
                                        list.add("COBBLESTONE" + " " + player.getWorld().getName() + " " + (x + 4) + " " + (y + 4) + " " + (z + 32) + " " + "280" + " " + "290");
                                        list.add("COBBLESTONE" + " " + player.getWorld().getName() + " " + (x + 4) + " " + (y + 4) + " " + (z + 31) + " " + "290" + " " + "300");
                                        list.add("COBBLESTONE" + " " + player.getWorld().getName() + " " + (x + 3) + " " + (y + 4) + " " + (z + 31) + " " + "300" + " " + "310");
                                        list.add("COBBLESTONE" + " " + player.getWorld().getName() + " " + (x + 2) + " " + (y + 4) + " " + (z + 31) + " " + "310" + " " + "320");
                                        list.add("COBBLESTONE" + " " + player.getWorld().getName() + " " + (x + 2) + " " + (y + 4) + " " + (z + 30) + " " + "320" + " " + "330");
                                        list.add("COBBLESTONE" + " " + player.getWorld().getName() + " " + (x + 2) + " " + (y + 4) + " " + (z + 29) + " " + "330" + " " + "340");
                                        list.add("COBBLESTONE" + " " + player.getWorld().getName() + " " + (x + 3) + " " + (y + 4) + " " + (z + 29) + " " + "340" + " " + "350");
                                        list.add("COBBLESTONE" + " " + player.getWorld().getName() + " " + (x + 3) + " " + (y + 4) + " " + (z + 29) + " " + "320" + " " + "360");
                                        list.add("COBBLESTONE" + " " + player.getWorld().getName() + " " + (x + 2) + " " + (y + 4) + " " + (z + 29) + " " + "340" + " " + "380");
                                        list.add("COBBLESTONE" + " " + player.getWorld().getName() + " " + (x + 2) + " " + (y + 4) + " " + (z + 30) + " " + "360" + " " + "400");
                                        list.add("COBBLESTONE" + " " + player.getWorld().getName() + " " + (x + 2) + " " + (y + 4) + " " + (z + 31) + " " + "380" + " " + "420");
                                        list.add("COBBLESTONE" + " " + player.getWorld().getName() + " " + (x + 3) + " " + (y + 4) + " " + (z + 31) + " " + "400" + " " + "440");
                                        list.add("COBBLESTONE" + " " + player.getWorld().getName() + " " + (x + 4) + " " + (y + 4) + " " + (z + 31) + " " + "420" + " " + "460");
                                        list.add("COBBLESTONE" + " " + player.getWorld().getName() + " " + (x + 4) + " " + (y + 4) + " " + (z + 32) + " " + "440" + " " + "480");
                                        list.add("COBBLESTONE" + " " + player.getWorld().getName() + " " + (x + 4) + " " + (y + 4) + " " + (z + 33) + " " + "460" + " " + "500");
                                        list.add("COBBLESTONE" + " " + player.getWorld().getName() + " " + (x + 4) + " " + (y + 4) + " " + (z + 34) + " " + "480" + " " + "520");
                                        list.add("COBBLESTONE" + " " + player.getWorld().getName() + " " + (x + 4) + " " + (y + 4) + " " + (z + 35) + " " + "500" + " " + "540");
                                        list.add("COBBLESTONE" + " " + player.getWorld().getName() + " " + (x + 3) + " " + (y + 4) + " " + (z + 35) + " " + "520" + " " + "560");
                                        list.add("COBBLESTONE" + " " + player.getWorld().getName() + " " + (x + 2) + " " + (y + 4) + " " + (z + 35) + " " + "540" + " " + "580");
                                        list.add("COBBLESTONE" + " " + player.getWorld().getName() + " " + (x + 2) + " " + (y + 4) + " " + (z + 36) + " " + "560" + " " + "600");
                                        list.add("COBBLESTONE" + " " + player.getWorld().getName() + " " + (x + 2) + " " + (y + 4) + " " + (z + 37) + " " + "580" + " " + "620");
                                        // A final 3 by 3 oak plank platform is placed at y+4,
                                        // spanning x+1 to x+3 and z+38 to z+40. Only the three
                                        // platforms are placed here; the cobblestone is written
                                        // only as entries.
                                        new Location(player.getWorld(), x + 2, y + 4, z + 38).getBlock().setType(Material.OAK_PLANKS);
                                        new Location(player.getWorld(), x + 1, y + 4, z + 38).getBlock().setType(Material.OAK_PLANKS);
                                        new Location(player.getWorld(), x + 3, y + 4, z + 38).getBlock().setType(Material.OAK_PLANKS);
                                        new Location(player.getWorld(), x + 2, y + 4, z + 39).getBlock().setType(Material.OAK_PLANKS);
                                        new Location(player.getWorld(), x + 1, y + 4, z + 39).getBlock().setType(Material.OAK_PLANKS);
                                        new Location(player.getWorld(), x + 3, y + 4, z + 39).getBlock().setType(Material.OAK_PLANKS);
                                        new Location(player.getWorld(), x + 2, y + 4, z + 40).getBlock().setType(Material.OAK_PLANKS);
                                        new Location(player.getWorld(), x + 1, y + 4, z + 40).getBlock().setType(Material.OAK_PLANKS);
                                        new Location(player.getWorld(), x + 3, y + 4, z + 40).getBlock().setType(Material.OAK_PLANKS);
                                        // All 57 entries are stored under the new arena's blocks
                                        // key in one set, and the arena is saved right away, so it
                                        // can be started at once.
                                        Arenas.call.set("arenas." + args[2] + ".blocks", list);
                                        Arenas.save();
                                        for (String message : Language.call.getStringList("player.parkourrunner.template.template")) {
                                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', message
                                                    .replace("{parkourrunner_arena}", args[2])
                                                    .replace("{parkourrunner_arena_template}", args[1])));
                                        }
                                    } else {
                                        // Reached only when the name is free but the type is not
                                        // "parkour". No configuration is written and no blocks are
                                        // placed.
                                        for (String message : Language.call.getStringList("player.parkourrunner.template.name")) {
                                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', message
                                                    .replace("{parkourrunner_arena_template}", args[1])));
                                        }
                                    }
                                } else {
                                    // The name is already taken, so the template is not built and
                                    // no world blocks are changed.
                                    for (String message : Language.call.getStringList("player.parkourrunner.template.arena")) {
                                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', message.replace("{parkourrunner_arena}", args[2])));
                                    }
                                }
                            } else {
                                // Any template command with other than three words gets the usage
                                // message, whatever its type or name.
                                Handle.call().language(player, "player.parkourrunner.template.usage");
                            }
                        } else {
                            Handle.call().language(player, "player.parkourrunner.template.permission");
                        }
                    }
                    // Still true only when args[0] matched none of the subcommands, for example
                    // "/... foo", which echoes "foo" back.
                    if (found) {
                        for (String message : Language.call.getStringList("player.parkourrunner.command.unknown")) {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', message.replace("{parkourrunner_command}", args[0])));
                        }
                    }
                }
            }
        } else {
            // The player lacks the base permission, so no subcommand branch is reached.
            Handle.call().language(player, "player.parkourrunner.command.permission");
        }
    }
}
