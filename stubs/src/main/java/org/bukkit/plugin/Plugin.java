package org.bukkit.plugin;

/**
 * Stand-in for Bukkit's Plugin: the type the scheduler keys a plug-in's tasks by.
 */
public interface Plugin {}
