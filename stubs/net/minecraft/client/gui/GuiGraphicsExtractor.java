// Stand-in for Minecraft's GuiGraphicsExtractor: with no renderer here, it prints each text it is given
// as "x,y #colour text". Not Mojang's code.
package net.minecraft.client.gui;

public class GuiGraphicsExtractor {
    public void text(Font font, String text, int x, int y, int colour, boolean shadow) {
        System.out.printf("%d,%d #%08X %s%n", x, y, colour, text);
    }
}
