/*
 * Face-culling settings: a GlCapability toggle and the current face code.
 */
package unnamed;

final class CullState {
	public GlCapability state = new GlCapability(2884);
	public int face = 1029;

}
