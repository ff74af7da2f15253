/*
 * Generation settings for one coordinate: a GlCapability built from id, a pname code, and param
 * starting at -1.
 */
package unnamed;

final class TexGenCoordState {

	public final GlCapability state;
	public int pname;
	public int param = -1;

	public TexGenCoordState(int pname, int id) {
		this.pname = pname;
		this.state = new GlCapability(id);
	}
}
