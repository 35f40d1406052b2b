// Stand-in for Minecraft's client, which the game brings: its game folder, its font, the screen it shows
// at a fixed GUI size, and the request to stop its loop. Not Mojang's code.
package net.minecraft.client;

import java.io.File;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;

public class Minecraft {
    private static Minecraft instance;

    public final File gameDirectory;
    public final Font font = new Font();
    public Screen screen;
    private final int guiWidth;
    private final int guiHeight;
    private boolean running = true;

    /**
     * The GUI size is fixed. Minecraft derives it from its window and GUI scale.
     */
    public Minecraft(File gameDirectory, int guiWidth, int guiHeight) {
        this.gameDirectory = gameDirectory;
        this.guiWidth = guiWidth;
        this.guiHeight = guiHeight;
        new File(gameDirectory, "logs").mkdirs();
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public void setScreenAndShow(Screen screen) {
        this.screen = screen;
        screen.init(guiWidth, guiHeight);
        // Fabric API's hook: listeners run right after the screen's init
        for (ScreenEvents.AfterInit listener : ScreenEvents.AFTER_INIT.listeners()) {
            listener.afterInit(this, screen, guiWidth, guiHeight);
        }
    }

    public void stop() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }
}
