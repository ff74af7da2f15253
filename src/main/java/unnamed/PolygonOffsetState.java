/*
 * Polygon-offset settings: two GlCapability toggles, with factor and units both zero.
 */
package unnamed;

final class PolygonOffsetState {

	public GlCapability fillState = new GlCapability(32823);
	public GlCapability secondaryState = new GlCapability(10754);
	public float factor = 0;
	public float units = 0;

}
