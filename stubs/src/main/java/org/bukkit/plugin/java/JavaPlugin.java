package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Stand-in for Bukkit's JavaPlugin: the base of a plug-in's main class. The stand-in Server
 * hands it its description, data folder and commands through init before onEnable.
 */
public abstract class JavaPlugin implements Plugin {

    private Server server;

    private PluginDescriptionFile description;

    private File dataFolder;

    private final Map<String, Command> commands = new HashMap<>();

    @SuppressWarnings("unchecked")
    public final void init(Server server, PluginDescriptionFile description, File dataFolder) {
        this.server = server;
        this.description = description;
        this.dataFolder = dataFolder;
        for (Map.Entry<String, Map<String, Object>> entry : description.getCommands().entrySet()) {
            Command command = new Command();
            commands.put(entry.getKey().toLowerCase(), command);
            Object aliases = entry.getValue() == null ? null : entry.getValue().get("aliases");
            if (aliases instanceof List) {
                for (String alias : (List<String>) aliases) {
                    commands.put(alias.toLowerCase(), command);
                }
            }
        }
    }

    public void onEnable() {}

    public void onDisable() {}

    public Server getServer() {
        return server;
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    /**
     * @return the command of that name or alias from plugin.yml, or null
     */
    public Command getCommand(String name) {
        return commands.get(name.toLowerCase());
    }
}
