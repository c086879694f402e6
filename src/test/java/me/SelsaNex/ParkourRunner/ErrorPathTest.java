/*
 * Tests that bad input gets a refusal. Each case runs one command as Steve and expects exactly one
 * reply line, which is the plug-in prefix followed by the given text. The cases cover missing op,
 * wrong argument counts, unknown or duplicate arenas, and invalid arena state or values.
 */
package me.SelsaNex.ParkourRunner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.Collections;

import org.junit.jupiter.api.Test;

class ErrorPathTest extends StandInServerTest {

    private void expect(String reply, String command) {
        // The command is passed as the assertion message, so a failure names the command that
        // caused it.
        assertEquals(Collections.singletonList("[ParkourRunner] " + reply), as(command), command);
    }

    @Test
    void withoutOpEveryCommandIsRefused() throws Exception {
        start();
        steve.setOp(false);
        expect("You dont have permission to use this command!", "pr");
        expect("You dont have permission to use this command!", "pr create a1");
        assertFalse(read("arenas.yml").contains("a1"));
    }

    @Test
    void wrongArgumentCountsGetTheirUsage() throws Exception {
        start();
        expect("Usage: /pr create <arenaName>", "pr create");
        // Both too few and too many arguments give the usage line, and an unknown arena action
        // ("jump") gives the general arena usage.
        expect("Usage: /pr delete <arenaName>", "pr delete a1 b2");
        expect("Usage: /pr arena <arenaName> <setblock, start, stop, auto, tp>", "pr arena a1");
        expect("Usage: /pr arena <arenaName> <setblock, start, stop, auto, tp>", "pr arena a1 jump");
        expect("Usage: /pr arena <arenaName> setblock <type> <startDelay> <endDelay>", "pr arena a1 setblock stone 20");
        expect("Usage: /pr arena <arenaName> start", "pr arena a1 start now");
        expect("Usage: /pr arena <arenaName> stop", "pr arena a1 stop now");
        expect("Usage: /pr arena <arenaName> auto <true or false>", "pr arena a1 auto");
        expect("Usage: /pr arena <arenaName> tp", "pr arena a1 tp now");
        expect("Usage: /pr arenas", "pr arenas all");
        expect("Usage: /pr template <template> <arenaName>", "pr template parkour");
    }

    @Test
    void unknownAndExistingArenas() throws Exception {
        start();
        // The wording differs between subcommands, with and without a colon after "arena". These
        // assertions pin each wording exactly.
        expect("The arena a1 does not exits", "pr delete a1");
        expect("The arena a1 does not exits", "pr arena a1 setblock stone 20 60");
        expect("The arena: a1 does not exits", "pr arena a1 start");
        expect("The arena: a1 does not exits", "pr arena a1 stop");
        expect("The arena: a1 does not exits", "pr arena a1 auto true");
        expect("The arena: a1 does not exits", "pr arena a1 tp");
        as("pr create a1");
        expect("The arena a1 already exits", "pr create a1");
        expect("The arena: a1 already exits", "pr template parkour a1");
    }

    @Test
    void arenaStateAndValuesAreChecked() throws Exception {
        start();
        as("pr create a1");
        // The reply shows the type upper-cased, and no blocks key is saved.
        expect("The item NOPE is not found", "pr arena a1 setblock nope 20 60");
        assertFalse(read("arenas.yml").contains("blocks"), "nothing stored");
        expect("Cannot start arena: a1 you need to setup blocks", "pr arena a1 start");
        // Stop on an arena that was never started is refused.
        expect("The arena: a1 is already stopped", "pr arena a1 stop");
        as("pr arena a1 setblock stone 20 60");
        as("pr arena a1 start");
        expect("The arena: a1 is already started", "pr arena a1 start");
        expect("Only allowed true or false", "pr arena a1 auto maybe");
        expect("The template: castle does not exits", "pr template castle t1");
        expect("Unknown sub command jump", "pr jump");
    }
}
