package unnamed;

/**
 * Implements ColorMaskSetter by delegating to RenderHelper.setColorMask.
 */
public final class QuadColorBridge implements ColorMaskSetter {

	@Override
	public void setColorMask(int red, int green, int blue, int alpha) {
		RenderHelper.setColorMask(red, green);
	}
}
