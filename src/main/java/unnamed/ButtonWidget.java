/*
 * Draws a rectangular button from the shared widgets texture and decides whether a mouse press
 * lands on it. Each frame, render works out hovered from the mouse position, picks a texture row
 * through getHoverState and a text colour from enabled and hovered, then calls onDragged before it
 * draws the label. onPressed runs its own bounds test, so it does not depend on render having run.
 * Subclasses change behaviour by overriding the empty hooks and isPressable.
 */
package unnamed;

/**
 * A clickable button: a frame from the widgets texture stretched to width, with its text centred.
 * The id tells the screen's actionPerformed which button was pressed.
 */
public class ButtonWidget extends DrawableGui {
    /**
     * Shared by every button and bound again at the start of each render.
     */
    public static final NamespacedId widgetsTexture = new NamespacedId("textures/gui/widgets.png");
    public int width;
    public int height;
    public int x;
    public int y;
    public String text;
    public int id;
    public boolean enabled;
    public boolean visible;
    protected boolean hovered;

    public ButtonWidget(int id, int x, int y, String text) {
        // The default size is 200 by 20 pixels.
        this(id, x, y, 200, 20, text);
    }

    public ButtonWidget(int id, int x, int y, int width, int height, String text) {
        // Every new button starts enabled and visible.
        this.enabled = true;
        this.visible = true;
        this.id = id;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.text = text;
    }

    /** 0 disabled, 1 normal, 2 under the mouse: the row of the widgets texture to draw. */
    protected int getHoverState(boolean mouseOver) {
        int i = 1;
        if (!this.enabled) {
            i = 0;
        } else if (mouseOver) {
            i = 2;
        }
        return i;
    }

    public void render(GameClient client, int mouseX, int mouseY, float partialTicks) {
        if (this.visible) {
            FontRenderer font = client.fontRenderer;
            client.getTextureManager().bindTexture(widgetsTexture);
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            // The bounds are half-open: a button at x=10 with width 200 is hovered for mouseX 10
            // through 209, but not at 210. isHovered returns this stored value until the next
            // render.
            this.hovered = mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
            int state = this.getHoverState(this.hovered);
            // Blending is turned on before the frame halves are drawn, so the texture's alpha
            // applies.
            GlStateManager.enableBlend();
            GlStateManager.tryBlendFuncSeparate(770, 771, 1, 0);
            GlStateManager.blendFunc(770, 771);
            // Left half from the frame's left end, right half from its right end (frames are 200 wide).
            this.drawTexturedModalRect(this.x, this.y, 0, 46 + state * 20, this.width / 2, this.height);
            // Rows start at v=46 and are 20 apart, so state 2 reads from v=86. For a 100-wide
            // button the right half starts at u = 200 - 50 = 150, which takes u 0..49 and
            // 150..199.
            this.drawTexturedModalRect(this.x + this.width / 2, this.y, 200 - this.width / 2, 46 + state * 20, this.width / 2, this.height);
            // Called after the frame and before the text, so anything a subclass draws here lands
            // between the two.
            this.onDragged(client, mouseX, mouseY);
            // Disabled takes precedence over hovered, and the default colour applies otherwise.
            int color = 14737632;
            if (!this.enabled) {
                color = 10526880;
            } else if (this.hovered) {
                color = 16777120;
            }
            // The label is centred for text 8 pixels high: with height 20 it starts (20 - 8) / 2 =
            // 6 pixels down.
            this.drawCenteredString(font, this.text, this.x + this.width / 2, this.y + (this.height - 8) / 2, color);
        }
    }

    /** Called every frame while drawn; sliders follow the mouse here. */
    protected void onDragged(GameClient client, int mouseX, int mouseY) {
    }

    public void mouseReleased(int mouseX, int mouseY) {
    }

    /** True when the button is enabled, shown and under the mouse: the press counts. */
    public boolean onPressed(GameClient client, int mouseX, int mouseY) {
        // Computes the bounds fresh rather than reading hovered, so it gives the right answer even
        // before the first frame and does not update hovered.
        return this.enabled && this.visible && mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
    }

    public boolean isHovered() {
        // This reflects the mouse position at the last render, not the current one.
        return this.hovered;
    }

    /** Whether a press gives the click sound; sliders that are dragged do not. */
    public boolean isPressable() {
        return true;
    }

    /** Re-reads whatever state the button shows; plain buttons have none. */
    public void refresh() {
    }

    public void drawButtonForegroundLayer(int mouseX, int mouseY) {
    }

    public void playSound(SoundEngine soundEngine) {
        soundEngine.play(SimpleSoundInstance.createQuietMaster(SoundEvents.UI_BUTTON_CLICK, 1.0F));
    }

    public int getButtonWidth() {
        return this.width;
    }
}
