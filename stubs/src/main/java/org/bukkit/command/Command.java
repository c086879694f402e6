package org.bukkit.command;

/**
 * Stand-in for a plug-in's command, as plugin.yml declares it, with the executor the server calls.
 */
public class Command {

    private final String name;

    private CommandExecutor executor;

    public Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public CommandExecutor getExecutor() {
        return executor;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }
}
