/*
 * Lets tests set up a game folder with write and installMod, run the launcher on it with run, and
 * read the results. run cuts the printed output into frames, drawn and listed parse a frame's "x,y
 * #colour text" lines, and log reads the mod's log file. run swaps the process-wide standard
 * streams, so two calls must not overlap.
 */
package axo.dev.rpdepent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import net.minecraft.client.main.Main;

// Builds a game folder for a test and runs the game's launcher on it, as the README's start command does.
final class Game {
    static void write(Path file, String text) throws IOException {
        Files.createDirectories(file.getParent());
        Files.writeString(file, text);
    }

    static void installMod(Path gameDir, String id, String name, String version) throws IOException {
        Files.createDirectories(gameDir.resolve("mods"));
        try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(gameDir.resolve("mods/" + id + ".jar")))) {
            jar.putNextEntry(new JarEntry("fabric.mod.json"));
            // Only the id, name and version go into the jar, so the mod has no entrypoints and
            // only counts as installed at that version.
            jar.write(("{\"id\": \"" + id + "\", \"name\": \"" + name + "\", \"version\": \"" + version + "\"}").getBytes(StandardCharsets.UTF_8));
        }
    }

    // what the game printed, game log included, one frame a screen drawn
    static List<List<String>> run(Path gameDir, String commands) throws Exception {
        InputStream in = System.in;
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try (PrintStream both = new PrintStream(printed, true, StandardCharsets.UTF_8)) {
            System.setIn(new ByteArrayInputStream(commands.getBytes(StandardCharsets.UTF_8)));
            System.setOut(both);
            System.setErr(both);
            Main.main(new String[] {"--gameDir", gameDir.toString()});
        } finally {
            System.setIn(in);
            System.setOut(out);
            System.setErr(err);
        }
        // The first frame collects whatever is printed before the first "== " heading, such as
        // start-up log lines, so frames.get(1) is the first screen drawn.
        List<List<String>> frames = new ArrayList<>(List.of(new ArrayList<>()));
        for (String line : printed.toString(StandardCharsets.UTF_8).split("\n")) {
            if (line.startsWith("== ")) {
                frames.add(new ArrayList<>());
            }
            frames.get(frames.size() - 1).add(line);
        }
        return frames;
    }

    record Text(int x, int y, String text) {
    }

    // the texts a frame draws in that colour
    static List<Text> drawn(List<String> frame, String colour) {
        List<Text> texts = new ArrayList<>();
        for (String line : frame) {
            // "32,40 #FFFFFFFF gone or lost" splits into 32, 40, #FFFFFFFF and "gone or lost"; the
            // limit of 4 keeps the spaces inside the text.
            String[] parts = line.split("[, ]", 4);
            if (parts.length == 4 && parts[2].equals("#" + colour)) {
                texts.add(new Text(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), parts[3]));
            }
        }
        return texts;
    }

    // the missing mods listed on a frame of the warning screen, at the list's x
    static List<String> listed(List<String> frame) {
        return drawn(frame, "FFFFFFFF").stream().filter(text -> text.x() == 32).map(Text::text).toList();
    }

    static String log(Path gameDir) throws IOException {
        return Files.readString(gameDir.resolve("logs/RPdepent.log"));
    }
}
