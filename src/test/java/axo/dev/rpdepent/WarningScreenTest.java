/*
 * Fills one pack with twenty rules, mod10 to mod29, none installed, and runs the game once. The
 * tests check the visible slice of the list in each frame, where the heading and message sit, and
 * that Exit game ends the loop.
 */
package axo.dev.rpdepent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WarningScreenTest {
    @TempDir
    static Path gameDir;
    static List<List<String>> frames;

    @BeforeAll
    static void startWithTwentyMissingMods() throws Exception {
        StringBuilder config = new StringBuilder();
        for (int i = 10; i < 30; i++) {
            config.append("[[Mods]]\nid = \"mod").append(i).append("\"\nversion = \"any\"\n");
        }
        Game.write(gameDir.resolve("resourcepacks/Pack/RPD.toml"), config.toString());
        // -1 moves the list to offset 1, 5 clamps back to 0, and -100 clamps to 19. Exit game
        // stops the loop before the last scroll is read, which leaves frames 0 to 4.
        frames = Game.run(gameDir, "scroll -1\nscroll 5\nscroll -100\nclick Exit game\nscroll 1\n");
    }

    @Test
    void scrollingMovesTheListByLinesWithinItsEnds() {
        // The expected order is the iteration order of the mod's own notFoundMods.
        List<String> mods = new ArrayList<>(Rpdepent.notFoundMods);
        // the list box is 130 pixels high: 14 lines of 9
        assertEquals(mods.subList(0, 14), Game.listed(frames.get(1)));
        assertEquals(mods.subList(1, 15), Game.listed(frames.get(2)));
        assertEquals(mods.subList(0, 14), Game.listed(frames.get(3)));
        assertEquals(mods.subList(19, 20), Game.listed(frames.get(4)));
    }

    @Test
    void headingAndWholeMessageAreDrawnInsideTheScreen() {
        assertEquals("MISSING MODS!", Game.drawn(frames.get(1), "FFFF0000").get(0).text());
        List<String> message = new ArrayList<>();
        for (Game.Text line : Game.drawn(frames.get(1), "FFEFCC00")) {
            // Each message line must fit the 427 by 240 screen, at 6 pixels a character and 9 a
            // line.
            assertTrue(line.y() >= 0 && line.y() + 9 <= 240 && line.x() + 6 * line.text().length() <= 427, line.toString());
            message.add(line.text());
        }
        assertEquals("Without the mods listed below, some Resource Packs or Data Packs may not work properly", String.join(" ", message));
    }

    @Test
    void exitGameEndsTheGame() {
        assertEquals(5, frames.size());
    }
}
