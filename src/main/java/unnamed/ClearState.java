/*
 * Clear defaults: a depth of 1 and an RGBA colour of all zeros.
 */
package unnamed;

final class ClearState {

	public double depth = 1;
	public Color4f color = new Color4f(0, 0, 0, 0);
}
