package me.SelsaNex.ParkourRunner.utils;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for bStats' MetricsLite, which the plug-in keeps in its own utils package. bStats'
 * collection server is not rebuilt here, so this collects and sends nothing.
 */
public class MetricsLite {

    public MetricsLite(JavaPlugin plugin) {}
}
