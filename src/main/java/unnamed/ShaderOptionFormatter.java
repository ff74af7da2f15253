/*
 * Static formatters that turn option values into button text; floats are rounded to three decimals
 * and lose a trailing ".0", so 2.0 shows "2x" and 0.3333 shows "0.333x".
 */
package unnamed;

/**
 * The value part of a shader option button: on/off, a multiplier, or an antialiasing level.
 */
public final class ShaderOptionFormatter {

	private ShaderOptionFormatter() {
	}

	public static String format(boolean value) {
		return LanguageHelper.formatMessage(value ? "options.on" : "options.off");
	}

	/** A multiplier such as "0.5x". */
	public static String format(float value) {
		return trim(value) + "x";
	}

	/** The hand depth is shown as its multiplier of the normal depth. */
	public static String formatDepth(float value) {
		return trim(value) + "x";
	}

	/** 0 is off; 2 and 4 are the FXAA levels. */
	public static String formatMode(int level) {
		// Any level at or below 0 shows off, and any other level is printed as it is, so 8 gives
		// "FXAA 8x".
		return level <= 0 ? LanguageHelper.formatMessage("options.off") : "FXAA " + level + "x";
	}

	private static String trim(float value) {
		String s = Float.toString(Math.round(value * 1000.0F) / 1000.0F);
		return s.endsWith(".0") ? s.substring(0, s.length() - 2) : s;
	}
}
