/*
 * Precomputes a 32-entry table of colors packed as 0xRRGGBB from the bits of each index, with
 * entries 16 to 31 a dimmed copy of 0 to 15.
 */
package unnamed;

public final class ColorPalette {

	public static final int[] PALETTE = buildPalette();

	private ColorPalette() {}

	private static int[] buildPalette() {
		int[] palette = new int[32];

		for (int i = 0; i < 32; i++) {
			// Bit 3 adds 85 to all three channels and bits 2, 1 and 0 add 170 to g, b and a.
			// Example: index 6 gives g=170+85=255, b=170, a=0, so 0xFFAA00; index 22 quarters
			// those to 0x3F2A00.
			int r = (i >> 3 & 1) * 85;
			int g = (i >> 2 & 1) * 170 + r;
			int b = (i >> 1 & 1) * 170 + r;
			int a = (i >> 0 & 1) * 170 + r;

			if (i == 6) {
				g += 85;
			}

			if (i >= 16) {
				g /= 4;
				b /= 4;
				a /= 4;
			}

			palette[i] = (g & 0xff) << 16 | (b & 0xff) << 8 | a & 0xff;
		}
		return palette;
	}
}
