/*
 * A scrolling resource pack list over a caller-supplied entry list, with a bold underlined title
 * above the rows. Subclasses supply only getTitle, and entry lookups read the stored list
 * directly.
 */
package unnamed;

import java.util.List;

public abstract class ResourcePackList extends AbstractEntryList {
	protected final GameClient client2;
	protected final List<ResourceListEntry> entries;

	public ResourcePackList(GameClient client, int width, int height, List<ResourceListEntry> entries) {
		// The list area starts at y 32 and ends at height-51, with 36 px rows; the header is 1.5
		// font heights, truncated, e.g. 13 for a 9 px font.
		super(client, width, height, 32, height - 55 + 4, 36);
		this.client2 = client;
		this.entries = entries;
		this.showSelection = false;
		this.setHasHeader(true, (int) (client.fontRenderer.fontHeight * 1.5F));
	}

	@Override
	protected void renderExtra(int x, int y, Tessellator tessellator) {
		// The title is centred on the list, drawn at top+3 or at y when y is higher.
		final String s = ChatFormatting.UNDERLINE + "" + ChatFormatting.BOLD + this.getTitle();
		this.client2.fontRenderer.drawString(s, x + this.width / 2 - this.client2.fontRenderer.getStringWidth(s) / 2, Math.min(this.top + 3, y), 16777215);
	}

	@Override
	protected void drawEdgeShadows(Tessellator tessellator) {
		super.drawEdgeShadows(tessellator);
	}

	@Override
	protected void drawGradientBackground(int yStart, int yEnd, int xStart, int xEnd) {
		super.drawGradientBackground(yStart, yEnd, xStart, xEnd);
	}

	protected abstract String getTitle();

	public List<ResourceListEntry> getEntries() {
		return entries;
	}

	@Override
	protected int getItemCount() {
		return this.getEntries().size();
	}

	public ResourceListEntry getEntry2(int index) {
		return this.getEntries().get(index);
	}

	@Override
	public int getListWidth() {
		return width;
	}

	@Override
	protected int getScrollbarPosition() {
		return right - 6;
	}

	@Override
	public ListEntry getEntry(int index) {
		return getEntry2(index);
	}
}
