package org.bukkit.configuration.file;

/**
 * Stand-in for Bukkit's FileConfigurationOptions: the header written above the values.
 */
public class FileConfigurationOptions {

    private String header;

    public String header() {
        return header;
    }

    public FileConfigurationOptions header(String value) {
        header = value;
        return this;
    }

    /**
     * A stand-in configuration has no defaults to take a header from, so this changes nothing.
     */
    public FileConfigurationOptions copyHeader(boolean value) {
        return this;
    }
}
