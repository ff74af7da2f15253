/*
 * Stores separate source and destination factors for colour and alpha; apply enables blending and
 * then sets all four, in the order the constructor takes them.
 */
package unnamed;

/**
 * The blend factors a shader program asks for.
 */
public final class ProgramBlendState {

	private final int srcRgb;
	private final int dstRgb;
	private final int srcAlpha;
	private final int dstAlpha;

	public ProgramBlendState(int srcRgb, int dstRgb, int srcAlpha, int dstAlpha) {
		this.srcRgb = srcRgb;
		this.dstRgb = dstRgb;
		this.srcAlpha = srcAlpha;
		this.dstAlpha = dstAlpha;
	}

	public void apply() {
		GlStateManager.enableBlend();
		GlStateManager.tryBlendFuncSeparate(this.srcRgb, this.dstRgb, this.srcAlpha, this.dstAlpha);
	}
}
