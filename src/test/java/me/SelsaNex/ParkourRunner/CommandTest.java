/*
 * Tests the /pr subcommands by running each one as Steve on the Server, then checking his reply
 * lines, the arenas.yml the plug-in saved, and the block types in world. The world is STONE below
 * y 64 and AIR from 64 up, so a block the plug-in placed shows up as a change from that default.
 * Each test enables a fresh plug-in in an empty folder before it runs.
 */
package me.SelsaNex.ParkourRunner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CommandTest extends StandInServerTest {

    @BeforeEach
    void enable() throws Exception {
        start();
    }

    private List<String> blocks(String arena) {
        // Reads the saved file on each call, so the result is what reached disk. An arena or path
        // with no list gives an empty list, not null.
        return YamlConfiguration.loadConfiguration(file("arenas.yml")).getStringList("arenas." + arena + ".blocks");
    }

    @Test
    void infoShowsThePluginVersionAndHelpTheCommands() {
        // Index 2 is the third reply line of the info output, and index 6 below is the seventh
        // line of the help output.
        assertEquals("> Version: 1.0", as("pr").get(2));
        assertEquals("> /pr arena <arenaName> auto <true or false>", as("parkourrunner help").get(6));
    }

    @Test
    void createTeleportListAndDelete() throws Exception {
        // A yaw of 90 and pitch of 45 let the check at 66 prove that tp restores the facing as
        // well as the position.
        server.run("move Steve 10.5 70 -3.5 90 45");
        assertEquals(Collections.singletonList("[ParkourRunner] Created an arena named a1"), as("pr create a1"));
        server.run("move Steve 0 64 0 0 0");
        assertEquals(Collections.singletonList("[ParkourRunner] Teleported to arena: a1"), as("pr arena a1 tp"));
        Location at = steve.getLocation();
        assertEquals("10.5 70.0 -3.5 90.0 45.0", at.getX() + " " + at.getY() + " " + at.getZ() + " " + at.getYaw() + " " + at.getPitch());
        as("pr create b2");
        assertEquals("a1, b2", as("pr arenas").get(2));

        // a1 is deleted while it has a block and is running. After it is re-created, start reports
        // missing blocks rather than "already started".
        as("pr arena a1 setblock dirt 20 60");
        as("pr arena a1 start");
        assertEquals(Collections.singletonList("[ParkourRunner] Deleted arena: a1"), as("pr delete a1"));
        assertFalse(read("arenas.yml").contains("a1"));
        as("pr create a1");
        assertEquals(Collections.singletonList("[ParkourRunner] Cannot start arena: a1 you need to setup blocks"), as("pr arena a1 start"), "no longer running");
    }

    @Test
    void setblockStoresTheBlockThePlayerLooksAt() {
        as("pr create a1");
        // With a pitch of 90 Steve looks straight down from 0.5 64 0.5, so the target is the
        // default stone at 0 63 0.
        server.run("move Steve 0.5 64 0.5 0 90");
        List<String> report = as("pr arena a1 setblock stone 20 60");
        assertEquals(Arrays.asList("[ParkourRunner] Added block STONE to arena: a1", "[ParkourRunner] World: world", "[ParkourRunner] X: 0.0",
                "[ParkourRunner] Y: 63.0", "[ParkourRunner] Z: 0.0", "[ParkourRunner] StartDelay: 20", "[ParkourRunner] EndDelay: 60"), report.subList(1, 8));
        assertEquals(9, report.size());
        // Stored format: type, world, x, y, z, start delay, end delay.
        assertEquals(Collections.singletonList("STONE world 0.0 63.0 0.0 20 60"), blocks("a1"));
    }

    @Test
    void startCyclesAfterTheLastRemovalUntilStopped() {
        as("pr create a1");
        server.run("move Steve 0.5 64 0.5 0 90");
        as("pr arena a1 setblock dirt 20 40");
        server.run("move Steve 2.5 64 0.5 0 90");
        as("pr arena a1 setblock dirt 20 80");
        assertEquals(Collections.singletonList("[ParkourRunner] Started arena: a1 (2 blocks)"), as("pr arena a1 start"));
        // The asserts below fix the timing: both blocks appear at tick 20, 0 63 0 is gone by 60, 2
        // 63 0 is gone by 90, and both are back by 100. That fits end delays of 40 and 80 counted
        // from the cycle start, with the next cycle 20 ticks after the last removal.
        server.run("tick 19");
        // Nothing has been placed yet, so the world's default stone is still there.
        assertEquals(Material.STONE, block(0, 63, 0));
        server.run("tick 1");
        assertEquals(Arrays.asList(Material.DIRT, Material.DIRT), Arrays.asList(block(0, 63, 0), block(2, 63, 0)));
        server.run("tick 40");
        assertEquals(Arrays.asList(Material.AIR, Material.DIRT), Arrays.asList(block(0, 63, 0), block(2, 63, 0)), "no restart before the last removal");
        server.run("tick 30");
        assertEquals(Arrays.asList(Material.AIR, Material.AIR), Arrays.asList(block(0, 63, 0), block(2, 63, 0)));
        server.run("tick 10");
        assertEquals(Arrays.asList(Material.DIRT, Material.DIRT), Arrays.asList(block(0, 63, 0), block(2, 63, 0)), "the cycle starts again");

        assertEquals(Collections.singletonList("[ParkourRunner] Stopped arena: a1"), as("pr arena a1 stop"));
        // After stop, 100 more ticks bring no new cycle, and both spots stay AIR.
        server.run("tick 100");
        assertEquals(Arrays.asList(Material.AIR, Material.AIR), Arrays.asList(block(0, 63, 0), block(2, 63, 0)));
    }

    @Test
    void autoIsSavedAsABoolean() throws Exception {
        as("pr create a1");
        assertEquals(Collections.singletonList("[ParkourRunner] Changed auto for arena: a1 to FALSE"), as("pr arena a1 auto FALSE"));
        // The exact lowercase line shows that "FALSE" was saved as a YAML boolean, not as text.
        assertTrue(read("arenas.yml").contains("    auto: false\n"));
    }

    @Test
    void templateLaysThePlatformsAndRecordsTheEntries() {
        assertEquals(Collections.singletonList("[ParkourRunner] Created an arena named t1 with the template parkour"), as("pr template parkour t1"));
        // The box spans 8 x 5 x 43 = 1720 positions, and exactly 27 of them must be oak planks.
        int planks = 0;
        for (int x = -1; x <= 6; x++) {
            for (int y = 64; y <= 68; y++) {
                for (int z = -2; z <= 40; z++) {
                    planks += block(x, y, z) == Material.OAK_PLANKS ? 1 : 0;
                }
            }
        }
        assertEquals(27, planks);
        List<String> blocks = blocks("t1");
        assertEquals(46, blocks.size());
        // Template entries store whole numbers ("0 64 2"), unlike setblock's doubles.
        assertEquals("COBBLESTONE world 0 64 2 20 60", blocks.get(0));
    }
}
