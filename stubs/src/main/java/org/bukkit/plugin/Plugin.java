package org.bukkit.plugin;

/**
 * Stand-in for Bukkit's Plugin: what the scheduler keys a plug-in's tasks by.
 */
public interface Plugin {

    PluginDescriptionFile getDescription();
}
