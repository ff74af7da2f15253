/*
 * Decodes the image once, in the constructor, into one float triple per pixel, indexed y * width +
 * x as getRGB's scanline layout gives. getData returns the table itself, so callers share and can
 * change the same arrays.
 */
package unnamed;

import java.awt.image.BufferedImage;

/**
 * A lightmap colour table read from an image: the RGB of each pixel as floats 0-1, row by row.
 */
public final class LightMap {

	private final int width;
	private final int height;
	private final float[][] data;

	public LightMap(BufferedImage image) {
		this.width = image.getWidth();
		this.height = image.getHeight();
		int[] pixels = new int[this.width * this.height];
		image.getRGB(0, 0, this.width, this.height, pixels, 0, this.width);
		this.data = new float[pixels.length][3];
		for (int i = 0; i < pixels.length; ++i) {
			int rgb = pixels[i];
			// Alpha is dropped. For example, 0xFF8040 gives red 255/255 = 1.0, green 128/255 ≈
			// 0.502 and blue 64/255 ≈ 0.251.
			this.data[i][0] = (float) (rgb >> 16 & 255) / 255.0F;
			this.data[i][1] = (float) (rgb >> 8 & 255) / 255.0F;
			this.data[i][2] = (float) (rgb & 255) / 255.0F;
		}
	}

	public int getWidth() {
		return this.width;
	}

	public int getHeight() {
		return this.height;
	}

	public float[][] getData() {
		return this.data;
	}
}
