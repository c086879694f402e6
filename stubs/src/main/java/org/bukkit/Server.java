package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Stand-in for a Minecraft server running one plug-in: it loads the plug-in from a jar or a class
 * folder, enables it with its data folder in plugins/, and takes console lines:
 * "as <player> <command line>", "op <player>", "deop <player>",
 * "move <player> <x> <y> <z> <yaw> <pitch>", "block <x> <y> <z>", "tick <n>", "stop"; any other
 * line runs as the console sender. Each log record is printed as one line and kept in log.
 */
public class Server {

    public final List<String> log = new CopyOnWriteArrayList<>();

    private final File folder;

    private final BukkitScheduler scheduler = new BukkitScheduler();

    private final Map<String, World> worlds = new HashMap<>();

    private final Map<String, Player> players = new HashMap<>();

    private final CommandSender console = message -> System.out.println(ChatColor.stripColor(message));

    private final Handler handler = new Handler() {
        @Override
        public void publish(LogRecord record) {
            String line = "[" + record.getLevel() + "] " + record.getMessage();
            log.add(line);
            System.out.println(line);
        }

        @Override
        public void flush() {}

        @Override
        public void close() {}
    };

    private JavaPlugin plugin;

    /**
     * @param folder the run folder, which holds plugins/
     */
    public Server(File folder) {
        this.folder = folder;
        worlds.put("world", new World("world"));
        Bukkit.setServer(this);
        Bukkit.getLogger().addHandler(handler);
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    /**
     * Loads the plug-in's own classes ahead of the host's, as a plug-in class loader does, reads
     * its plugin.yml and enables it.
     */
    public void load(File location) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {location.toURI().toURL()}, Server.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    if (loaded == null) {
                        try {
                            loaded = findClass(name);
                        } catch (ClassNotFoundException e) {
                            return super.loadClass(name, resolve);
                        }
                    }
                    return loaded;
                }
            }
        };
        PluginDescriptionFile description;
        try (InputStream stream = loader.findResource("plugin.yml").openStream()) {
            description = new PluginDescriptionFile(stream);
        }
        plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(new File(folder, "plugins"), description.getName()));
        plugin.getDataFolder().getParentFile().mkdirs();
        plugin.onEnable();
    }

    /**
     * @return the player of that name; one joins on first mention at 0.5 64 0.5, not op
     */
    public Player player(String name) {
        return players.computeIfAbsent(name, key -> new Player(key, new Location(getWorld("world"), 0.5, 64, 0.5)));
    }

    public void run(String line) {
        String[] words = line.trim().split(" +");
        switch (words[0]) {
            case "as":
                dispatch(player(words[1]), Arrays.copyOfRange(words, 2, words.length));
                break;
            case "op":
            case "deop":
                player(words[1]).setOp(words[0].equals("op"));
                break;
            case "move":
                player(words[1]).teleport(new Location(getWorld("world"), Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), Float.parseFloat(words[5]), Float.parseFloat(words[6])));
                break;
            case "block":
                System.out.println(getWorld("world").getType(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])));
                break;
            case "tick":
                scheduler.tick(Long.parseLong(words[1]));
                break;
            default:
                dispatch(console, words);
        }
    }

    private void dispatch(CommandSender sender, String[] words) {
        Command command = plugin.getCommand(words[0]);
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command: " + words[0]);
            return;
        }
        command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /**
     * Drops the plug-in's pending tasks, waits for its running async tasks, then disables it.
     */
    public void stop() throws InterruptedException {
        scheduler.cancelTasks(plugin);
        scheduler.waitForAsyncTasks();
        plugin.onDisable();
        Bukkit.getLogger().removeHandler(handler);
    }

    /**
     * java -jar bukkit-standin.jar <plug-in jar>, started in the run folder.
     */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        server.load(new File(args[0]));
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = input.readLine()) != null && !line.trim().equals("stop")) {
            try {
                if (!line.trim().isEmpty()) {
                    server.run(line);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        server.stop();
    }
}
