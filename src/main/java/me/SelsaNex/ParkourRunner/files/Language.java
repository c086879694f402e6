/*
 * Owns language.yml, the store of player-facing messages. The constructor creates the file if it
 * is absent, parses it into the shared call configuration, and update fills every missing message
 * key with its default before logging and saving. Keys follow
 * player.parkourrunner.<command>.<situation>, and each value is a list of strings, one entry per
 * output line. Existing keys are never overwritten, so edited texts survive restarts and new
 * defaults are merged into older files.
 */
package me.SelsaNex.ParkourRunner.files;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.SelsaNex.ParkourRunner.ParkourRunner;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.FileConfigurationOptions;
import org.bukkit.configuration.file.YamlConfiguration;

public class Language {

    /**
     * Shared parsed messages, replaced wholesale by load and reload, so a reference kept from
     * before a reload would show stale content.
     */
    public static FileConfiguration call;

    /**
     * Set by the constructor; save and reload use it, so both depend on a constructor having run
     * first.
     */
    private static File file;

    /**
     * Runs on every plugin enable; a second run simply re-parses the file and fills gaps again.
     */
    public Language() {
        file = new File(ParkourRunner.call.getDataFolder(), "language.yml");
        if (!file.exists()) {
            try {
                file.createNewFile();
                // An empty new file parses to an empty tree, so every default below gets inserted
                // and the Created message follows.
                load(true);
            } catch (IOException e) {
                // If creation throws, nothing is parsed and call keeps its previous value.
                e.printStackTrace();
            }
        } else {
            load(false);
        }
    }

    private void load(boolean create) {
        // Parsing happens before update because update both reads and changes this object.
        call = YamlConfiguration.loadConfiguration(file);
        update(create);
    }

