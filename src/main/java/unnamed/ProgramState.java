/*
 * Stores an alpha comparison function and its reference value. apply enables alpha testing before
 * setting both, and the getters expose them to other code.
 */
package unnamed;

/**
 * The alpha test a shader program asks for: a GL comparison and a reference value.
 */
public final class ProgramState {

	private final int func;
	private final float ref;

	public ProgramState(int func, float ref) {
		this.func = func;
		this.ref = ref;
	}

	public int getFunc() {
		return this.func;
	}

	public float getRef() {
		return this.ref;
	}

	public void apply() {
		GlStateManager.enableAlpha();
		GlStateManager.alphaFunc(this.func, this.ref);
	}
}
