/*
 * Turns raw mouse and keyboard events into click, release, drag and key hooks that subclasses
 * override, and keeps the screen's list of buttons. setWorldAndResolution has to run first: it
 * captures the client, the renderers and the size, empties buttonList and calls initGui to fill it
 * again. A left click hands the button it hit to actionPerformed and holds it in selectedButton
 * until the release. The class also draws backgrounds and framed hover boxes, carries out chat
 * component hover and click events, and wraps the shift, control and clipboard checks.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import dev.xdark.feder.RecyclableArrayList;
import org.lwjgl.LWJGLUtil;
import org.lwjgl.Sys;
import org.lwjgl.input.Keyboard;

/**
 * Base of every screen: holds the client, the font, the item renderer and the buttons, turns the
 * mouse and keyboard events into the click/key hooks, and draws the buttons over whatever the
 * subclass draws. Escape closes the screen.
 */
public abstract class BaseScreen extends DrawableGui {
    /**
     * Set by setWorldAndResolution; handleMouseInput, keyTyped and sendMessage all read it, so
     * none of them can run before that call.
     */
    public GameClient minecraft;
    protected ItemRenderer itemRenderer;
    public int width;
    public int height;
    /**
     * Buttons in drawing order; mouseClicked walks the same order, and the first button that takes
     * the press wins.
     */
    protected List<ButtonWidget> buttonList = new ArrayList<>();
    public FontRenderer fontRenderer;
    /** When true, key events also reach the game while the screen is open. */
    public boolean allowUserInput;
    /** Cleared by screens that draw their own backdrop; drawDefaultBackground then does nothing. */
    protected boolean renderBackground = true;
    /**
     * Button that took the last left press; mouseReleased hands the release to it and then clears
     * it.
     */
    private ButtonWidget selectedButton;
    /**
     * Button held since the last press, or -1 after a release; while it is not -1, move events
     * become mouseClickMove calls.
     */
    private int eventButton;
    /**
     * System time of the last press, used to work out the hold time passed to mouseClickMove.
     */
    private long lastMouseEvent;
    /**
     * In touchscreen mode, counts presses not yet released, so that only the first press and the
     * last release are handled.
     */
    private int touchValue;

    /** Called when the screen opens or the window is resized: sets the size and rebuilds. */
    public void setWorldAndResolution(GameClient client, int width, int height) {
        this.minecraft = client;
        this.itemRenderer = client.getItemRenderer();
        this.fontRenderer = client.fontRenderer;
        this.tessellator = client.tessellator;
        this.width = width;
        this.height = height;
        // Emptied before initGui so that a resize does not leave the old buttons beside the new
        // ones.
        this.buttonList.clear();
        this.initGui();
    }

    /** Adds the buttons; buttonList is empty when this runs. */
    public void initGui() {
    }

