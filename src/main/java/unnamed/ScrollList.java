/*
 * Keeps a scroll offset in pixels for a column of equal rows and turns mouse events and button
 * presses into row clicks, header clicks and scrolling. It then draws the rows, a backdrop that
 * moves with them, covers above and below, and a scrollbar. renderList stores the mouse position
 * each frame and handleInput reads that stored position, so the owning screen calls renderList
 * from its draw and handleInput from its mouse handling, as ResourcePackScreen does. Every path
 * that changes amountScrolled ends in clampScroll. Callers may move left and right after
 * construction; the constructor spans 0 to width.
 */
package unnamed;

/**
 * A vertical list of rows slotHeight high between top and bottom, scrolled with the wheel, by
 * dragging the list or its scrollbar, or by two buttons of the screen. Subclasses give the rows
 * (count, drawing, click) and may draw a header of headerHeight above them.
 */
public abstract class ScrollList {
    protected final GameClient client;
    /**
     * Width the rows are centred in: they span getListWidth around width / 2, and the scrollbar
     * sits at width / 2 + 124.
     */
    protected int width;
    /**
     * Bottom edge of the area drawGradientBackground covers below the list.
     */
    protected int height;
    /**
     * Vertical bounds of the visible list; the first row or header starts 4 pixels below top.
     */
    protected int top;
    protected int bottom;
    protected int right;
    protected int left;
    protected final int slotHeight;
    /**
     * Extra content height above the first row; it is 0 unless setHasHeader turned a header on.
     */
    protected int headerHeight;
    protected boolean showSelection = true;
    protected boolean hasHeader;
    private int scrollUpButtonId;
    private int scrollDownButtonId;
    protected int mouseX;
    protected int mouseY;
    /** -1: no drag; -2: just scrolled by a button; otherwise the y of the last drag step. */
    private int initialClickY = -2;
    /**
     * Pixels the content moves per pixel the mouse moves in a drag: 1 on the rows, a negative
     * ratio on the scrollbar.
     */
    private float scrollMultiplier;
    /**
     * How far the content is moved up, in pixels; it lies between 0 and getMaxScroll after each
     * clampScroll.
     */
    private float amountScrolled;
    /**
     * Index of the last clicked row, kept with lastClicked, the system time of that click, to spot
     * double clicks.
     */
    private int selectedElement = -1;
    private long lastClicked;
    /**
     * Gates only drag scrolling in handleInput; clicks, the wheel and the scroll buttons still
     * work when it is false.
     */
    private boolean enabled = true;

    public ScrollList(GameClient client, int width, int height, int top, int bottom, int slotHeight) {
        this.client = client;
        this.width = width;
        this.height = height;
        this.top = top;
        this.bottom = bottom;
        this.slotHeight = slotHeight;
        this.left = 0;
        this.right = width;
    }

    protected abstract int getItemCount();

    protected abstract void elementClicked(int index, boolean doubleClick, int mouseX, int mouseY);

    protected abstract boolean isSelected(int index);

    protected abstract void drawBackground();

    protected abstract void drawSlot(int index, int x, int y, int slotHeight, int mouseX, int mouseY, float partialTicks);

    /** Called instead of drawSlot for rows scrolled out of view. */
    protected void renderOffscreenSlot(int index, int x, int y, float partialTicks) {
    }

    /**
     * Example: five rows of 36 with a 20 pixel header give 200.
     */
    protected int getContentHeight() {
        return this.getItemCount() * this.slotHeight + this.headerHeight;
    }

    public int getListWidth() {
        return 220;
    }

    /**
     * 124 is half the 220 row width plus 14, so the 6 pixel scrollbar starts 14 pixels right of
     * rows centred on width / 2. left is not added.
     */
    protected int getScrollbarPosition() {
        return this.width / 2 + 124;
    }

    /** Draws the header; x and y are the top left of the first row's area. */
    protected void renderExtra(int x, int y, Tessellator tessellator) {
    }

    /** A click in the header, relative to its top left. */
    protected void onSlotClick(int mouseX, int mouseY) {
    }

    /** Called at the end of each frame, over everything else: tooltips of the rows and header. */
    protected void onMouseReleased(int mouseX, int mouseY) {
    }

    public void setShowSelectionBox(boolean show) {
        this.showSelection = show;
    }

