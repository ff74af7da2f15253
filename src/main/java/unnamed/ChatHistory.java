/*
 * Keeps received chat as wrapped lines, newest at index 0 and capped at 100, along with the lines
 * the player sent. addMessage wraps a component to the current width and scale and stamps each
 * line with the in-game tick. drawChat compares that stamp with the tick it is given to fade lines
 * out. scrollPos is shared by drawing, scrolling and hit testing; it counts how many of the newest
 * lines are skipped. Settings are read on every call, so changes to width, scale or height apply
 * at once.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import dev.xdark.clientapi.gui.ChatOverlay;
import dev.xdark.feder.RecyclableArrayList;

/**
 * The chat area above the hotbar: the received messages wrapped to the chat width, newest at the
 * bottom, fading out ten seconds after they arrive unless the chat screen is open; and the lines
 * the player sent, for the chat screen's history.
 */
public class ChatHistory extends DrawableGui implements ChatOverlay {
    /**
     * Once past this count, the oldest lines are dropped from the end of drawnLines.
     */
    private static final int MAX_LINES = 100;
    private final GameClient client;
    /**
     * Kept in the order sent and never trimmed here.
     */
    private final List<String> sentMessages = new ArrayList<>();
    /** Wrapped lines, newest first. */
    private final List<Line> drawnLines = new ArrayList<>();
    /**
     * How many of the newest lines are skipped when drawing; 0 shows the latest.
     */
    private int scrollPos;
    /**
     * Set when a message arrives while the view is scrolled back, and it changes the scrollbar
     * colour.
     */
    private boolean isScrolled;

    public ChatHistory(GameClient client) {
        this.client = client;
    }

    public void drawChat(int ticks) {
        GameSettings settings = this.client.gameSettings;
        // Chat visibility 2 draws nothing at all.
        if (settings.chatVisibility == 2) {
            return;
        }
        int lineCount = this.getLineCount();
        boolean open = this.isChatOpen();
        // A setting of 0 gives 0.1 and 1 gives 1.0, so the chat never becomes fully transparent.
        float opacity = settings.chatOpacity * 0.9F + 0.1F;
        float scale = settings.chatScale;
        // Width in unscaled units: 320 pixels at scale 0.5 gives 640.
        int width = MathHelper.ceil((float) this.getChatWidth() / scale);
        FontRenderer font = this.client.fontRenderer;
        GlStateManager.pushMatrix();
        GlStateManager.translate(2.0F, 8.0F, 0.0F);
        GlStateManager.scale(scale, scale, 1.0F);
        int shown = 0;
        // Stops at whichever comes first: the end of the stored lines after the scroll offset, or
        // the number of lines that fit.
        for (int i = 0; i + this.scrollPos < this.drawnLines.size() && i < lineCount; ++i) {
            Line line = this.drawnLines.get(i + this.scrollPos);
            int age = ticks - line.tick;
            if (age < 200 || open) {
                // Fully visible for most of the ten seconds, then fading quickly.
                double fade = MathHelper.clamp((1.0D - (double) age / 200.0D) * 10.0D, 0.0D, 1.0D);
                // At age 100, (1 - 0.5) * 10 = 5 is clamped to 1. At age 190 the result is 0.5,
                // squared here to 0.25, giving alpha 63 before opacity.
                fade *= fade;
                int alpha = open ? 255 : (int) (255.0D * fade);
                alpha = (int) ((float) alpha * opacity);
                // Counted even when the alpha is too low to draw, so the scrollbar counts every
                // line in the fade window.
                ++shown;
                // Lines with alpha 3 or less are not drawn.
                if (alpha > 3) {
                    int y = -i * 9;
                    // The background uses half the text alpha, placed in the top byte of the
                    // colour.
                    this.drawRect(-2, y - 9, width + 4, y, alpha / 2 << 24);
                    GlStateManager.enableBlend();
                    // The alpha goes into the top byte of the colour argument.
                    font.drawStringWithShadow(line.component.getFormattedText(), 0.0F, (float) (y - 8), 16777215 + (alpha << 24));
                    GlStateManager.disableAlpha();
                    GlStateManager.disableBlend();
                }
            }
        }
        if (open && this.drawnLines.size() > lineCount) {
            // A thin scrollbar at the left: its position and length show the visible part.
            int total = this.drawnLines.size();
            int fullHeight = total * 9;
            int shownHeight = shown * 9;
            // With 50 lines, 20 shown and scrollPos 10: fullHeight is 450, shownHeight 180, barTop
            // 10 * 180 / 50 = 36 and barLength 180 * 180 / 450 = 72.
            int barTop = this.scrollPos * shownHeight / total;
            int barLength = shownHeight * shownHeight / fullHeight;
            if (fullHeight != shownHeight) {
                // The bar takes a different colour while isScrolled is set.
                int color = this.isScrolled ? 13382451 : 3355562;
                this.drawRect(0, -barTop, 2, -barTop - barLength, color + (96 << 24));
                this.drawRect(2, -barTop, 1, -barTop - barLength, 13421772 + (96 << 24));
            }
        }
        GlStateManager.popMatrix();
    }

    /** Shows a message in chat and writes it to the log. */
    public void printChatMessage(TextComponent2 component) {
        this.addMessage(component, 0);
        // Carriage returns and newlines are escaped so each message stays on a single log line.
        GameClient.LOGGER.info("[CHAT] {}", component.getUnformattedText().replace("\r", "\\r").replace("\n", "\\n"));
    }

