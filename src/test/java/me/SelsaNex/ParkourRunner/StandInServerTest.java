/*
 * Base class for the plug-in tests. start() builds a Server in a per-test temporary folder, loads
 * the plug-in from target/classes and makes Steve an op at 0.5 64 0.5. The helpers send commands
 * as Steve, read and write files under plugins/ParkourRunner, and read block types. stop() runs
 * after each test.
 */
package me.SelsaNex.ParkourRunner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the plug-in from target/classes on the stand-in server in a fresh run folder, with Steve as
 * an op at 0.5 64 0.5.
 */
abstract class StandInServerTest {

    /**
     * JUnit gives each test a new folder, so files never carry over between tests. Within one
     * test, stop and start reuse it.
     */
    @TempDir
    File folder;

    Server server;

    Player steve;

    /**
     * May run more than once in a test; each call makes a new Server and a new Steve.
     */
    void start() throws Exception {
        server = new Server(folder);
        server.load(new File("target/classes"));
        steve = server.player("Steve");
        steve.setOp(true);
    }

    /**
     * Disables the plug-in once its running async tasks are done.
     */
    @AfterEach
    void stop() throws Exception {
        // Skipped for tests that never started. Setting server to null stops a test's own stop()
        // call from being repeated after it.
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    List<String> as(String command) {
        // Clearing first means the returned list holds only this command's replies. It is the live
        // list, so the next call empties it.
        steve.messages.clear();
        server.run("as Steve " + command);
        return steve.messages;
    }

    File file(String name) {
        return new File(folder, "plugins/ParkourRunner/" + name);
    }

    String read(String name) throws IOException {
        return new String(Files.readAllBytes(file(name).toPath()), StandardCharsets.UTF_8);
    }

    void write(String name, String text) throws IOException {
        // Needed when a file is written before the plug-in has created its folder.
        file(name).getParentFile().mkdirs();
        Files.write(file(name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    Material block(int x, int y, int z) {
        return server.getWorld("world").getType(x, y, z);
    }
}
