// Replaces feder's ImageUtil; written from this project's callers.
package dev.xdark.feder;

import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;

public final class ImageUtil {
	private ImageUtil() {
	}

	/**
	 * A new image with the same color model and its own copy of the pixels.
	 */
	public static BufferedImage copyImage(BufferedImage image) {
		ColorModel model = image.getColorModel();
		return new BufferedImage(model, image.copyData(null), model.isAlphaPremultiplied(), null);
	}

	/**
	 * All pixels as ARGB ints, row by row.
	 */
	public static int[] readImagePixels(BufferedImage image) {
		int width = image.getWidth();
		return image.getRGB(0, 0, width, image.getHeight(), null, 0, width);
	}

	/**
	 * BufferedImage.getRGB over an ARGB pixel array (as readImagePixels gives) whose rows are
	 * scanSize pixels long: copies the width x height region at (sx, sy) into dest, starting at
	 * offset, with rows scanSize apart. dest is returned.
	 */
	public static int[] getRGB(int[] pixels, int sx, int sy, int width, int height, int[] dest, int offset, int scanSize) {
		for (int y = 0; y < height; y++) {
			System.arraycopy(pixels, (sy + y) * scanSize + sx, dest, offset + y * scanSize, width);
		}
		return dest;
	}
}
