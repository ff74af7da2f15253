/*
 * Draws one resource-pack row and handles clicks on it. Subclasses supply the icon binding,
 * format, title and description, while the screen keeps the selected state. drawEntry calls select
 * just before drawing the 32 by 32 icon, so select must leave the icon texture bound.
 */
package unnamed;

/**
 * A row of the resource-pack screen: the pack's icon, title and description. Clicking the icon
 * moves the pack between the available and the selected list.
 */
public abstract class ResourceListEntry implements ListEntry {
    protected final GameClient client;
    protected final ResourcePackScreen list;

    protected ResourceListEntry(GameClient client, ResourcePackScreen list) {
        this.client = client;
        this.list = list;
    }

    /** Binds the pack's icon. */
    protected abstract void select();

    protected abstract int getPackFormat();

    protected abstract String getTitle();

    protected abstract String getDescription();

    /** Whether the pack may be moved between the lists. */
    public boolean isSelectable() {
        return true;
    }

    protected boolean isSelected() {
        return this.list.isSelected(this);
    }

    @Override
    public void drawEntry(int index, int x, int y, int width, int height, int mouseX, int mouseY, boolean hovering, float partialTicks) {
        int format = this.getPackFormat();
        // A pack whose format differs from the screen's PACK_FORMAT gets a coloured rectangle
        // behind its row.
        if (format != ResourcePackScreen.PACK_FORMAT) {
            DrawableGui.drawRect(this.client.tessellator, x - 1, y - 1, x + width - 9, y + height + 1, -8978432);
        }
        this.select();
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        DrawableGui.drawTexturedRect(this.client.tessellator, x, y, 0.0F, 0.0F, 32, 32, 32.0F, 32.0F);
        FontRenderer font = this.client.fontRenderer;
        String title = this.getTitle();
        if (font.getStringWidth(title) > 157) {
            // Titles over 157 pixels are cut so that the cut text plus "..." fits: a 200-pixel
            // title with a 9-pixel ellipsis keeps 148 pixels of text.
            title = font.trimStringToWidth(title, 157 - font.getStringWidth("...")) + "...";
        }
        font.drawStringWithShadow(title, (float) (x + 32 + 2), (float) (y + 1), 16777215);
        int line = 0;
        for (String text : font.listFormattedStringToWidth(this.getDescription(), 157)) {
            // At most two description lines are drawn, at y + 12 and y + 22.
            if (line >= 2) {
                break;
            }
            font.drawStringWithShadow(text, (float) (x + 32 + 2), (float) (y + 12 + 10 * line++), 8421504);
        }
    }

    @Override
    public boolean mousePressed(int index, int x, int y, int button, int mouseX, int mouseY) {
        // Only clicks with mouseX at most 32, the icon's width, toggle the pack; returning true
        // marks the click as handled.
        if (this.isSelectable() && mouseX <= 32) {
            if (this.isSelected()) {
                this.list.deselect(this);
            } else {
                this.list.select(this);
            }
            return true;
        }
        return false;
    }

    @Override
    public void mouseReleased(int index, int x, int y, int button, int mouseX, int mouseY) {
    }

    @Override
    public void tick(int index, int x, int y, float partialTicks) {
    }
}
