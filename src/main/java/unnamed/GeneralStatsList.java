/*
 * A read-only scrolling list of every general statistic, one 10-pixel row each. Each row shows the
 * stat's name on the left and its formatted value, read from the screen's statsManager,
 * right-aligned. Rows can't be selected and clicks do nothing. The background, font and values all
 * come from the owning StatsScreen.
 */
package unnamed;

class GeneralStatsList extends ScrollList {
    final StatsScreen screen;

    public GeneralStatsList(StatsScreen screenIn, GameClient mcIn) {
        // The list area runs from y 32 to 64 above the bottom, in 10-pixel rows. getContentHeight
        // assumes the same row height.
        super(mcIn, screenIn.width, screenIn.height, 32, screenIn.height - 64, 10);
        this.screen = screenIn;
        this.setEnabled(false);
    }

    @Override
    protected int getItemCount() {
        return StatList.allStats.size();
    }

    /**
     * Clicking or double-clicking a row has no effect.
     */
    @Override
    protected void elementClicked(int slotIndex, boolean isDoubleClick, int mouseX, int mouseY) {
    }

    @Override
    protected boolean isSelected(int slotIndex) {
        return false;
    }

    @Override
    protected int getContentHeight() {
        return this.getItemCount() * 10;
    }

    @Override
    protected void drawBackground() {
        this.screen.drawDefaultBackground();
    }

    @Override
    protected void drawSlot(int slotIndex, int xPos, int yPos, int heightIn, int mouseXIn, int mouseYIn, float partialTicks) {
        Stat statbase = StatList.allStats.get(slotIndex);
        // Rows alternate between 0xFFFFFF and 0x909090, even rows first.
        this.screen.drawString(this.screen.fontRenderer, statbase.createDisplayName().getUnformattedText(), xPos + 2, yPos + 1, slotIndex % 2 == 0 ? 16777215 : 9474192);
        // Each stat formats its own raw value, so the stat decides how the number reads.
        String s = statbase.format(this.screen.statsManager.getValue(statbase));
        // Right-aligns the value so it ends 213 pixels right of where the name starts.
        this.screen.drawString(this.screen.fontRenderer, s, xPos + 2 + 213 - this.screen.fontRenderer.getStringWidth(s), yPos + 1, slotIndex % 2 == 0 ? 16777215 : 9474192);
    }
}
