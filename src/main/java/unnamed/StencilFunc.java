/*
 * Stencil comparison settings: a function code, a mask with all bits set, and a reference value.
 */
package unnamed;

final class StencilFunc {
	public int func = 519;
	public int mask = -1;
	public int ref = -1;
}
