/*
 * Mutable record of alpha-test settings: a GlCapability toggle, a comparison function code and a
 * reference value.
 */
package unnamed;

final class AlphaTestState {

	public GlCapability state = new GlCapability(3008);
	public int func = 519;
	public float ref = -1;

}
