package unnamed;

/**
 * Implements ColorMaskSetter by delegating to GlStateManager.blendFunc.
 */
public final class QuadColorBridge implements ColorMaskSetter {

	@Override
	public void setColorMask(int red, int green, int blue, int alpha) {
		GlStateManager.blendFunc(red, green);
	}
}
