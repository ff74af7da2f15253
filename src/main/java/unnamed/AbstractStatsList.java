/*
 * Base for the stats screen's scrolling tables, with rows taken from stats under a header of five
 * 18-pixel column icons. A press on a header cell is caught by onSlotClick, which records it in
 * hoveredColumn and moves the sort state through sortByColumn. renderExtra draws that cell pressed
 * while button 0 is held and draws an arrow by the sorted column. onMouseReleased shows a tooltip
 * with an item's name or a header's translated text.
 */
package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

abstract class AbstractStatsList extends ScrollList {
    /**
     * Header cell being pressed, 0 to 4, or -1 for none; set by onSlotClick and cleared by
     * renderExtra once button 0 is up.
     */
    protected int hoveredColumn = -1;
    /**
     * Never assigned in this class, so a subclass must fill it before getItemCount, getStat or
     * sortByColumn run.
     */
    protected List<ItemStat> stats;
    protected Comparator<ItemStat> comparator;
    protected int sortColumn = -1;
    /**
     * -1 after the first click on a column, 1 after the second, 0 once sorting is cleared.
     */
    protected int sortOrder;
    final StatsScreen parent;

    protected AbstractStatsList(StatsScreen parent, GameClient client) {
        super(client, parent.width, parent.height, 32, parent.height - 64, 20);
        this.parent = parent;
        // Rows can't be selected: the selection box is hidden, elementClicked does nothing and
        // isSelected answers false.
        this.setShowSelectionBox(false);
        this.setHasHeader(true, 20);
    }

    @Override
    protected void elementClicked(int slot, boolean doubleClick, int mouseX, int mouseY) {
    }

    @Override
    protected boolean isSelected(int slot) {
        return false;
    }

    @Override
    public int getListWidth() {
        return 375;
    }

    @Override
    protected int getScrollbarPosition() {
        return this.width / 2 + 140;
    }

    @Override
    protected void drawBackground() {
        parent.drawDefaultBackground();
    }

    @Override
    protected void renderExtra(int mouseX, int mouseY, Tessellator tessellator) {
        if (!MouseInput.isButtonDown(0)) {
            this.hoveredColumn = -1;
        }

        // Each icon ends at offset 115, 165, 215, 265 or 315 from x and starts 18 earlier; texture
        // v 0 is the pressed cell, v 18 the normal one.
        if (this.hoveredColumn == 0) {
            parent.drawTexturedRect(mouseX + 115 - 18, mouseY + 1, 0, 0);
        } else {
            parent.drawTexturedRect(mouseX + 115 - 18, mouseY + 1, 0, 18);
        }

        if (this.hoveredColumn == 1) {
            parent.drawTexturedRect(mouseX + 165 - 18, mouseY + 1, 0, 0);
        } else {
            parent.drawTexturedRect(mouseX + 165 - 18, mouseY + 1, 0, 18);
        }

        if (this.hoveredColumn == 2) {
            parent.drawTexturedRect(mouseX + 215 - 18, mouseY + 1, 0, 0);
        } else {
            parent.drawTexturedRect(mouseX + 215 - 18, mouseY + 1, 0, 18);
        }

        if (this.hoveredColumn == 3) {
            parent.drawTexturedRect(mouseX + 265 - 18, mouseY + 1, 0, 0);
        } else {
            parent.drawTexturedRect(mouseX + 265 - 18, mouseY + 1, 0, 18);
        }

        if (this.hoveredColumn == 4) {
            parent.drawTexturedRect(mouseX + 315 - 18, mouseY + 1, 0, 0);
        } else {
            parent.drawTexturedRect(mouseX + 315 - 18, mouseY + 1, 0, 18);
        }

        // sort direction marker next to the sorted column
        if (this.sortColumn != -1) {
            // The arrow sits at the left edge of the column's click range from onSlotClick; u 18
            // is drawn for sortOrder -1 and u 36 for 1.
            int arrowX = 79;
            int arrowU = 18;
            if (this.sortColumn == 1) {
                arrowX = 129;
            } else if (this.sortColumn == 2) {
                arrowX = 179;
            } else if (this.sortColumn == 3) {
                arrowX = 229;
            } else if (this.sortColumn == 4) {
                arrowX = 279;
            }

            if (this.sortOrder == 1) {
                arrowU = 36;
            }

            parent.drawTexturedRect(mouseX + arrowX, mouseY + 1, arrowU, 0);
        }

    }

    @Override
    protected void onSlotClick(int mouseX, int mouseY) {
        this.hoveredColumn = -1;
        // Ranges are 36 wide with a 50-pixel pitch; mouseX 130 picks column 1, while 120 falls in
        // a gap and leaves -1, so nothing sorts or sounds.
        if (mouseX >= 79 && mouseX < 115) {
            this.hoveredColumn = 0;
        } else if (mouseX >= 129 && mouseX < 165) {
            this.hoveredColumn = 1;
        } else if (mouseX >= 179 && mouseX < 215) {
            this.hoveredColumn = 2;
        } else if (mouseX >= 229 && mouseX < 265) {
            this.hoveredColumn = 3;
        } else if (mouseX >= 279 && mouseX < 315) {
            this.hoveredColumn = 4;
        }

        if (this.hoveredColumn >= 0) {
            this.sortByColumn(this.hoveredColumn);
            this.client.getSoundHandler().play(SimpleSoundInstance.createQuietMaster(SoundEvents.UI_BUTTON_CLICK, 1.0F));
        }

    }

