// Stand-in for the game's launcher: starts the stand-in Minecraft in --gameDir at a GUI size of 427 x 240,
// runs each mod's "client" entrypoint as Fabric Loader does, shows the title screen, then draws the current
// screen and reads one command a line ("click LABEL", "scroll N") until input ends or the game closes.
// Not Mojang's code.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;

public class Main {
    public static void main(String[] args) throws Exception {
        // This reads --gameDir only as the first two arguments. The real launcher takes options in
        // any order.
        File gameDir = new File(args.length > 1 && args[0].equals("--gameDir") ? args[1] : ".");
        Minecraft minecraft = new Minecraft(gameDir, 427, 240);
        for (ClientModInitializer mod : FabricLoader.load(gameDir).getEntrypoints("client", ClientModInitializer.class)) {
            mod.onInitializeClient();
        }
        minecraft.setScreenAndShow(new TitleScreen());

        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        while (minecraft.isRunning()) {
            Screen screen = minecraft.screen;
            System.out.println("== " + screen.getTitle().getString() + " ==");
            screen.extractRenderState(graphics, 0, 0, 0);
            String command = input.readLine();
            if (command == null) {
                return;
            } else if (command.startsWith("click ")) {
                for (AbstractWidget widget : screen.children()) {
                    if (widget instanceof Button button && button.getMessage().getString().equals(command.substring(6))) {
                        button.onPress();
                    }
                }
            } else if (command.startsWith("scroll ")) {
                screen.mouseScrolled(screen.width / 2.0, screen.height / 2.0, 0, Double.parseDouble(command.substring(7)));
            }
        }
    }
}
