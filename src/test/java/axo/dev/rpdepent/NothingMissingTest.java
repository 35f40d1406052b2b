/*
 * Checks that a pack requiring only the id rpdepent at 1.0.0 brings up no warning: the output is
 * start-up lines plus a single title-screen frame, and the log reports loading the pack.
 */
package axo.dev.rpdepent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NothingMissingTest {
    @Test
    void titleScreenStaysWhenEveryModIsThere(@TempDir Path gameDir) throws Exception {
        Game.write(gameDir.resolve("resourcepacks/Pack/RPD.toml"), "[[Mods]]\nid = \"rpdepent\"\nversion = \"1.0.0\"\n");

        List<List<String>> frames = Game.run(gameDir, "");

        assertEquals(List.of("== Title screen =="), frames.get(frames.size() - 1));
        assertEquals(2, frames.size());
        assertTrue(Game.log(gameDir).contains("Loaded dependencies from resourcepack: Pack"));
    }
}
