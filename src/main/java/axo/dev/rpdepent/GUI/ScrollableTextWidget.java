/*
 * Shows a text wrapped to the box width as lines that scroll one line per step: the constructor
 * wraps the text once, mouseScrolled moves the first line shown, and drawing prints lines from
 * there on while they fit the height.
 */
package axo.dev.rpdepent.GUI;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public class ScrollableTextWidget extends AbstractWidget {
    private final Font font;
    private final List<String> lines;
    private int scrollOffset = 0;

    public ScrollableTextWidget(int x, int y, int width, int height, String text, Font font) {
        super(x, y, width, height, Component.literal(text));
        this.font = font;
        this.lines = RPdepentWarningScreen.splitTextToWidth(text, width, font);
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // positive scrollY moves up, never above the first line nor past the last
        this.scrollOffset = Math.max(0, Math.min(this.lines.size() - 1, this.scrollOffset - (int) scrollY));
        return true;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor context, int mouseX, int mouseY, float delta) {
        // only the lines from the scroll offset on that fall inside the box
        for (int i = this.scrollOffset; i < this.lines.size() && (i - this.scrollOffset + 1) * this.font.lineHeight <= this.height; i++) {
            context.text(this.font, this.lines.get(i), getX(), getY() + (i - this.scrollOffset) * this.font.lineHeight, 0xFFFFFFFF, false);
        }
    }
}
