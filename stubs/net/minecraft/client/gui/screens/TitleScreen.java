// Stand-in for Minecraft's title screen, with nothing on it. Not Mojang's code.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class TitleScreen extends Screen {
    public TitleScreen() {
        super(Component.literal("Title screen"));
    }
}
