/*
 * Tests enabling the plug-in. It checks that the config, language and arenas files are written
 * with the shared header, that edited language messages survive a restart while deleted ones come
 * back, that only auto arenas with blocks start, and how the update check behaves against a local
 * HTTP server. Several tests stop and start within one test, and the folder keeps its files
 * between those runs.
 */
package me.SelsaNex.ParkourRunner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.sun.net.httpserver.HttpServer;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class EnableTest extends StandInServerTest {

    /**
     * These two lines must open every generated file.
     */
    private static final String HEADER = "#                                         #\n#              ParkourRunner              #\n";

    @Test
    void enableWritesTheFilesAndKeepsEditedMessages() throws Exception {
        start();
        assertTrue(server.log.contains("[INFO] [ParkourRunner] by SampleDev"));
        assertTrue(read("config.yml").startsWith(HEADER) && read("config.yml").contains("update-check: true"));
        assertTrue(read("language.yml").startsWith(HEADER) && read("language.yml").contains("{parkourrunner_arena_template}"));
        assertTrue(read("arenas.yml").startsWith(HEADER));
        // This keeps the same log list that the handler appends to, so after stop() it also holds
        // the disable records. That is why the count at 169 is 2.
        List<String> log = server.log;
        stop();
        assertEquals(2, Collections.frequency(log, "[INFO] [ParkourRunner] by SampleDev"), "enable and disable");

        YamlConfiguration language = YamlConfiguration.loadConfiguration(file("language.yml"));
        // Replaces one message and deletes another before the next enable.
        language.set("player.parkourrunner.create.created", Collections.singletonList("&aNew arena &6{parkourrunner_arena}"));
        language.set("player.parkourrunner.command.unknown", null);
        language.save(file("language.yml"));
        start();
        assertTrue(server.log.contains("[WARNING] [ParkourRunner] A change was made to language.yml"));
        // The reply is the edited text, which carries no prefix.
        assertEquals(Collections.singletonList("New arena a1"), as("pr create a1"));
        // The removed key is filled back in from the defaults, so the usual prefixed reply
        // returns.
        assertEquals(Collections.singletonList("[ParkourRunner] Unknown sub command jump"), as("pr jump"), "the deleted message is back");
    }

    @Test
    void enableStartsOnlyAutoArenasThatHaveBlocks() throws Exception {
        start();
        server.run("move Steve 0.5 64 0.5 0 90");
        // withBlocks covers 0 63 0. empty has no blocks. notAuto covers 5 63 0 and has auto turned
        // off, while the others keep their default.
        as("pr create withBlocks");
        as("pr arena withBlocks setblock dirt 20 60");
        as("pr create empty");
        server.run("move Steve 5.5 64 0.5 0 90");
        as("pr create notAuto");
        as("pr arena notAuto setblock dirt 20 60");
        as("pr arena notAuto auto false");
        stop();

        start();
        assertTrue(server.log.contains("[INFO] [ParkourRunner] Started arena: withBlocks (1 blocks)"));
        assertTrue(server.log.contains("[INFO] [ParkourRunner] Cannot start arena: empty you need to setup blocks"));
        // Twenty ticks is withBlocks's start delay. notAuto's spot keeps the default stone, so it
        // was not started.
        server.run("tick 20");
        assertEquals(Material.DIRT, block(0, 63, 0));
        assertEquals(Material.STONE, block(5, 63, 0));
    }

    @Test
    void updateCheckComparesEachLineWithThePluginVersion() throws Exception {
        // Port 0 lets the system pick a free port. The handler serves the two lines "2.0" and
        // "1.0".
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/public/ParkourRunner/1.13/version.txt", exchange -> {
            byte[] body = "2.0\n1.0\n".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        // The path must match the context created above.
        String url = "update-url: http://127.0.0.1:" + http.getAddress().getPort() + "/public/ParkourRunner/1.13/version.txt\n";
        List<String> log;
        try {
            log = checkUpdate(url);
        } finally {
            // The HTTP server is stopped even if the check throws, which frees the port.
            http.stop(0);
        }
        // A single check logs both a newer-release warning for 2.0 and a latest-version line for
        // 1.0, so the test expects every line to be compared with the running version 1.0.
        assertTrue(log.containsAll(Arrays.asList(
                "[WARNING] [ParkourRunner] Version: 2.0 has been released! you are currently using version: 1.0",
                "[INFO] [ParkourRunner] You are using the latest version of ParkourRunner (1.0)")), log.toString());

        // By now the HTTP server is stopped, so the same URL cannot be reached and the error is
        // logged.
        assertTrue(checkUpdate(url).contains("[SEVERE] [ParkourRunner] Error when checking for a new update!"));

        // With update-check false, not even the "Checking" line appears.
        assertFalse(checkUpdate("update-check: false\n" + url).contains("[INFO] [ParkourRunner] Checking for an update..."));
    }

    /**
     * Enables with that config.yml, ticks 50 and waits for the check.
     *
     * @return the server's log
     */
    private List<String> checkUpdate(String config) throws Exception {
        // Written before start so that enable reads this text.
        write("config.yml", config);
        start();
        // The 50 ticks let the scheduled check run, and stop() waits for async tasks, so the
        // returned log holds the check's result.
        server.run("tick 50");
        List<String> log = server.log;
        stop();
        return log;
    }
}
