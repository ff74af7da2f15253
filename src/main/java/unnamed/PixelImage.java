/*
 * Wraps a BufferedImage with a pixel array that ClientUtil.readPixels fills on first use; setImage
 * clears that cache, but assigning the public image field directly does not.
 */
package unnamed;

import java.awt.image.BufferedImage;

public final class PixelImage {
	public BufferedImage image;
	private int[] pixelCache;

	public PixelImage(BufferedImage image) {
		this.image = image;
	}

	public void setImage(BufferedImage image) {
		this.image = image;
		pixelCache = null;
	}

	public int[] getPixels() {
		int[] pixels = pixelCache;
		if (pixels == null) {
			pixelCache = pixels = ClientUtil.readPixels(image);
		}

		return pixels;
	}
}