    @Override
    protected final int getItemCount() {
        return this.stats.size();
    }

    protected final ItemStat getStat(int index) {
        return this.stats.get(index);
    }

    protected abstract String getHeaderText(int index);

    /**
     * Subtracting the text width right-aligns the value to end at x. The colour depends on
     * hovered, and a null stat prints a dash.
     */
    protected void drawStatValue(Stat stat, int x, int y, boolean hovered) {
        if (stat != null) {
            String text = stat.format(parent.statsManager.getValue(stat));
            parent.drawString(parent.fontRenderer, text, x - parent.fontRenderer.getStringWidth(text), y + 5, hovered ? 16777215 : 9474192);
        } else {
            String text = "-";
            parent.drawString(parent.fontRenderer, "-", x - parent.fontRenderer.getStringWidth("-"), y + 5, hovered ? 16777215 : 9474192);
        }

    }

    @Override
    protected void onMouseReleased(int mouseX, int mouseY) {
        if (mouseY >= this.top && mouseY <= this.bottom) {
            int slot = this.getSlotAt(mouseX, mouseY);
            // List's left edge: with the 375 width from getListWidth and a screen 427 wide, left
            // is 26.
            int left = (this.width - this.getListWidth()) / 2;
            String header;
            if (slot >= 0) {
                // On a row, only the item icon cell from left+40 to left+60 gives a tooltip.
                if (mouseX < left + 40 || mouseX > left + 40 + 20) {
                    return;
                }

                ItemStat stat = this.getStat(slot);
                this.drawStatTooltip(stat, mouseX, mouseY);
            } else {
                // Header icons are 18 wide, ends included; mouseX left+150 lies in
                // left+147..left+165 and picks header 1.
                if (mouseX >= left + 115 - 18 && mouseX <= left + 115) {
                    header = this.getHeaderText(0);
                } else if (mouseX >= left + 165 - 18 && mouseX <= left + 165) {
                    header = this.getHeaderText(1);
                } else if (mouseX >= left + 215 - 18 && mouseX <= left + 215) {
                    header = this.getHeaderText(2);
                } else if (mouseX >= left + 265 - 18 && mouseX <= left + 265) {
                    header = this.getHeaderText(3);
                } else {
                    if (mouseX < left + 315 - 18 || mouseX > left + 315) {
                        return;
                    }

                    header = this.getHeaderText(4);
                }

                // A header that translates to an empty string shows no box.
                header = LanguageHelper.formatMessage(header, new Object[0]).trim();
                if (!header.isEmpty()) {
                    int textX = mouseX + 12;
                    int textY = mouseY - 12;
                    int textWidth = parent.fontRenderer.getStringWidth(header);
                    // Pads the text by 3 pixels around an 8-pixel line, placed 12 right of and 12
                    // above the pointer, the same layout as drawStatTooltip.
                    parent.drawGradientRect(textX - 3, textY - 3, textX + textWidth + 3, textY + 8 + 3, -1073741824, -1073741824);
                    parent.fontRenderer.drawStringWithShadow(header, textX, textY, -1);
                }

            }
        }
    }

    /**
     * Looks up the stack's translation key plus ".name"; a null stat or an empty name draws
     * nothing.
     */
    protected void drawStatTooltip(ItemStat stat, int mouseX, int mouseY) {
        if (stat != null) {
            BaseItem item = stat.getItem();
            String translationKey = (new ItemStack2(item)).getTranslationKey();
            String name = LanguageHelper.formatMessage(translationKey + ".name", new Object[0]).trim();
            if (!name.isEmpty()) {
                int textX = mouseX + 12;
                int textY = mouseY - 12;
                int textWidth = parent.fontRenderer.getStringWidth(name);
                parent.drawGradientRect(textX - 3, textY - 3, textX + textWidth + 3, textY + 8 + 3, -1073741824, -1073741824);
                parent.fontRenderer.drawStringWithShadow(name, textX, textY, -1);
            }
        }
    }

    /**
     * Clicking one column cycles it from order -1 to 1 to cleared (column -1, order 0), and
     * another column restarts at -1.
     */
    protected void sortByColumn(int column) {
        if (column != this.sortColumn) {
            this.sortColumn = column;
            this.sortOrder = -1;
        } else if (this.sortOrder == -1) {
            this.sortOrder = 1;
        } else {
            this.sortColumn = -1;
            this.sortOrder = 0;
        }

        // The sort runs after the state change, so a comparator that reads sortColumn and
        // sortOrder sees the new values.
        Collections.sort(this.stats, this.comparator);
    }
}
