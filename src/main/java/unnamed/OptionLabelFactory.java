/*
 * Builds the name, a colon and the shown value; if that is wider than the given width less 6
 * pixels, the name is trimmed and three dots go before the value.
 */
package unnamed;

/**
 * Builds the text of an option slider: the option's name and its shown value, cut to fit the
 * slider's width.
 */
public final class OptionLabelFactory {

	private OptionLabelFactory() {
	}

	public static String createLabel(FontRenderer font, GameOption2 option, int width) {
		String name = option.getDisplayName();
		String value = option.getDisplayValue(option.getValue());
		String label = name + ": " + value;
		// Keep the value whole and shorten the name while the label is too wide.
		int room = width - 6;
		if (font.getStringWidth(label) > room) {
			String suffix = ": " + value;
			// The name gets the room left after the suffix and the dots, floored at 0; with width
			// 100, a 30-pixel suffix and 10-pixel dots, the name gets 54 pixels.
			String shortName = font.trimStringToWidth(name, Math.max(0, room - font.getStringWidth(suffix) - font.getStringWidth("...")));
			label = shortName + "..." + suffix;
		}
		return label;
	}
}
