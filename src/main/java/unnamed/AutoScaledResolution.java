/*
 * Picks the largest whole GUI scale that keeps the scaled display at least 320 by 240, capped by
 * the configured scale, and caches the resulting sizes for the ScaledResolution getters.
 */
package unnamed;

import dev.xdark.clientapi.render.ScaledResolution;

public final class AutoScaledResolution implements ScaledResolution {
	private final double scaledWidthDouble;
	private final double scaledHeightDouble;
	private final int scaledWidth;
	private final int scaledHeight;
	private final int scaleFactor;

	public AutoScaledResolution(GameClient client) {
		int maxScale = GameSettings.guiScale;
		// A configured scale of 0 leaves no practical cap, so only the 320 by 240 minimum stops
		// the loop.
		if (maxScale == 0) {
			maxScale = 1000;
		}
		boolean unicode = client.isUnicode();
		int scale = 1;
		int displayWidth = client.displayWidth;
		int displayHeight = client.displayHeight;
		// For 1920x1080, scale 4 still gives 480x270 but scale 5 gives 384x216, so the loop stops
		// at 4.
		for (; scale < maxScale && displayWidth / (scale + 1) >= 320 && displayHeight / (scale + 1) >= 240; ++scale)
			;
		// In unicode mode an odd scale above 1 drops by one, so 3 becomes 2.
		if (unicode && scale % 2 != 0 && scale != 1) {
			--scale;
		}
		this.scaleFactor = scale;
		this.scaledWidthDouble = (double) displayWidth / scale;
		this.scaledHeightDouble = (double) displayHeight / scale;
		this.scaledWidth = MathHelper.ceil(scaledWidthDouble);
		this.scaledHeight = MathHelper.ceil(scaledHeightDouble);
	}

	@Override
	public int getScaledWidth() {
		return scaledWidth;
	}

	@Override
	public int getScaledHeight() {
		return scaledHeight;
	}

	@Override
	public double getScaledWidth_double() {
		return scaledWidthDouble;
	}

	@Override
	public double getScaledHeight_double() {
		return scaledHeightDouble;
	}

	@Override
	public int getScaleFactor() {
		return scaleFactor;
	}
}