    /**
     * Writes the current in-memory tree back to language.yml; an IOException is printed, not
     * rethrown, so callers cannot tell that a write failed.
     */
    public static void save() {
        try {
            call.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rereads the file from disk; no defaults are reinserted, so keys deleted by hand stay absent
     * until the next construction.
     */
    public static void reload() {
        call = YamlConfiguration.loadConfiguration(file);
    }

    private void update(boolean create) {
        // Becomes true as soon as one key is filled in; it selects the log line at the end.
        boolean change = false;
        FileConfigurationOptions options = call.options();
        // The header is emitted as comment lines above the keys, so it never shows up as message
        // data.
        options.header("                                        #\n" +
                "             ParkourRunner              #\n" +
                "                  by                    #\n" +
                "               SampleDev                #\n" +
                " Any ideas for the plugin or need help? #\n" +
                "          contact me on spigot          #\n" +
                "                                        #");
        // Required for the header set above to be written out on save.
        options.copyHeader(true);

        // Every block below follows one pattern: a fresh list is built and stored only when the
        // key is absent. A key that is present with any value, even an empty list, is left
        // untouched.
        if (!call.contains("player.parkourrunner.command.permission")) {
            List<String> list = new ArrayList<>();
            list.add("&7[&dParkourRunner&7] &cYou dont have permission to use this command!");
            call.set("player.parkourrunner.command.permission", list);
            change = true;
        }
        // Reply for an unrecognised sub command; {parkourrunner_command} is stored literally and
        // is not substituted in this file.
        if (!call.contains("player.parkourrunner.command.unknown")) {
            List<String> list = new ArrayList<>();
            list.add("&7[&dParkourRunner&7] &cUnknown sub command &f{parkourrunner_command}");
            call.set("player.parkourrunner.command.unknown", list);
            change = true;
        }
        // Seven-line banner for the bare command; the version placeholder stays as plain text
        // here.
        if (!call.contains("player.parkourrunner.command.message")) {
            List<String> list = new ArrayList<>();
            list.add("&e&m---------------------------------------------");
            list.add("&7&l> &dParkourRunner &bcreated by &eSampleDev");
            list.add("&7&l> &bVersion: &e{parkourrunner_version}");
            list.add("&7&l> &f/pr help for list of commands");
            list.add("&7&l> &2Any ideas for the plugin or need help?");
            list.add("&7&l> &2Contact me on spigot");
            list.add("&e&m---------------------------------------------");
            call.set("player.parkourrunner.command.message", list);
            change = true;
        }
        // Every sub command gets its own permission key with identical default text, so each
        // denial message can be edited separately.
        if (!call.contains("player.parkourrunner.help.permission")) {
            List<String> list = new ArrayList<>();
            list.add("&7[&dParkourRunner&7] &cYou dont have permission to use this command!");
            call.set("player.parkourrunner.help.permission", list);
            change = true;
        }
        // Help listing: one entry per usage line, placed between two separator entries.
        if (!call.contains("player.parkourrunner.help.message")) {
            List<String> list = new ArrayList<>();
            list.add("&e&m---------------------------------------------");
            list.add("&7&l> &f/pr create <arenaName>");
            list.add("&7&l> &f/pr delete <arenaName>");
            list.add("&7&l> &f/pr arena <arenaName> setblock <type> <startDelay> <endDelay>");
            list.add("&7&l> &f/pr arena <arenaName> start");
            list.add("&7&l> &f/pr arena <arenaName> stop");
            list.add("&7&l> &f/pr arena <arenaName> auto <true or false>");
            list.add("&7&l> &f/pr arena <arenaName> tp");
            list.add("&7&l> &f/pr arenas");
            list.add("&e&m---------------------------------------------");
            call.set("player.parkourrunner.help.message", list);
            change = true;
        }
        // Keys for create cover denial, wrong usage, a name that is already taken, and success.
        if (!call.contains("player.parkourrunner.create.permission")) {
            List<String> list = new ArrayList<>();
            list.add("&7[&dParkourRunner&7] &cYou dont have permission to use this command!");
            call.set("player.parkourrunner.create.permission", list);
            change = true;
        }
        // Wrong-argument text for create, quoting the expected /pr create form.
        if (!call.contains("player.parkourrunner.create.usage")) {
            List<String> list = new ArrayList<>();
            list.add("&7[&dParkourRunner&7] &cUsage: /pr create <arenaName>");
            call.set("player.parkourrunner.create.usage", list);
            change = true;
        }
        // Failure text when the requested name is already taken; {parkourrunner_arena} stands
        // where the name goes.
        if (!call.contains("player.parkourrunner.create.arena")) {
            List<String> list = new ArrayList<>();
            list.add("&7[&dParkourRunner&7] &cThe arena &6{parkourrunner_arena} &calready exits");
            call.set("player.parkourrunner.create.arena", list);
            change = true;
        }
        // Success counterpart of the previous key, using the same arena placeholder.
        if (!call.contains("player.parkourrunner.create.created")) {
            List<String> list = new ArrayList<>();
            list.add("&7[&dParkourRunner&7] &aCreated an arena named &6{parkourrunner_arena}");
            call.set("player.parkourrunner.create.created", list);
            change = true;
        }
        // The delete group mirrors create with the name check inverted: its arena key covers a
        // name that does not exist.
        if (!call.contains("player.parkourrunner.delete.permission")) {
            List<String> list = new ArrayList<>();
            list.add("&7[&dParkourRunner&7] &cYou dont have permission to use this command!");
            call.set("player.parkourrunner.delete.permission", list);
            change = true;
        }
        if (!call.contains("player.parkourrunner.delete.usage")) {
            List<String> list = new ArrayList<>();
            list.add("&7[&dParkourRunner&7] &cUsage: /pr delete <arenaName>");
            call.set("player.parkourrunner.delete.usage", list);
            change = true;
        }
        // Name-not-found text; similar wording recurs under setblock, start, stop, auto and tp.
        if (!call.contains("player.parkourrunner.delete.arena")) {
            List<String> list = new ArrayList<>();
            list.add("&7[&dParkourRunner&7] &cThe arena &6{parkourrunner_arena} &cdoes not exits");
            call.set("player.parkourrunner.delete.arena", list);
            change = true;
        }
        if (!call.contains("player.parkourrunner.delete.deleted")) {
            List<String> list = new ArrayList<>();
            list.add("&7[&dParkourRunner&7] &aDeleted arena: &6{parkourrunner_arena}");
            call.set("player.parkourrunner.delete.deleted", list);
            change = true;
        }
        // The usage default for this group lists five actions: setblock, start, stop, auto and tp.
        if (!call.contains("player.parkourrunner.arena.permission")) {
            List<String> list = new ArrayList<>();
            list.add("&7[&dParkourRunner&7] &cYou dont have permission to use this command!");
            call.set("player.parkourrunner.arena.permission", list);
            change = true;
        }
        // Kept separate from the per-action usage keys further down.
        if (!call.contains("player.parkourrunner.arena.usage")) {
            List<String> list = new ArrayList<>();
            list.add("&7[&dParkourRunner&7] &cUsage: /pr arena <arenaName> <setblock, start, stop, auto, tp>");
            call.set("player.parkourrunner.arena.usage", list);
            change = true;
        }
        // Each of those actions has its own group under player.parkourrunner.arena.<action>,
        // always starting with permission and usage keys.
        if (!call.contains("player.parkourrunner.arena.setblock.permission")) {
            List<String> list = new ArrayList<>();
            list.add("&7[&dParkourRunner&7] &cYou dont have permission to use this command!");
            call.set("player.parkourrunner.arena.setblock.permission", list);
            change = true;
        }
        // The setblock usage names three arguments after the type keyword position: type,
        // startDelay and endDelay, matching the delay fields in the added report below.
        if (!call.contains("player.parkourrunner.arena.setblock.usage")) {
            List<String> list = new ArrayList<>();
            list.add("&7[&dParkourRunner&7] &cUsage: /pr arena <arenaName> setblock <type> <startDelay> <endDelay>");
            call.set("player.parkourrunner.arena.setblock.usage", list);
            change = true;
        }
        // Each action group carries its own not-found key, so the text can differ per action.
        if (!call.contains("player.parkourrunner.arena.setblock.arena")) {
            List<String> list = new ArrayList<>();
            list.add("&7[&dParkourRunner&7] &cThe arena &6{parkourrunner_arena} &cdoes not exits");
            call.set("player.parkourrunner.arena.setblock.arena", list);
            change = true;
        }
        // {parkourrunner_item} appears only in this key within the file.
        if (!call.contains("player.parkourrunner.arena.setblock.found")) {
            List<String> list = new ArrayList<>();
            list.add("&7[&dParkourRunner&7] &cThe item &6{parkourrunner_item} &cis not found");
            call.set("player.parkourrunner.arena.setblock.found", list);
            change = true;
        }
        // Longest report: nine entries, with placeholders for block type, arena, world, x, y, z
        // and both delays, all stored as literal text.
        if (!call.contains("player.parkourrunner.arena.setblock.added")) {
            List<String> list = new ArrayList<>();
            list.add("&e&m---------------------------------------------");
            list.add("&7[&dParkourRunner&7] &aAdded block &b{parkourrunner_block} &ato arena: &6{parkourrunner_arena}");
            list.add("&7[&dParkourRunner&7] &aWorld: &b{parkourrunner_block_world}");
            list.add("&7[&dParkourRunner&7] &aX: &b{parkourrunner_block_x}");
            list.add("&7[&dParkourRunner&7] &aY: &b{parkourrunner_block_y}");
            list.add("&7[&dParkourRunner&7] &aZ: &b{parkourrunner_block_z}");
            list.add("&7[&dParkourRunner&7] &aStartDelay: &b{parkourrunner_block_startdelay}");
            list.add("&7[&dParkourRunner&7] &aEndDelay: &b{parkourrunner_block_enddelay}");
            list.add("&e&m---------------------------------------------");
            call.set("player.parkourrunner.arena.setblock.added", list);
            change = true;
        }
        // Besides a missing arena, the start group has two more refusal texts: already started,
        // and no blocks set up.
        if (!call.contains("player.parkourrunner.arena.start.permission")) {
            List<String> list = new ArrayList<>();
            list.add("&7[&dParkourRunner&7] &cYou dont have permission to use this command!");
            call.set("player.parkourrunner.arena.start.permission", list);
            change = true;
        }
        // The usage for start takes no arguments after the keyword.
        if (!call.contains("player.parkourrunner.arena.start.usage")) {
            List<String> list = new ArrayList<>();
            list.add("&7[&dParkourRunner&7] &cUsage: /pr arena <arenaName> start");
            call.set("player.parkourrunner.arena.start.usage", list);
            change = true;
        }
        if (!call.contains("player.parkourrunner.arena.start.arena")) {
            List<String> list = new ArrayList<>();
            list.add("&7[&dParkourRunner&7] &cThe arena: &6{parkourrunner_arena} &cdoes not exits");
            call.set("player.parkourrunner.arena.start.arena", list);
            change = true;
        }
        // Text for an arena that is already in the started state.
        if (!call.contains("player.parkourrunner.arena.start.isstarted")) {
            List<String> list = new ArrayList<>();
            list.add("&7[&dParkourRunner&7] &cThe arena: &6{parkourrunner_arena} &cis already started");
            call.set("player.parkourrunner.arena.start.isstarted", list);
            change = true;
        }
        // Player-side version of the no-blocks line that onEnable logs for auto arenas.
        if (!call.contains("player.parkourrunner.arena.start.block")) {
            List<String> list = new ArrayList<>();
            list.add("&7[&dParkourRunner&7] &cCannot start arena: &6{parkourrunner_arena} &cyou need to setup blocks");
            call.set("player.parkourrunner.arena.start.block", list);
            change = true;
        }
        // Mirrors the startup log line, with {parkourrunner_arena_blocks} in place of the block
        // count.
        if (!call.contains("player.parkourrunner.arena.start.started")) {
            List<String> list = new ArrayList<>();
            list.add("&7[&dParkourRunner&7] &aStarted arena: &6{parkourrunner_arena} &7(&b{parkourrunner_arena_blocks} &ablocks&7)");
            call.set("player.parkourrunner.arena.start.started", list);
            change = true;
        }
        // The stop group matches start, except that its state key is isstopped and it has no block
        // requirement.
        if (!call.contains("player.parkourrunner.arena.stop.permission")) {
            List<String> list = new ArrayList<>();
            list.add("&7[&dParkourRunner&7] &cYou dont have permission to use this command!");
            call.set("player.parkourrunner.arena.stop.permission", list);
            change = true;
        }
        if (!call.contains("player.parkourrunner.arena.stop.usage")) {
            List<String> list = new ArrayList<>();
            list.add("&7[&dParkourRunner&7] &cUsage: /pr arena <arenaName> stop");
            call.set("player.parkourrunner.arena.stop.usage", list);
            change = true;
        }
        if (!call.contains("player.parkourrunner.arena.stop.arena")) {
            List<String> list = new ArrayList<>();
            list.add("&7[&dParkourRunner&7] &cThe arena: &6{parkourrunner_arena} &cdoes not exits");
            call.set("player.parkourrunner.arena.stop.arena", list);
            change = true;
        }
        // State counterpart of start's isstarted key.
        if (!call.contains("player.parkourrunner.arena.stop.isstopped")) {
            List<String> list = new ArrayList<>();
            list.add("&7[&dParkourRunner&7] &cThe arena: &6{parkourrunner_arena} &cis already stopped");
            call.set("player.parkourrunner.arena.stop.isstopped", list);
            change = true;
        }
        if (!call.contains("player.parkourrunner.arena.stop.stopped")) {
            List<String> list = new ArrayList<>();
            list.add("&7[&dParkourRunner&7] &aStopped arena: &6{parkourrunner_arena}");
            call.set("player.parkourrunner.arena.stop.stopped", list);
            change = true;
        }
        // The auto group adds a boolean key for values other than true or false, and reports the
        // new setting through {parkourrunner_arena_auto}.
        if (!call.contains("player.parkourrunner.arena.auto.permission")) {
            List<String> list = new ArrayList<>();
            list.add("&7[&dParkourRunner&7] &cYou dont have permission to use this command!");
            call.set("player.parkourrunner.arena.auto.permission", list);
            change = true;
        }
        // auto takes one value after the keyword, limited to true or false according to the
        // boolean key below.
        if (!call.contains("player.parkourrunner.arena.auto.usage")) {
            List<String> list = new ArrayList<>();
            list.add("&7[&dParkourRunner&7] &cUsage: /pr arena <arenaName> auto <true or false>");
            call.set("player.parkourrunner.arena.auto.usage", list);
            change = true;
        }
        if (!call.contains("player.parkourrunner.arena.auto.arena")) {
            List<String> list = new ArrayList<>();
            list.add("&7[&dParkourRunner&7] &cThe arena: &6{parkourrunner_arena} &cdoes not exits");
            call.set("player.parkourrunner.arena.auto.arena", list);
            change = true;
        }
        if (!call.contains("player.parkourrunner.arena.auto.boolean")) {
            List<String> list = new ArrayList<>();
            list.add("&7[&dParkourRunner&7] &cOnly allowed true or false");
            call.set("player.parkourrunner.arena.auto.boolean", list);
            change = true;
        }
        // {parkourrunner_arena_auto} appears only in this success text.
        if (!call.contains("player.parkourrunner.arena.auto.auto")) {
            List<String> list = new ArrayList<>();
            list.add("&7[&dParkourRunner&7] &aChanged auto for arena: &6{parkourrunner_arena} &ato &b{parkourrunner_arena_auto}");
            call.set("player.parkourrunner.arena.auto.auto", list);
            change = true;
        }
        // The tp group has only permission, usage, arena and success keys, with no extra state
        // texts.
        if (!call.contains("player.parkourrunner.arena.tp.permission")) {
            List<String> list = new ArrayList<>();
            list.add("&7[&dParkourRunner&7] &cYou dont have permission to use this command!");
            call.set("player.parkourrunner.arena.tp.permission", list);
            change = true;
        }
        if (!call.contains("player.parkourrunner.arena.tp.usage")) {
            List<String> list = new ArrayList<>();
            list.add("&7[&dParkourRunner&7] &cUsage: /pr arena <arenaName> tp");
            call.set("player.parkourrunner.arena.tp.usage", list);
            change = true;
        }
        if (!call.contains("player.parkourrunner.arena.tp.arena")) {
            List<String> list = new ArrayList<>();
            list.add("&7[&dParkourRunner&7] &cThe arena: &6{parkourrunner_arena} &cdoes not exits");
            call.set("player.parkourrunner.arena.tp.arena", list);
            change = true;
        }
        if (!call.contains("player.parkourrunner.arena.tp.tp")) {
            List<String> list = new ArrayList<>();
            list.add("&7[&dParkourRunner&7] &aTeleported to arena: &6{parkourrunner_arena}");
            call.set("player.parkourrunner.arena.tp.tp", list);
            change = true;
        }
        // The arenas listing uses a single {parkourrunner_arenas} entry between separators; this
        // file stores it unexpanded.
        if (!call.contains("player.parkourrunner.arenas.permission")) {
            List<String> list = new ArrayList<>();
            list.add("&7[&dParkourRunner&7] &cYou dont have permission to use this command!");
            call.set("player.parkourrunner.arenas.permission", list);
            change = true;
        }
        // The arenas listing takes no arguments, as its usage text shows.
        if (!call.contains("player.parkourrunner.arenas.usage")) {
            List<String> list = new ArrayList<>();
            list.add("&7[&dParkourRunner&7] &cUsage: /pr arenas");
            call.set("player.parkourrunner.arenas.usage", list);
            change = true;
        }
        // Four entries: two separators around a heading and the list placeholder.
        if (!call.contains("player.parkourrunner.arenas.message")) {
            List<String> list = new ArrayList<>();
            list.add("&e&m---------------------------------------------");
            list.add("&dArenas:");
            list.add("&6{parkourrunner_arenas}");
            list.add("&e&m---------------------------------------------");
            call.set("player.parkourrunner.arenas.message", list);
            change = true;
        }
        // Template keys sit at the same level as create, and, like create, their arena key reports
        // a name that already exists.
        if (!call.contains("player.parkourrunner.template.permission")) {
            List<String> list = new ArrayList<>();
            list.add("&7[&dParkourRunner&7] &cYou dont have permission to use this command!");
            call.set("player.parkourrunner.template.permission", list);
            change = true;
        }
        // Template usage puts the template name before the arena name.
        if (!call.contains("player.parkourrunner.template.usage")) {
            List<String> list = new ArrayList<>();
            list.add("&7[&dParkourRunner&7] &cUsage: /pr template <template> <arenaName>");
            call.set("player.parkourrunner.template.usage", list);
            change = true;
        }
        // Similar to create's already-exists text but kept under a separate key.
        if (!call.contains("player.parkourrunner.template.arena")) {
            List<String> list = new ArrayList<>();
            list.add("&7[&dParkourRunner&7] &cThe arena: &6{parkourrunner_arena} &calready exits");
            call.set("player.parkourrunner.template.arena", list);
            change = true;
        }
        // {parkourrunner_arena_template} names the template in both the not-found and the success
        // texts.
        if (!call.contains("player.parkourrunner.template.name")) {
            List<String> list = new ArrayList<>();
            list.add("&7[&dParkourRunner&7] &cThe template: &6{parkourrunner_arena_template} &cdoes not exits");
            call.set("player.parkourrunner.template.name", list);
            change = true;
        }
        // New defaults belong before the summary below and must set change so the log reflects
        // them.
        if (!call.contains("player.parkourrunner.template.template")) {
            List<String> list = new ArrayList<>();
            list.add("&7[&dParkourRunner&7] &aCreated an arena named &6{parkourrunner_arena} &awith the template &b{parkourrunner_arena_template}");
            call.set("player.parkourrunner.template.template", list);
            change = true;
        }
        // For example, an older file missing only the tp keys gets them added, logs the warning,
        // and is then saved with both old and new entries.
        if (change) {
            if (create) {
                ParkourRunner.call.info("Created default language.yml");
            } else {
                ParkourRunner.call.warning("A change was made to language.yml");
            }
        } else {
            ParkourRunner.call.info("Loaded language.yml");
        }
        // Always saved, so inserted defaults and the header reach disk even when change is false.
        try {
            call.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
