/*
 * Shows a warning screen listing the mods that configured resource or data packs need but that are
 * not installed. init lays out two buttons and a scrolling text widget filled from
 * Rpdepent.notFoundMods, one entry per line. extractRenderState draws a red header and a
 * word-wrapped yellow explanation above them each frame, using splitTextToWidth for the wrapping.
 * The static ScreenAlreadyOpened flag is set once the screen has rendered, and Rpdepent's
 * title-screen hook reads it so the warning is shown only once per session.
 */
package axo.dev.rpdepent.GUI;

import axo.dev.rpdepent.Rpdepent;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RPdepentWarningScreen extends Screen {
    /**
     * Shared with Rpdepent's title-screen hook, and nothing in this code resets it to false. So
     * returning to the title screen through the close button does not reopen the warning.
     */
    public static Boolean ScreenAlreadyOpened = false;

    public static final String MOD_ID = "axo.dev.rpd";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private ScrollableTextWidget scrollableTextWidget;

    public RPdepentWarningScreen(String missing) {
        super(Component.literal("Warning screen - missing " + missing));
    }

    @Override
    protected void init() {
        super.init();

        Minecraft client = Minecraft.getInstance();
        // Margins scale with the window. For a 390x240 scaled screen, x is 30 and y is 60, giving
        // a text area 330 wide and 130 high, with the buttons at y 180.
        int screenXPos = this.width/13;
        int screenYPos = this.height/4;
        int textAreaWidth = this.width - screenXPos*2;
        int textAreaHeight = this.height - screenYPos - 50;

        // Both buttons share one row 60 pixels above the bottom and are each a quarter of the
        // width. The exit button ends at width/2 - 5 and the close button starts at width/2 + 5,
        // leaving a centred gap of about 10 pixels.
        int buttonsHeight = this.height - 60;
        int buttonsWidth = this.width/4;
        //exit game button
        Button exitButton = Button.builder(Component.literal("Exit game"), button -> {
            LOGGER.warn("You clicked the \"close\" button and so i made the game close itself! unexpected right?");
            // Shuts the whole client down rather than just leaving this screen.
            client.stop();
        })
                .bounds(this.width/4 - 5, buttonsHeight, buttonsWidth, 20)
                .build();
        //close the warning screen button
        Button closeButton = Button.builder(Component.literal("Close warning"), button -> {
            // Replaces this screen with a fresh title screen. The AFTER_INIT hook in Rpdepent sees
            // it but does not reopen the warning, because ScreenAlreadyOpened became true once a
            // frame was drawn.
            client.setScreenAndShow(new TitleScreen());
        })
                .bounds(this.width/2 + 5, buttonsHeight, buttonsWidth, 20)
                .build();

        this.addRenderableWidget(exitButton);
        this.addRenderableWidget(closeButton);

        // Starts 17 pixels above the top computed above. The list comes from a HashSet, so line
        // order follows set iteration order, not the order in which packs declared the mods.
        this.scrollableTextWidget = new ScrollableTextWidget(
                screenXPos,
                screenYPos - 17,
                textAreaWidth,
                textAreaHeight,
                String.join("\n", Rpdepent.notFoundMods),
                this.font
        );
        this.addRenderableWidget(this.scrollableTextWidget);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Every scroll event goes to the text widget wherever the cursor is, and is reported as
        // handled, so the base screen never receives it once init has run.
        if (this.scrollableTextWidget != null) {
            this.scrollableTextWidget.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
            return true;
        }
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor context, int mouseX, int mouseY, float delta) {
        // Same margins as init, recomputed from the current size on every frame.
        int xPos = this.width / 13;
        int yPos = this.height / 4;

        // Word-wrap the long message to fit the screen width
        List<String> lines = splitTextToWidth(
            "Without the mods listed below, some Resource Packs or Data Packs may not work properly",
            this.width - xPos*2,
            this.font
        );
        
        // Widgets and background are drawn first so that the header and message text are drawn
        // over them.
        super.extractRenderState(context, mouseX, mouseY, delta);
        // Opaque red header, 5.5 margins from the left and one line plus 10 pixels above the
        // message. With margins 30 and 60 that puts it at x 165 and y 30 minus the line height
        // minus 10.
        context.text(this.font, "MISSING MODS!", xPos*5 + xPos/2, (yPos - yPos/2) - this.font.lineHeight - 10, 0xFFFF0000, true);
        for (int i = 0; i < lines.size(); i++) {
            // Yellow lines start halfway down the top margin (y 30 when yPos is 60), step down one
            // font line each, and are indented 2 pixels.
            context.text(this.font, lines.get(i), xPos + 2, (yPos - yPos/2) + (i * this.font.lineHeight), 0xFFEFCC00, false);
        }

        // Assigned on every frame, but only the first change to true matters to the hook.
        ScreenAlreadyOpened = true;
    }

    /**
     * Greedy word wrap: splits on newlines, then on single spaces, and adds words to the current
     * line until the next word would exceed maxWidth as measured by the font. For example, if "aa
     * bb" fits but "aa bb cc" does not, the result is ["aa bb", "cc"].
     */
    static List<String> splitTextToWidth(String text, int maxWidth, Font font) {
        List<String> wrappedLines = new ArrayList<>();
        String[] rawLines = text.split("\n");

        for (String rawLine : rawLines) {
            // Keeps blank source lines as empty entries so paragraph breaks survive.
            if (rawLine.isEmpty()) {
                wrappedLines.add("");
                continue;
            }

            String[] words = rawLine.split(" ");
            StringBuilder currentLine = new StringBuilder();

            for (String word : words) {
                String testLine = currentLine.isEmpty() ? word : currentLine + " " + word;
                // The non-empty check lets a single word wider than maxWidth sit alone on its own
                // line instead of producing an empty line before it.
                if (font.width(testLine) > maxWidth && !currentLine.isEmpty()) {
                    wrappedLines.add(currentLine.toString());
                    currentLine = new StringBuilder(word);
                } else {
                    currentLine = new StringBuilder(testLine);
                }
            }

            // Flushes the last partial line, which the word loop never adds itself.
            if (!currentLine.isEmpty()) {
                wrappedLines.add(currentLine.toString());
            }
        }

        return wrappedLines;
    }
}
