/*
 * Holds blend settings: a GlCapability toggle and four factor codes, source and destination, for
 * RGB and for alpha.
 */
package unnamed;

final class BlendState {

	public GlCapability state = new GlCapability(3042);
	public int srcRgb = 1;
	public int dstRgb = 0;
	public int srcAlpha = 1;
	public int dstAlpha = 0;

}
