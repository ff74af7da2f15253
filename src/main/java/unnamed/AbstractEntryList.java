/*
 * Turns a ScrollList into rows that draw themselves: subclasses supply getEntry, and drawing,
 * off-screen ticks, presses and releases are forwarded to that entry. Presses and releases reach
 * the entry with coordinates relative to the row's top-left corner. A press that an entry accepts
 * disables the list until the next release, which every entry receives before the list is enabled
 * again.
 */
package unnamed;

/**
 * Scroll list whose rows draw and handle input through ListEntry.
 */
public abstract class AbstractEntryList extends ScrollList {

	public AbstractEntryList(GameClient client, int screenWidth, int screenHeight, int top, int bottom, int slotHeight) {
		super(client, screenWidth, screenHeight, top, bottom, slotHeight);
	}

	@Override
	protected void elementClicked(int i, boolean doubleClick, int mouseX, int mouseY) {
		
	}

	@Override
	protected boolean isSelected(int selected) {
		return false;
	}

	@Override
	protected void drawBackground() {

	}

	@Override
	protected void drawSlot(int slotNum, int x, int top, int slotHeight, int mouseX, int mouseY, float renderPartialTicks) {
		// The hovered flag is true only when the mouse is over the list area and the slot under
		// the cursor is this one.
		this.getEntry(slotNum).drawEntry(slotNum, x, top, this.getListWidth(), slotHeight, mouseX, mouseY, this.isHovered(mouseY) && this.getSlotAt(mouseX, mouseY) == slotNum, renderPartialTicks);
	}

	@Override
	protected void renderOffscreenSlot(int i, int x, int y, float renderPartialTicks) {
		this.getEntry(i).tick(i, x, y, renderPartialTicks);
	}
	
	public boolean mousePressed(int mouseX, int mouseY, int state) {
		if(this.isHovered(mouseY)) {
			int id = getSlotAt(mouseX, mouseY);
			if(id >= 0) {
				// Row top is the list top plus 4, minus the scroll offset, plus id rows and the
				// header; e.g. top 32, scroll 10, id 2, slotHeight 24, header 0 gives 74.
				int slotTop = top + 4 - getScrollAmount() + id * slotHeight + headerHeight;
				// Row left is the left edge of the centred list width, plus 2.
				int slotLeft = left + this.width / 2 - getListWidth() / 2 + 2;
				if(this.getEntry(id).mousePressed(id, mouseX, mouseY, state, mouseX - slotLeft, mouseY - slotTop)) {
					// The list stays disabled until mouseReleased enables it again.
					setEnabled(false);
					return true;
				}
			}
		}
		return false;
	}
	
	public boolean mouseReleased(int mouseX, int mouseY, int state) {
		for(int i = 0; i < getItemCount(); ++i) {
			int slotTop = top + 4 - getScrollAmount() + i * slotHeight + headerHeight;
			int slotLeft = left + this.width / 2 - getListWidth() / 2 + 2;
			// Every entry gets the release, not just the one that was pressed, and the method
			// always returns false.
			this.getEntry(i).mouseReleased(i, mouseX, mouseY, state, mouseX - slotLeft, mouseY - slotTop);
		}
		this.setEnabled(true);
		
		return false;
	}

	public abstract ListEntry getEntry(int i);
}
