/*
 * Forwards the source and destination factors, as one pair, to GlStateManager.blendFunc for code
 * that holds a BlendFuncSetter.
 */
package unnamed;

/**
 * Implements BlendFuncSetter by delegating to GlStateManager.blendFunc.
 */
public final class GlStateBlendFuncSetter implements BlendFuncSetter {

	@Override
	public void setBlendFunc(int srcFactor, int dstFactor, int srcFactorAlpha, int dstFactorAlpha) {
		GlStateManager.blendFunc(srcFactor, dstFactor);
	}
}
