/*
 * Draws one non-interactive row in the controls list: the translated custom-category label,
 * centred on the screen near the bottom of the row.
 */
package unnamed;

/**
 * Title row above the custom key bindings in the controls list: the category name, centred.
 */
public final class CustomBindingsHeader implements ListEntry {
	/**
	 * Translated once, when the entry is built; a later language change does not affect this
	 * entry.
	 */
	private final String label = LanguageHelper.formatMessage("key.categories.custom");

	public void drawEntry(int index, int x, int y, int width, int height, int mouseX, int mouseY, boolean hovering, float partialTicks) {
		GameClient client = GameClient.getInstance();
		FontRenderer font = client.fontRenderer;
		int labelWidth = font.getStringWidth(this.label);
		// Centred on the whole screen width rather than the x passed in, with the text one pixel
		// above the row's bottom edge.
		font.drawString(this.label, client.currentScreen.width / 2 - labelWidth / 2, y + height - font.fontHeight - 1, 16777215);
	}

	public boolean mousePressed(int index, int x, int y, int button, int mouseX, int mouseY) {
		return false;
	}

	public void mouseReleased(int index, int x, int y, int button, int mouseX, int mouseY) {
	}

	public void tick(int index, int x, int y, float partialTicks) {
	}
}
