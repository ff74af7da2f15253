/*
 * Colour-material settings: a GlCapability toggle plus face and mode codes.
 */
package unnamed;

final class ColorMaterialState {

	public final GlCapability state = new GlCapability(2903);
	public int face = 1032;
	public int mode = 5634;

}
