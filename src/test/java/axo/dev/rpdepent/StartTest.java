/*
 * Starts the game once for all tests, with three installed mods, a rules pack, a malformed pack, a
 * pack without RPD.toml and a world datapack, then clicks Close warning. The static frames field
 * holds that one run for every test.
 */
package axo.dev.rpdepent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
    @TempDir
    static Path gameDir;
    static List<List<String>> frames;

    @BeforeAll
    static void startTheGame() throws Exception {
        Game.installMod(gameDir, "matchmod", "Match Mod", "1.0");
        Game.installMod(gameDir, "wrongmod", "Wrong Mod", "1.0");
        Game.installMod(gameDir, "altmod", "Alt Mod", "2.3");
        // The tests expect matchmod and altmod to be met, and wrongmod to be listed by name
        // because 1.0 is installed. absent is listed. The first gone is met through altmod 2.3,
        // but the second is not, because altmod is not 1.0. gone||matchmod is met through
        // matchmod, and gone||lost is listed. noversion is skipped as index 8, counting from 0.
        // matchmod||gone is listed because matchmod is 1.0.
        Game.write(gameDir.resolve("resourcepacks/Rules/RPD.toml"), """
                [[Mods]]
                id = "matchmod"
                version = "1.0"
                [[Mods]]
                id = "altmod"
                version = "any"
                [[Mods]]
                id = "wrongmod"
                version = "2.0"
                [[Mods]]
                id = "absent"
                version = "1.0"
                [[Mods]]
                id = "gone"
                version = "1.0"
                Alternatives = [ { first = { id = "absent", version = "any" }, second = { id = "altmod", version = "2.3" } } ]
                [[Mods]]
                id = "gone"
                version = "2.0"
                Alternatives = [ { first = { id = "altmod", version = "1.0" } } ]
                [[Mods]]
                id = "gone||matchmod"
                version = "any"
                [[Mods]]
                id = "gone||lost"
                version = "any"
                [[Mods]]
                id = "noversion"
                [[Mods]]
                id = "matchmod||gone"
                version = "2.0"
                """);
        // "[[Mods]" lacks a bracket, so the tests expect a TOML parse error and no sign of
        // "broken" in the log.
        Game.write(gameDir.resolve("resourcepacks/Broken/RPD.toml"), "[[Mods]\nid = \"broken\"\n");
        Game.write(gameDir.resolve("resourcepacks/NoConfig/pack.mcmeta"), "{}");
        Game.write(gameDir.resolve("saves/World/datapacks/Data/RPD.toml"), """
                [[Mods]]
                id = "rpdepent"
                version = "any"
                [[Mods]]
                id = "datamod"
                version = "any"
                """);
        // Frame 0 is start-up output, frame 1 the warning and frame 2 the title screen after the
        // click; input then ends the run.
        frames = Game.run(gameDir, "click Close warning\n");
    }

    @Test
    void warningListsExactlyTheMissingMods() throws Exception {
        assertEquals("== Warning screen - missing mods ==", frames.get(1).get(0));
        assertEquals(Set.of("Wrong Mod (version: 2.0)", "absent (version: 1.0)", "gone (version: 2.0) or altmod (version: 1.0)",
                "gone or lost", "matchmod or gone", "datamod (version: any)"), Set.copyOf(Game.listed(frames.get(1))));
        // The set comparison ignores order and duplicates, so this count shows that nothing is
        // listed twice.
        assertEquals(6, Game.listed(frames.get(1)).size());
        assertTrue(String.join("\n", frames.get(0)).contains("Mods with these IDs were not found: "));

        String log = Game.log(gameDir);
        assertTrue(log.contains("Loaded dependencies from resourcepack: Rules"));
        assertTrue(log.contains("Loaded dependencies from datapack: Data"));
        assertTrue(log.contains("Wrong Mod version 2.0 required, but 1.0 installed"));
        assertTrue(log.contains("Skipping mod entry with missing id or version at index 8"));
        assertTrue(log.contains("TOML parse error"));
        assertTrue(!log.contains("broken"));
    }

    @Test
    void closeWarningGoesBackToTheTitleScreenForGood() {
        assertEquals(3, frames.size());
        assertEquals(List.of("== Title screen =="), frames.get(2));
    }
}
