/*
 * Fog settings: a GlCapability toggle, a mode code, a density, and start and end distances.
 */
package unnamed;

final class FogState {

	public GlCapability state = new GlCapability(2912);
	public int mode = 2048;
	public float density = 1;
	public float start = 0;
	public float end = 1;

}
