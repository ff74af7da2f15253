/*
 * Holds a width and height and tests points against them, counting 0 as inside and the size itself
 * as outside: width 320 admits x from 0 to 319, and a zero size contains nothing.
 */
package unnamed;

/**
 * The size of an area starting at 0, 0, such as the screen in GUI pixels.
 */
public final class Bounds {

	private final int width;
	private final int height;

	public Bounds(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return this.width;
	}

	public int getHeight() {
		return this.height;
	}

	public boolean contains(int x, int y) {
		return x >= 0 && y >= 0 && x < this.width && y < this.height;
	}
}
