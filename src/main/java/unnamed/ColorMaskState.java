/*
 * Per-channel colour write mask; all four channels start enabled.
 */
package unnamed;

final class ColorMaskState {

	public boolean red = true;
	public boolean green = true;
	public boolean blue = true;
	public boolean alpha = true;

}