    public void setHasHeader(boolean hasHeader, int headerHeight) {
        this.hasHeader = hasHeader;
        this.headerHeight = headerHeight;
        // A header height given together with false is dropped, so the content height and the row
        // positions ignore it.
        if (!hasHeader) {
            this.headerHeight = 0;
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Ids of the screen buttons that scroll the list up and down; actionPerformed acts on them. */
    public void setScrollButtonIds(int scrollUpButtonId, int scrollDownButtonId) {
        this.scrollUpButtonId = scrollUpButtonId;
        this.scrollDownButtonId = scrollDownButtonId;
    }

    public void actionPerformed(ButtonWidget button) {
        if (button.enabled) {
            if (button.id == this.scrollUpButtonId) {
                // Each press moves two thirds of a row, rounded down: slotHeight 36 gives 24
                // pixels.
                this.amountScrolled -= (float) (this.slotHeight * 2 / 3);
                // -2 stops the still-held mouse button from turning this press into a drag in
                // handleInput until it is released.
                this.initialClickY = -2;
                this.clampScroll();
            } else if (button.id == this.scrollDownButtonId) {
                this.amountScrolled += (float) (this.slotHeight * 2 / 3);
                this.initialClickY = -2;
                this.clampScroll();
            }
        }
    }

    public int getScrollAmount() {
        return (int) this.amountScrolled;
    }

    /**
     * Uses the mouseX stored by the last renderList but the mouseY given; both bounds are
     * inclusive.
     */
    public boolean isHovered(int mouseY) {
        return mouseY >= this.top && mouseY <= this.bottom && this.mouseX >= this.left && this.mouseX <= this.right;
    }

    /** The row under the point, or -1. */
    public int getSlotAt(int mouseX, int mouseY) {
        // Rows span getListWidth centred on left + width / 2, and the scrollbar column is
        // excluded.
        int rowLeft = this.left + this.width / 2 - this.getListWidth() / 2;
        int rowRight = this.left + this.width / 2 + this.getListWidth() / 2;
        // The 4 is the gap renderList leaves above the first row. Example: top 32, no header, no
        // scroll, slotHeight 36 and mouseY 80 give relY 44, which is row 1.
        int relY = mouseY - this.top - this.headerHeight + (int) this.amountScrolled - 4;
        int index = relY / this.slotHeight;
        // relY >= 0 is needed because integer division truncates toward zero: a relY of -10 would
        // still give row 0.
        return mouseX < this.getScrollbarPosition() && mouseX >= rowLeft && mouseX <= rowRight && index >= 0 && relY >= 0 && index < this.getItemCount() ? index : -1;
    }

    private int getMaxScroll() {
        // Example: content 180 in a view from 32 to 132 gives 180 - 96 = 84. Content that fits
        // gives 0.
        return Math.max(0, this.getContentHeight() - (this.bottom - this.top - 4));
    }

    private void clampScroll() {
        this.amountScrolled = MathHelper.clamp(this.amountScrolled, 0.0F, (float) this.getMaxScroll());
    }

    /** Reads the mouse event the screen is handling: clicks on rows or the header, drags, the wheel. */
    public void handleInput() {
        // Nothing reaches the list, not even the wheel, while the stored mouse position is outside
        // it.
        if (!this.isHovered(this.mouseY)) {
            return;
        }
        // A fresh left press on a row reports a row click, and one above the first row reports a
        // header click.
        if (MouseInput.getEventButton() == 0 && MouseInput.isEventButtonDown() && this.mouseY >= this.top && this.mouseY <= this.bottom) {
            // The row span here is centred on width / 2 alone.
            int rowLeft = (this.width - this.getListWidth()) / 2;
            int rowRight = (this.width + this.getListWidth()) / 2;
            int relY = this.mouseY - this.top - this.headerHeight + (int) this.amountScrolled - 4;
            int index = relY / this.slotHeight;
            if (index < this.getItemCount() && this.mouseX >= rowLeft && this.mouseX <= rowRight && index >= 0 && relY >= 0) {
                // A second click on the same row within 250 ms counts as a double click.
                boolean doubleClick = index == this.selectedElement && GameClient.getSystemTime() - this.lastClicked < 250L;
                this.elementClicked(index, doubleClick, this.mouseX, this.mouseY);
                this.selectedElement = index;
                this.lastClicked = GameClient.getSystemTime();
            } else if (this.mouseX >= rowLeft && this.mouseX <= rowRight && relY < 0) {
                // The y passed is measured from the header's top, which renderList draws at top +
                // 4 - amountScrolled.
                this.onSlotClick(this.mouseX - rowLeft, this.mouseY - this.top + (int) this.amountScrolled - 4);
            }
        }
        // While the left button is held, initialClickY runs a small state machine: -1 means the
        // press is new, 0 or more is the last drag y, and -2 blocks dragging until release.
        if (MouseInput.isButtonDown(0) && this.enabled) {
            if (this.initialClickY == -1) {
                boolean startDrag = true;
                // A press between top and bottom starts a drag from this y; a press outside sets
                // -2, so the held button never drags.
                if (this.mouseY >= this.top && this.mouseY <= this.bottom) {
                    int scrollbarX = this.getScrollbarPosition();
                    if (this.mouseX >= scrollbarX && this.mouseX <= scrollbarX + 6) {
                        // On the scrollbar the drag moves the knob, so the list moves faster.
                        this.scrollMultiplier = -1.0F;
                        // The multiplier becomes -maxScroll / (view - knob). Example: view 100 and
                        // content 180 give knob 55, maxScroll 84 and -84/45, about -1.87, so
                        // dragging the knob 10 pixels down scrolls about 19 pixels further down
                        // the list.
                        int maxScroll = this.getMaxScroll();
                        // A floor of 1 keeps the ratio finite when nothing can scroll.
                        if (maxScroll < 1) {
                            maxScroll = 1;
                        }
                        int view = this.bottom - this.top;
                        // Math.max keeps an empty list from dividing by zero. The knob is at least
                        // 32 and at most view - 8 pixels long.
                        int knob = MathHelper.clamp(view * view / Math.max(1, this.getContentHeight()), 32, view - 8);
                        this.scrollMultiplier /= (float) (view - knob) / (float) maxScroll;
                    } else {
                        // On the rows the content follows the mouse: dragging 10 pixels down
                        // lowers amountScrolled by 10.
                        this.scrollMultiplier = 1.0F;
                    }
                } else {
                    startDrag = false;
                }
                this.initialClickY = startDrag ? this.mouseY : -2;
            } else if (this.initialClickY >= 0) {
                // Each step applies only the motion since the last step, then moves the anchor to
                // the current y.
                this.amountScrolled -= (float) (this.mouseY - this.initialClickY) * this.scrollMultiplier;
                this.initialClickY = this.mouseY;
            }
        } else {
            // Releasing the button re-arms the next press as a new one.
            this.initialClickY = -1;
        }
        int wheel = MouseInput.getEventDwheel();
        if (wheel != 0) {
            // Only the wheel's sign counts: any upward turn scrolls half a row up, which is 18
            // pixels for slotHeight 36.
            this.amountScrolled += (float) ((wheel > 0 ? -1 : 1) * this.slotHeight / 2);
        }
        this.clampScroll();
    }

    public void renderList(int mouseX, int mouseY, float partialTicks) {
        // Stored for handleInput and isHovered, which run between frames.
        this.mouseX = mouseX;
        this.mouseY = mouseY;
        this.drawBackground();
        int scrollbarX = this.getScrollbarPosition();
        int scrollbarRight = scrollbarX + 6;
        // Clamped before drawing, so a list that lost rows since the last input never shows past
        // its end.
        this.clampScroll();
        GlStateManager.disableLighting();
        GlStateManager.disableFog();
        Tessellator tessellator = this.client.tessellator;
        BufferBuilder buffer = tessellator.getBuffer();
        // The list area shows the backdrop texture darker than the screen, moving with the rows.
        this.client.getTextureManager().bindTexture(DrawableGui.optionsBackground);
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        // The texture repeats every 32 pixels, and adding amountScrolled to v makes it scroll with
        // the rows.
        float f = 32.0F;
        buffer.begin(7, VertexFormats.chunkFormat);
        buffer.pos((double) this.left, (double) this.bottom, 0.0D).tex((double) ((float) this.left / f), (double) ((float) (this.bottom + (int) this.amountScrolled) / f)).color(32, 32, 32, 255).endVertex();
        buffer.pos((double) this.right, (double) this.bottom, 0.0D).tex((double) ((float) this.right / f), (double) ((float) (this.bottom + (int) this.amountScrolled) / f)).color(32, 32, 32, 255).endVertex();
        buffer.pos((double) this.right, (double) this.top, 0.0D).tex((double) ((float) this.right / f), (double) ((float) (this.top + (int) this.amountScrolled) / f)).color(32, 32, 32, 255).endVertex();
        buffer.pos((double) this.left, (double) this.top, 0.0D).tex((double) ((float) this.left / f), (double) ((float) (this.top + (int) this.amountScrolled) / f)).color(32, 32, 32, 255).endVertex();
        tessellator.draw();
        // Rows start 2 pixels inside the centred row span and 4 pixels below top, moved up by the
        // scroll. The header is drawn there, and the rows start headerHeight below it.
        int rowLeft = this.left + this.width / 2 - this.getListWidth() / 2 + 2;
        int rowTop = this.top + 4 - (int) this.amountScrolled;
        if (this.hasHeader) {
            this.renderExtra(rowLeft, rowTop, tessellator);
        }
        this.drawRows(rowLeft, rowTop, mouseX, mouseY, partialTicks);
        // Rows are not clipped, so the covers above top and below bottom are drawn after them,
        // with depth testing off, to hide rows scrolled past the edges.
        GlStateManager.disableDepth();
        this.drawGradientBackground(0, this.top, 255, 255);
        this.drawGradientBackground(this.bottom, this.height, 255, 255);
        GlStateManager.enableBlend();
        // 770 and 771 are GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA for colour, and 7425 is
        // GL_SMOOTH, so the edge shadows fade between their vertex colours. Textures are off
        // because fillRect and the shadows use plain colours.
        GlStateManager.tryBlendFuncSeparate(770, 771, 0, 1);
        GlStateManager.disableAlpha();
        GlStateManager.shadeModel(7425);
        GlStateManager.disableTexture2D();
        this.drawEdgeShadows(tessellator);
        int maxScroll = this.getMaxScroll();
        // No scrollbar is drawn when the content fits.
        if (maxScroll > 0) {
            int view = this.bottom - this.top;
            int knob = MathHelper.clamp(view * view / this.getContentHeight(), 32, view - 8);
            // Example: view 100, knob 55, maxScroll 84 and amountScrolled 42 give a knob 22 pixels
            // below top, halfway along its 45 pixel travel.
            int knobTop = (int) this.amountScrolled * (view - knob) / maxScroll + this.top;
            if (knobTop < this.top) {
                knobTop = this.top;
            }
            // A black track, then a grey knob, then a lighter knob one pixel smaller on the right
            // and bottom, which leaves a darker edge there.
            this.fillRect(tessellator, scrollbarX, this.top, scrollbarRight, this.bottom, 0, 0, 0, 255);
            this.fillRect(tessellator, scrollbarX, knobTop, scrollbarRight, knobTop + knob, 128, 128, 128, 255);
            this.fillRect(tessellator, scrollbarX, knobTop, scrollbarRight - 1, knobTop + knob - 1, 192, 192, 192, 255);
        }
        // Restores the state changed above; 7424 is GL_FLAT.
        GlStateManager.enableTexture2D();
        GlStateManager.shadeModel(7424);
        GlStateManager.enableAlpha();
        GlStateManager.disableBlend();
        this.onMouseReleased(mouseX, mouseY);
    }

    private void drawRows(int rowLeft, int rowTop, int mouseX, int mouseY, float partialTicks) {
        int count = this.getItemCount();
        Tessellator tessellator = this.client.tessellator;
        for (int i = 0; i < count; ++i) {
            // Row i sits i row heights below rowTop, past the header. h leaves a 4 pixel gap
            // between rows.
            int y = rowTop + i * this.slotHeight + this.headerHeight;
            int h = this.slotHeight - 4;
            // Rows wholly outside top and bottom also get renderOffscreenSlot. Every row, visible
            // or not, then goes on to the selection box and drawSlot.
            if (y > this.bottom || y + h < this.top) {
                this.renderOffscreenSlot(i, rowLeft, y, partialTicks);
            }
            if (this.showSelection && this.isSelected(i)) {
                // The box spans the full row width: a grey rectangle 2 pixels outside the row,
                // then a black one 1 pixel smaller, leaving a one pixel grey border.
                int boxLeft = this.left + (this.width / 2 - this.getListWidth() / 2);
                int boxRight = this.left + this.width / 2 + this.getListWidth() / 2;
                GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
                GlStateManager.disableTexture2D();
                this.fillRect(tessellator, boxLeft, y - 2, boxRight, y + h + 2, 128, 128, 128, 255);
                this.fillRect(tessellator, boxLeft + 1, y - 1, boxRight - 1, y + h + 1, 0, 0, 0, 255);
                GlStateManager.enableTexture2D();
            }
            this.drawSlot(i, rowLeft, y, h, mouseX, mouseY, partialTicks);
        }
    }

    /**
     * Draws one quad in a single colour. Callers turn textures off first, as drawRows and
     * renderList do.
     */
    private void fillRect(Tessellator tessellator, int x1, int y1, int x2, int y2, int r, int g, int b, int a) {
        BufferBuilder buffer = tessellator.getBuffer();
        buffer.begin(7, VertexFormats.lineFormat);
        buffer.pos((double) x1, (double) y2, 0.0D).color(r, g, b, a).endVertex();
        buffer.pos((double) x2, (double) y2, 0.0D).color(r, g, b, a).endVertex();
        buffer.pos((double) x2, (double) y1, 0.0D).color(r, g, b, a).endVertex();
        buffer.pos((double) x1, (double) y1, 0.0D).color(r, g, b, a).endVertex();
        tessellator.draw();
    }

    /** Dark fades four pixels deep just inside the top and bottom edges of the list. */
    protected void drawEdgeShadows(Tessellator tessellator) {
        // Alpha runs from opaque at the edge to clear 4 pixels in. The fade relies on the blending
        // and smooth shading that renderList sets before calling this.
        BufferBuilder buffer = tessellator.getBuffer();
        buffer.begin(7, VertexFormats.lineFormat);
        buffer.pos((double) this.left, (double) (this.top + 4), 0.0D).color(0, 0, 0, 0).endVertex();
        buffer.pos((double) this.right, (double) (this.top + 4), 0.0D).color(0, 0, 0, 0).endVertex();
        buffer.pos((double) this.right, (double) this.top, 0.0D).color(0, 0, 0, 255).endVertex();
        buffer.pos((double) this.left, (double) this.top, 0.0D).color(0, 0, 0, 255).endVertex();
        tessellator.draw();
        buffer.begin(7, VertexFormats.lineFormat);
        buffer.pos((double) this.left, (double) this.bottom, 0.0D).color(0, 0, 0, 255).endVertex();
        buffer.pos((double) this.right, (double) this.bottom, 0.0D).color(0, 0, 0, 255).endVertex();
        buffer.pos((double) this.right, (double) (this.bottom - 4), 0.0D).color(0, 0, 0, 0).endVertex();
        buffer.pos((double) this.left, (double) (this.bottom - 4), 0.0D).color(0, 0, 0, 0).endVertex();
        tessellator.draw();
    }

    /** Covers the screen between startY and endY with the backdrop texture, fading from startAlpha to endAlpha. */
    protected void drawGradientBackground(int startY, int endY, int startAlpha, int endAlpha) {
        Tessellator tessellator = this.client.tessellator;
        BufferBuilder buffer = tessellator.getBuffer();
        // Spans left to left + width. With both alphas at 255, as renderList passes, it covers
        // fully. The texture repeats every 32 pixels and is darkened to 64.
        this.client.getTextureManager().bindTexture(DrawableGui.optionsBackground);
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        float f = 32.0F;
        buffer.begin(7, VertexFormats.chunkFormat);
        buffer.pos((double) this.left, (double) endY, 0.0D).tex(0.0D, (double) ((float) endY / f)).color(64, 64, 64, endAlpha).endVertex();
        buffer.pos((double) (this.left + this.width), (double) endY, 0.0D).tex((double) ((float) this.width / f), (double) ((float) endY / f)).color(64, 64, 64, endAlpha).endVertex();
        buffer.pos((double) (this.left + this.width), (double) startY, 0.0D).tex((double) ((float) this.width / f), (double) ((float) startY / f)).color(64, 64, 64, startAlpha).endVertex();
        buffer.pos((double) this.left, (double) startY, 0.0D).tex(0.0D, (double) ((float) startY / f)).color(64, 64, 64, startAlpha).endVertex();
        tessellator.draw();
    }
}
