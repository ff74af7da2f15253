/*
 * Routing differs from the method names: enable calls setActiveTexture, disable calls
 * setClientActiveTexture, and setColor passes its mode and two floats to setLightmapTextureCoords.
 */
package unnamed;

/**
 * Implements GlCalls by forwarding each call to GlProgramFunctions.
 */
public final class GlCallbacksImpl implements GlCalls {

	@Override
	public void enable(int i) {
		GlProgramFunctions.setActiveTexture(i);
	}

	@Override
	public void disable(int i) {
		GlProgramFunctions.setClientActiveTexture(i);
	}

	@Override
	public void setColor(int mode, float first, float second) {
		GlProgramFunctions.setLightmapTextureCoords(mode, first, second);
	}
}