    public <T extends ButtonWidget> T addButton(T button) {
        this.buttonList.add(button);
        return button;
    }

    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        for (int i = 0; i < this.buttonList.size(); ++i) {
            this.buttonList.get(i).render(this.minecraft, mouseX, mouseY, partialTicks);
        }
    }

    public void updateScreen() {
    }

    public void onGuiClosed() {
    }

    public boolean doesGuiPauseGame() {
        return true;
    }

    public void handleMouseInput() {
        // Scales from window pixels to screen units and flips Y: with displayWidth 854 and width
        // 427, event X 100 gives 50, and event Y 0 gives height - 1.
        int mouseX = MouseInput.getEventX() * this.width / this.minecraft.displayWidth;
        int mouseY = this.height - MouseInput.getEventY() * this.height / this.minecraft.displayHeight - 1;
        int button = MouseInput.getEventButton();
        if (MouseInput.isEventButtonDown()) {
            // Post-increment: the first press sees 0 and goes through, while a second press made
            // as the first is held sees 1 and is dropped.
            if (GameSettings.touchscreen && this.touchValue++ > 0) {
                return;
            }
            this.eventButton = button;
            this.lastMouseEvent = GameClient.getSystemTime();
            this.mouseClicked(mouseX, mouseY, this.eventButton);
        } else if (button != -1) {
            // Pre-decrement: with two presses counted, the first release leaves 1 and is dropped,
            // and the second reaches 0 and goes through.
            if (GameSettings.touchscreen && --this.touchValue > 0) {
                return;
            }
            this.eventButton = -1;
            this.mouseReleased(mouseX, mouseY, button);
        } else if (this.eventButton != -1 && this.lastMouseEvent > 0L) {
            long held = GameClient.getSystemTime() - this.lastMouseEvent;
            this.mouseClickMove(mouseX, mouseY, this.eventButton, held);
        }
    }

    public void handleKeyboardInput() {
        char c = KeyboardInput.getEventCharacter();
        int key = KeyboardInput.getEventKey();
        // Characters typed without a key code come in with key 0 and code point + 256.
        if (key == 0 && c >= ' ' || KeyboardInput.isEventPressed()) {
            this.keyTyped(c, key);
        }
    }

    protected void keyTyped(char typedChar, int keyCode) {
        if (keyCode == Keyboard.KEY_ESCAPE) {
            this.minecraft.displayGuiScreen(null);
        }
    }

    /** A left click presses the button under the mouse and remembers it for the release. */
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        // Only the left button (0) reaches the buttons; right and middle presses do nothing here.
        if (mouseButton == 0) {
            for (int i = 0; i < this.buttonList.size(); ++i) {
                ButtonWidget button = this.buttonList.get(i);
                if (button.onPressed(this.minecraft, mouseX, mouseY)) {
                    this.selectedButton = button;
                    // A button can take the press without being pressable; it then stays silent,
                    // but actionPerformed still runs.
                    if (button.isPressable()) {
                        button.playSound(this.minecraft.getSoundHandler());
                    }
                    this.actionPerformed(button);
                    // One button per click: the action may have replaced the screen or rebuilt the list.
                    return;
                }
            }
        }
    }

    protected void mouseReleased(int mouseX, int mouseY, int state) {
        // Only a left release is passed on, and only to the button that took the press, wherever
        // the mouse is now.
        if (this.selectedButton != null && state == 0) {
            this.selectedButton.mouseReleased(mouseX, mouseY);
            this.selectedButton = null;
        }
    }

    protected void mouseClickMove(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
    }

    protected void actionPerformed(ButtonWidget button) {
    }

    /** Fills the screen: a dark veil over the world in game, the dirt backdrop otherwise. */
    public void drawDefaultBackground() {
        if (!this.renderBackground) {
            return;
        }
        if (this.minecraft.world != null) {
            this.drawGradientRect(0, 0, this.width, this.height, -1072689136, -804253680);
        } else {
            this.drawBackground();
        }
    }

    protected void drawBackground() {
        GlStateManager.disableLighting();
        GlStateManager.disableFog();
        Tessellator tessellator = this.getTessellator();
        BufferBuilder buffer = tessellator.getBuffer();
        this.minecraft.getTextureManager().bindTexture(optionsBackground);
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        // Texture coordinates are pixel / 32, so the texture repeats every 32 units: a width of
        // 320 gives u = 10, which is ten repeats across.
        float f = 32.0F;
        buffer.begin(7, VertexFormats.chunkFormat);
        // Corners run bottom-left, bottom-right, top-right, top-left, each tinted 64 of 255 per
        // channel, which darkens the texture.
        buffer.pos(0.0D, (double) this.height, 0.0D).tex(0.0D, (double) ((float) this.height / f)).color(64, 64, 64, 255).endVertex();
        buffer.pos((double) this.width, (double) this.height, 0.0D).tex((double) ((float) this.width / f), (double) ((float) this.height / f)).color(64, 64, 64, 255).endVertex();
        buffer.pos((double) this.width, 0.0D, 0.0D).tex((double) ((float) this.width / f), 0.0D).color(64, 64, 64, 255).endVertex();
        buffer.pos(0.0D, 0.0D, 0.0D).tex(0.0D, 0.0D).color(64, 64, 64, 255).endVertex();
        tessellator.draw();
    }

    /** The stack's name and the lines its item adds, in a pooled list the caller recycles. */
    public RecyclableArrayList<String> getItemTooltip(ItemStack2 stack) {
        RecyclableArrayList<String> list = RecyclableArrayList.newInstance();
        list.add(stack.getDisplayName());
        stack.getItem().addInformation(stack, this.minecraft.world, list, () -> false);
        // Starts at 1 so the display name keeps its own formatting; every line the item added is
        // turned gray.
        for (int i = 1; i < list.size(); ++i) {
            list.set(i, ChatFormatting.GRAY + list.get(i));
        }
        return list;
    }

    /**
     * Returns the same pooled list as getItemTooltip, so the caller still has to recycle it.
     */
    public RecyclableArrayList<String> getRecyclableItemTooltip(ItemStack2 stack) {
        return this.getItemTooltip(stack);
    }

    protected void renderToolTip(ItemStack2 stack, int x, int y) {
        RecyclableArrayList<String> list = this.getItemTooltip(stack);
        this.drawHoveringText(list, x, y);
        // Recycled as soon as it is drawn; the list must not be kept past this call.
        list.recycle();
    }

    public void drawHoveringText(String text, int x, int y) {
        List<String> list = new ArrayList<>(1);
        list.add(text);
        this.drawHoveringText(list, x, y);
    }

    /** Draws the lines in a framed box beside the mouse, kept inside the screen. */
    public void drawHoveringText(List<String> lines, int x, int y) {
        if (lines.isEmpty()) {
            return;
        }
        GlStateManager.disableRescaleNormal();
        RenderHelper.disableStandardItemLighting();
        GlStateManager.disableLighting();
        GlStateManager.disableDepth();
        int boxWidth = 0;
        for (String s : lines) {
            boxWidth = Math.max(boxWidth, this.fontRenderer.getStringWidth(s));
        }
        // The box starts 12 right of and 12 above the mouse; its height is 8 for one line, and
        // each further line adds 10 plus a single 2, so three lines give 8 + 2 + 20 = 30.
        int left = x + 12;
        int top = y - 12;
        // The first line stands apart from the rest by two extra pixels.
        int boxHeight = lines.size() > 1 ? 8 + 2 + (lines.size() - 1) * 10 : 8;
        // Past the right edge the box flips to the left of the mouse: left becomes x + 12 - 28 -
        // boxWidth, so its right side ends 16 left of x.
        if (left + boxWidth > this.width) {
            left -= 28 + boxWidth;
        }
        // Past the bottom, top is set so that top + boxHeight + 6 equals the screen height.
        if (top + boxHeight + 6 > this.height) {
            top = this.height - boxHeight - 6;
        }
        // Raised to 300 for the box and its text, and both are set to 0 at the end.
        this.zLevel = 300.0F;
        this.itemRenderer.zLevel = 300.0F;
        int background = -267386864;
        int borderTop = 1347420415;
        // Halves each of the low three bytes of borderTop and keeps its top byte; the mask first
        // clears each byte's lowest bit, so the shift cannot carry a bit from one byte into the
        // next.
        int borderBottom = (borderTop & 16711422) >> 1 | borderTop & -16777216;
        // Five fills make the background: a one-pixel strip above, one below, the body, and a
        // strip at each side, which leaves the outer corners open.
        this.drawGradientRect(left - 3, top - 4, left + boxWidth + 3, top - 3, background, background);
        this.drawGradientRect(left - 3, top + boxHeight + 3, left + boxWidth + 3, top + boxHeight + 4, background, background);
        this.drawGradientRect(left - 3, top - 3, left + boxWidth + 3, top + boxHeight + 3, background, background);
        this.drawGradientRect(left - 4, top - 3, left - 3, top + boxHeight + 3, background, background);
        this.drawGradientRect(left + boxWidth + 3, top - 3, left + boxWidth + 4, top + boxHeight + 3, background, background);
        // Then the border: gradient sides from borderTop to borderBottom one pixel inside the
        // body's edge, plus plain top and bottom lines.
        this.drawGradientRect(left - 3, top - 3 + 1, left - 3 + 1, top + boxHeight + 3 - 1, borderTop, borderBottom);
        this.drawGradientRect(left + boxWidth + 2, top - 3 + 1, left + boxWidth + 3, top + boxHeight + 3 - 1, borderTop, borderBottom);
        this.drawGradientRect(left - 3, top - 3, left + boxWidth + 3, top - 3 + 1, borderTop, borderTop);
        this.drawGradientRect(left - 3, top + boxHeight + 2, left + boxWidth + 3, top + boxHeight + 3, borderBottom, borderBottom);
        for (int i = 0; i < lines.size(); ++i) {
            this.fontRenderer.drawStringWithShadow(lines.get(i), left, top, -1);
            // Advances 12 after the first line and 10 after the rest, matching the 2 extra pixels
            // counted in boxHeight.
            top += i == 0 ? 12 : 10;
        }
        this.zLevel = 0.0F;
        this.itemRenderer.zLevel = 0.0F;
        GlStateManager.enableLighting();
        GlStateManager.enableDepth();
        RenderHelper.enableStandardItemLighting();
        GlStateManager.enableRescaleNormal();
    }

    /** Shows the hover text of a chat component under the mouse. */
    protected void renderComponentHoverEffect(TextComponent2 component, int x, int y) {
        if (component == null || component.getStyleData().getHoverEvent() == null) {
            return;
        }
        HoverEventImpl hover = component.getStyleData().getHoverEvent();
        TextComponent2 value = hover.getRawValue();
        if (value == null) {
            return;
        }
        if (hover.getRawAction() == HoverEventType.SHOW_TEXT) {
            // Wraps at the wider of half the screen and 200: a width of 320 wraps at 200, and a
            // width of 854 wraps at 427.
            this.drawHoveringText(this.fontRenderer.listFormattedStringToWidth(value.getFormattedText(), Math.max(this.width / 2, 200)), x, y);
        } else {
            this.drawHoveringText(value.getUnformattedText(), x, y);
        }
    }

    /** Carries out the click action of a chat component; true when the click was used. */
    protected boolean handleComponentClick(TextComponent2 component) {
        if (component == null) {
            return false;
        }
        ClickEventImpl click = component.getStyleData().getClickEvent();
        // With Shift held only the insertion is used, and the result is false even when text was
        // inserted, so the click action never runs.
        if (isShiftKeyDown()) {
            String insertion = component.getStyleData().getInsertion();
            if (insertion != null) {
                this.setText(insertion, false);
            }
            return false;
        }
        if (click == null || click.getRawAction() == null) {
            return false;
        }
        String value = click.getValue();
        switch (click.getRawAction()) {
            case OPEN_URL:
                try {
                    String scheme = new java.net.URI(value).getScheme();
                    // Only http and https links are opened; a link with no scheme, or one that
                    // fails to parse, gives false.
                    if (scheme == null || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
                        return false;
                    }
                } catch (java.net.URISyntaxException e) {
                    return false;
                }
                Sys.openURL(value);
                return true;
            case OPEN_FILE:
                // The value is taken as a file path and turned into a file URI before it is
                // opened.
                Sys.openURL(new java.io.File(value).toURI().toString());
                return true;
            case SUGGEST_COMMAND:
                // Suggest hands the value to the input field, and run sends it at once as a chat
                // line.
                this.setText(value, true);
                return true;
            case RUN_COMMAND:
                this.sendMessage(value);
                return true;
            default:
                return false;
        }
    }

    /** Puts text into the screen's input field; only screens with one act on it. */
    protected void setText(String text, boolean replace) {
    }

    /** Sends a line typed by the player as chat (or a command) and remembers it for the history. */
    public void sendMessage(String message) {
        this.minecraft.ingameGui.getChatGui().addToSentMessages(message);
        this.minecraft.player.sendChatMessage(message);
    }

    public static boolean isCtrlKeyDown() {
        // On macOS the Command keys count as Control.
        if (LWJGLUtil.getPlatform() == LWJGLUtil.PLATFORM_MACOSX) {
            return Keyboard.isKeyDown(Keyboard.KEY_LMETA) || Keyboard.isKeyDown(Keyboard.KEY_RMETA);
        }
        return Keyboard.isKeyDown(Keyboard.KEY_LCONTROL) || Keyboard.isKeyDown(Keyboard.KEY_RCONTROL);
    }

    public static boolean isShiftKeyDown() {
        return Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT);
    }

    public static String getClipboardString() {
        String s = Sys.getClipboard();
        // Never null: gives an empty string when the clipboard holds no text.
        return s == null ? "" : s;
    }

    public static void setClipboardString(String text) {
        // Null or empty text leaves the clipboard unchanged.
        if (text == null || text.isEmpty()) {
            return;
        }
        try {
            java.awt.Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new java.awt.datatransfer.StringSelection(text), null);
        } catch (Exception ignored) {
            // No clipboard (headless display): nothing is copied.
        }
    }
}
