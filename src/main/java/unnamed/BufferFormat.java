/*
 * Holds a fixed scale and two offsets and turns them into a viewport by multiplying with the
 * target's size and truncating.
 */
package unnamed;

/**
 * The part of the screen a shader program draws to: a scale and an offset, as fractions of the
 * render size.
 */
public final class BufferFormat {

	private final float scale;
	private final float offsetX;
	private final float offsetY;

	public BufferFormat(float scale, float offsetX, float offsetY) {
		this.scale = scale;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}

	public float getScale() {
		return this.scale;
	}

	public float getOffsetX() {
		return this.offsetX;
	}

	public float getOffsetY() {
		return this.offsetY;
	}

	/** Sets the viewport of this format inside a render target of the given size. */
	public void applyViewport(int width, int height) {
		// For a 1920 by 1080 target with scale 0.5 and offsets 0.5 and 0, the viewport starts at x
		// 960, y 0 and is 960 wide and 540 high.
		GlStateManager.viewport((int) (width * this.offsetX), (int) (height * this.offsetY), (int) (width * this.scale), (int) (height * this.scale));
	}
}
