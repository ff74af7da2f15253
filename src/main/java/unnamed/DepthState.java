/*
 * Depth settings: a GlCapability toggle, a write mask that starts on, and a comparison function
 * code.
 */
package unnamed;

final class DepthState {
	public GlCapability state = new GlCapability(2929);
	public boolean mask = true;
	public int func = 513;

}
