package unnamed;

/**
 * Implements GlCalls by forwarding each call to RenderHelper.
 */
public final class GlCallbacksImpl implements GlCalls {

	@Override
	public void enable(int i) {
		RenderHelper.enable(i);
	}

	@Override
	public void disable(int i) {
		RenderHelper.disable(i);
	}

	@Override
	public void setColor(int mode, float first, float second) {
		RenderHelper.setColor(mode, first, second);
	}
}