    /** Adds a message; a non-zero id first removes the lines of the earlier message with that id. */
    public void addMessage(TextComponent2 component, int id) {
        if (id != 0) {
            // Replaces rather than appends: every line of the earlier message with this id is
            // removed, wherever it sits in the list.
            this.drawnLines.removeIf(line -> line.id == id);
        }
        // The wrap width is in unscaled units and rounds down here, while drawChat rounds up.
        int width = MathHelper.floor((float) this.getChatWidth() / this.client.gameSettings.chatScale);
        RecyclableArrayList<TextComponent2> wrapped = TextWrapper.wrapLines(component, width, this.client.fontRenderer, false, this.client.gameSettings.chatColours);
        boolean open = this.isChatOpen();
        int tick = this.client.ingameGui.getTicks();
        for (TextComponent2 part : wrapped) {
            // While scrolled back, each new line moves the view up one, so the lines being read
            // stay where they are.
            if (open && this.scrollPos > 0) {
                this.isScrolled = true;
                this.scroll(1);
            }
            // Each part is inserted at 0 in wrap order, so the last part ends at index 0 and is
            // drawn lowest, and the message reads top to bottom.
            this.drawnLines.add(0, new Line(tick, part, id));
        }
        // The wrap list is handed back through recycle once every part is held by a Line.
        wrapped.recycle();
        // Trims from the end, where the oldest lines are.
        while (this.drawnLines.size() > MAX_LINES) {
            this.drawnLines.remove(this.drawnLines.size() - 1);
        }
    }

    public List<String> getSentMessages() {
        return this.sentMessages;
    }

    /** Remembers a line the player sent, unless it repeats the last one. */
    public void addToSentMessages(String message) {
        // Only consecutive duplicates are skipped: a, b, a keeps all three.
        if (this.sentMessages.isEmpty() || !this.sentMessages.get(this.sentMessages.size() - 1).equals(message)) {
            this.sentMessages.add(message);
        }
    }

    public void resetScroll() {
        this.scrollPos = 0;
        this.isScrolled = false;
    }

    /** Scrolls by a number of lines, older messages for positive amounts. */
    public void scroll(int amount) {
        this.scrollPos += amount;
        // max is negative when fewer lines are stored than fit; the check below then sets the
        // position to 0.
        int max = this.drawnLines.size() - this.getLineCount();
        if (this.scrollPos > max) {
            this.scrollPos = max;
        }
        // Reaching the newest lines also clears isScrolled.
        if (this.scrollPos <= 0) {
            this.scrollPos = 0;
            this.isScrolled = false;
        }
    }

    /**
     * The piece of chat text under the mouse, given in window pixels from the bottom left, or
     * null when the chat is closed or nothing is there.
     */
    public TextComponent2 getComponentAt(int mouseX, int mouseY) {
        if (!this.isChatOpen()) {
            return null;
        }
        int scaleFactor = this.client.getScaledResolution().getScaleFactor();
        float scale = this.client.gameSettings.chatScale;
        // The integer division happens before scaling. At scale factor 2 and chat scale 1, mouseX
        // 100 gives 50 - 2 = 48 and mouseY 120 gives 60 - 40 = 20.
        int x = MathHelper.floor((float) (mouseX / scaleFactor - 2) / scale);
        int y = MathHelper.floor((float) (mouseY / scaleFactor - 40) / scale);
        if (x < 0 || y < 0) {
            return null;
        }
        int lines = Math.min(this.getLineCount(), this.drawnLines.size());
        // The height limit is 9 * lines + lines, so with 20 lines y may go up to 199.
        if (x > MathHelper.floor((float) this.getChatWidth() / scale) || y >= 9 * lines + lines) {
            return null;
        }
        // Row 0 is the bottom line: y = 20 with scrollPos 3 gives index 2 + 3 = 5.
        int index = y / 9 + this.scrollPos;
        if (index < 0 || index >= this.drawnLines.size()) {
            return null;
        }
        FontRenderer font = this.client.fontRenderer;
        int left = 0;
        for (TextComponent2 part : this.drawnLines.get(index).component) {
            if (part.getOwnText().isEmpty()) {
                continue;
            }
            // Each part is measured with its formatting code in front; the first part whose right
            // edge passes x is returned.
            left += font.getStringWidth(part.getStyleData().getFormattingCode() + part.getOwnText());
            if (left > x) {
                return part;
            }
        }
        return null;
    }

    /** How many lines fit the chat height (the focused height while the chat screen is open). */
    public int getLineCount() {
        GameSettings settings = this.client.gameSettings;
        float height = this.isChatOpen() ? settings.chatHeightFocused : settings.chatHeightUnfocused;
        // A height of 1.0 gives floor(180) / 9 = 20 lines, and 0.0 gives 20 / 9 = 2.
        return (MathHelper.floor(height * 160.0F + 20.0F)) / 9;
    }

    public int getChatWidth() {
        // A setting of 0 gives 40 pixels and 1 gives 320.
        return MathHelper.floor(this.client.gameSettings.chatWidth * 280.0F + 40.0F);
    }

    public boolean isChatOpen() {
        // Any ChatInputScreen counts as open, including subclasses.
        return this.client.currentScreen instanceof ChatInputScreen;
    }

    /**
     * One wrapped line, holding the tick it was added and the id of the message it came from.
     */
    private static final class Line {
        final int tick;
        final TextComponent2 component;
        final int id;

        Line(int tick, TextComponent2 component, int id) {
            this.tick = tick;
            this.component = component;
            this.id = id;
        }
    }
}
