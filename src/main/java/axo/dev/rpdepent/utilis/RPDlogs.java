/*
 * Appends timestamped, level-tagged lines to RPdepent.log in the game's logs directory, stamping
 * the instance's name into every line. info, warning and error differ only in the level tag. Each
 * call opens the file in append mode, writes one line and closes it. A failed write is reported
 * through Rpdepent's SLF4J logger rather than thrown.
 */
package axo.dev.rpdepent.utilis;

import axo.dev.rpdepent.Rpdepent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import net.minecraft.client.Minecraft;

public class RPDlogs {

    Minecraft client = Minecraft.getInstance();
    String logsName = "RPdepent.log";
    /**
     * Resolved per instance from the game directory, so Minecraft.getInstance must already return
     * a client when an RPDlogs is created.
     */
    File logsPath = new File(client.gameDirectory.toPath().resolve("logs") + "/" + this.logsName);
    /**
     * Produces lines like [yyyy/MM/dd - HH : mm : ss ]{INFO}(RPdepent)message, with no space
     * before the message.
     */
    private static final DateTimeFormatter FORMATTER = DateTimeFormatter.ofPattern("yyyy/MM/dd - HH : mm : ss ");
    private String name;

    public RPDlogs(String name) {
        this.name = name;
    }

    public void info(String message) {
        String formattedMessage = "[" + LocalDateTime.now().format(FORMATTER) + "]{INFO}(" + this.name + ")" + message + "\n";
        writeLogToFile(formattedMessage, logsPath);
    }

    public void warning(String message) {
        String formattedMessage = "[" + LocalDateTime.now().format(FORMATTER) + "]{WARNING}(" + this.name + ")" + message + "\n";
        writeLogToFile(formattedMessage, logsPath);
    }

    public void error(String message) {
        String formattedMessage = "[" + LocalDateTime.now().format(FORMATTER) + "]{ERROR}(" + this.name + ")" + message + "\n";
        writeLogToFile(formattedMessage, logsPath);
    }

    private void writeLogToFile(String input, File path) {
        try (FileOutputStream output = new FileOutputStream(path, true)) {
            // getBytes encodes with the platform default charset.
            output.write(input.getBytes());
        } catch (IOException e) {
            Rpdepent.LOGGER.error("Error writing logs\n");
            Rpdepent.LOGGER.error(e.toString());
        }
    }
}
