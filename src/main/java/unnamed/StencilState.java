/*
 * Stencil settings: a GlCapability toggle, a StencilFunc, a reference value and three operation
 * codes.
 */
package unnamed;

final class StencilState {

	public final GlCapability state = new GlCapability(2960);
	public final StencilFunc stencilFunc = new StencilFunc();
	public int ref = -1;
	public int failOp = 7680;
	public int zFailOp = 7680;
	public int zPassOp = 7680;

}
