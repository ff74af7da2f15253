/*
 * Places, draws and hit-tests the tabs around the advancements window. Each constant holds its
 * frame's corner on the tabs texture, the frame size and the tab limit. getX and getY give the
 * position of tab index i relative to the window's top-left corner. draw, drawIcon and isMouseOver
 * all start from those positions, so what is drawn and what responds to the mouse always line up.
 */
package unnamed;

/**
 * Where the tabs of the advancements window sit: up to six along the top, six along the bottom,
 * five down the left and five down the right of the 252x140 window. Each tab has a frame from the
 * tabs texture (first, middle and last tabs differ; selected tabs use the frame below) and the
 * icon of its root advancement.
 */
public enum AdvancementTabType {
    ABOVE(0, 0, 28, 32, 6),
    BELOW(84, 0, 28, 32, 6),
    LEFT(0, 64, 32, 28, 5),
    RIGHT(96, 64, 32, 28, 5);

    private final int textureX;
    private final int textureY;
    private final int width;
    private final int height;
    private final int max;

    AdvancementTabType(int textureX, int textureY, int width, int height, int max) {
        this.textureX = textureX;
        this.textureY = textureY;
        this.width = width;
        this.height = height;
        this.max = max;
    }

    public int getMax() {
        return this.max;
    }

    /** Draws the tab's frame; the tabs texture must be bound. */
    public void draw(AdvancementTab tab, int offsetX, int offsetY, boolean selected, int index) {
        int u = this.textureX;
        // Picks the frame column. Index 0 uses the first frame, later indexes the middle frame one
        // width to the right, and index max-1 one more width over. For ABOVE (width 28, max 6):
        // index 0 gives u 0, index 3 gives 28, index 5 gives 56.
        if (index > 0) {
            u += this.width;
        }
        if (index == this.max - 1) {
            u += this.width;
        }
        // The selected frame lies one frame height lower, so ABOVE's v moves from 0 to 32.
        int v = selected ? this.textureY + this.height : this.textureY;
        tab.drawTexturedModalRect(offsetX + this.getX(index), offsetY + this.getY(index), u, v, this.width, this.height);
    }

    /** Draws the item icon centred in the tab. */
    public void drawIcon(int offsetX, int offsetY, int index, ItemRenderer renderer, ItemStack2 stack) {
        int x = offsetX + this.getX(index);
        int y = offsetY + this.getY(index);
        switch (this) {
            case ABOVE:
                x += 6;
                y += 9;
                break;
            case BELOW:
                x += 6;
                y += 6;
                break;
            case LEFT:
                x += 10;
                y += 5;
                break;
            case RIGHT:
                x += 6;
                y += 5;
                break;
        }
        renderer.renderItemIntoGUI(stack, x, y);
    }

    public int getX(int index) {
        switch (this) {
            case ABOVE:
            case BELOW:
                // Along the top and bottom, tabs step by their width plus a 4-pixel gap: ABOVE
                // index 2 sits at x 64.
                return (this.width + 4) * index;
            case LEFT:
                // Every LEFT tab sits at x -28 (-32 + 4), overlapping the window's left edge by 4
                // pixels.
                return -this.width + 4;
            case RIGHT:
                return 248;
            default:
                throw new IllegalStateException("Unknown tab type " + this);
        }
    }

    public int getY(int index) {
        switch (this) {
            case ABOVE:
                // Every ABOVE tab sits at y -28 (-32 + 4), overlapping the window's top edge by 4
                // pixels.
                return -this.height + 4;
            case BELOW:
                return 136;
            case LEFT:
            case RIGHT:
                // Side tabs stack with no gap: index 3 sits at y 84.
                return this.height * index;
            default:
                throw new IllegalStateException("Unknown tab type " + this);
        }
    }

    public boolean isMouseOver(int offsetX, int offsetY, int index, int mouseX, int mouseY) {
        int x = offsetX + this.getX(index);
        int y = offsetY + this.getY(index);
        // The comparisons are strict, so the outermost pixel rows and columns of the frame don't
        // count as over the tab.
        return mouseX > x && mouseX < x + this.width && mouseY > y && mouseY < y + this.height;
    }
}
