/*
 * Logic-op settings: a GlCapability toggle and the current mode code.
 */
package unnamed;

final class LogicOpState {

	public final GlCapability state = new GlCapability(3058);
	public int mode = 5379;

}
