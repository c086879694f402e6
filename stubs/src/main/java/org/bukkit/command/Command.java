package org.bukkit.command;

/**
 * Stand-in for a plug-in's command, as plugin.yml declares it, with the executor the server calls.
 */
public class Command {

    private CommandExecutor executor;

    public CommandExecutor getExecutor() {
        return executor;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }
}
