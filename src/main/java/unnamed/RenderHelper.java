/*
 * Switches the fixed-function lighting for models and items on and off. enableStandardItemLighting
 * turns on two lights with fixed directions and colours, and disableStandardItemLighting turns the
 * same state off. The GUI variant sets the same lights up under a temporary rotation. Every light
 * parameter passes through the one shared buffer that setColorBuffer refills.
 */
package unnamed;

import java.nio.FloatBuffer;

/**
 * The two fixed-function lights that models and items are lit with.
 */
public final class RenderHelper {

	/**
	 * Shared by every light call and holding one four-value parameter at a time, so each value
	 * must be used before the next setColorBuffer call.
	 */
	private static final FloatBuffer COLOR_BUFFER = GlBuffers.createFloatBuffer(4);
	/**
	 * Unit direction: (0.2, 1, -0.7) has length about 1.237, giving roughly (0.162, 0.808,
	 * -0.566).
	 */
	private static final float[] LIGHT0_POS = normalize(0.2F, 1.0F, -0.7F);
	private static final float[] LIGHT1_POS = normalize(-0.2F, 1.0F, 0.7F);

	private RenderHelper() {
	}

	private static float[] normalize(float x, float y, float z) {
		float len = (float) Math.sqrt(x * x + y * y + z * z);
		return new float[] {x / len, y / len, z / len};
	}

	public static void disableStandardItemLighting() {
		GlStateManager.disableLighting();
		GlTextureCalls.disable(16384);
		GlTextureCalls.disable(16385);
		GlStateManager.disableColorMaterial();
	}

	/**
	 * Lights in the current model-view space, so call it after the camera transform.
	 */
	public static void enableStandardItemLighting() {
		GlStateManager.enableLighting();
		GlTextureCalls.enable(16384);
		GlTextureCalls.enable(16385);
		GlStateManager.enableColorMaterial();
		GlTextureCalls.colorMaterial(1032, 5634);
		GlTextureCalls.light(16384, 4611, setColorBuffer(LIGHT0_POS[0], LIGHT0_POS[1], LIGHT0_POS[2], 0.0F));
		GlTextureCalls.light(16384, 4609, setColorBuffer(0.6F, 0.6F, 0.6F, 1.0F));
		GlTextureCalls.light(16384, 4608, setColorBuffer(0.0F, 0.0F, 0.0F, 1.0F));
		GlTextureCalls.light(16384, 4610, setColorBuffer(0.0F, 0.0F, 0.0F, 1.0F));
		GlTextureCalls.light(16385, 4611, setColorBuffer(LIGHT1_POS[0], LIGHT1_POS[1], LIGHT1_POS[2], 0.0F));
		GlTextureCalls.light(16385, 4609, setColorBuffer(0.6F, 0.6F, 0.6F, 1.0F));
		GlTextureCalls.light(16385, 4608, setColorBuffer(0.0F, 0.0F, 0.0F, 1.0F));
		GlTextureCalls.light(16385, 4610, setColorBuffer(0.0F, 0.0F, 0.0F, 1.0F));
		GlStateManager.shadeModel(7424);
		GlTextureCalls.lightModel(2899, setColorBuffer(0.4F, 0.4F, 0.4F, 1.0F));
	}

	/**
	 * The item lights turned to face a GUI slot.
	 */
	public static void enableGUIStandardItemLighting() {
		// The rotation only reaches the light directions taken during enableStandardItemLighting;
		// popMatrix then restores the model-view matrix so later drawing is not turned.
		GlStateManager.pushMatrix();
		GlStateManager.rotate(-30.0F, 0.0F, 1.0F, 0.0F);
		GlStateManager.rotate(165.0F, 1.0F, 0.0F, 0.0F);
		enableStandardItemLighting();
		GlStateManager.popMatrix();
	}

	private static FloatBuffer setColorBuffer(float a, float b, float c, float d) {
		// Clear then flip leaves position 0 and limit 4, so the reader sees exactly the four
		// values just written.
		COLOR_BUFFER.clear();
		COLOR_BUFFER.put(a).put(b).put(c).put(d);
		COLOR_BUFFER.flip();
		return COLOR_BUFFER;
	}
}
