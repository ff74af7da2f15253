/*
 * A non-interactive row in the controls list that shows a category title. The name is translated
 * and measured once in the constructor; a later language change needs a new entry.
 */
package unnamed;

/**
 * Title row of one key category in the controls list: the translated category name, centred.
 */
public final class CategoryEntry implements ListEntry {
	private final ControlsList owner;
	private final String label;
	private final int labelWidth;

	public CategoryEntry(ControlsList owner, String category) {
		this.owner = owner;
		this.label = LanguageHelper.formatMessage(category);
		this.labelWidth = owner.client.fontRenderer.getStringWidth(this.label);
	}

	public void drawEntry(int index, int x, int y, int width, int height, int mouseX, int mouseY, boolean hovering, float partialTicks) {
		FontRenderer font = this.owner.client.fontRenderer;
		// x centres on the current screen, not on the row. y puts the text's bottom one pixel
		// above the row's bottom: for y=40, height 20 and font height 9, the text starts at 50.
		font.drawString(this.label, this.owner.client.currentScreen.width / 2 - this.labelWidth / 2, y + height - font.fontHeight - 1, 16777215);
	}

	public boolean mousePressed(int index, int x, int y, int button, int mouseX, int mouseY) {
		// Always false: clicking a title does nothing.
		return false;
	}

	public void mouseReleased(int index, int x, int y, int button, int mouseX, int mouseY) {
	}

	public void tick(int index, int x, int y, float partialTicks) {
	}
}
