package org.bukkit;

import java.util.logging.Logger;

/**
 * Stand-in for Bukkit's static access point: the server's logger and worlds. The logger exists
 * before any plug-in class loads; the stand-in Server prints its records.
 */
public final class Bukkit {

    private static final Logger logger = Logger.getLogger("Minecraft");

    private static Server server;

    static {
        logger.setUseParentHandlers(false);
    }

    private Bukkit() {}

    public static void setServer(Server running) {
        server = running;
    }

    public static Logger getLogger() {
        return logger;
    }

    public static World getWorld(String name) {
        return server.getWorld(name);
    }
}
