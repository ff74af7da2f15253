package unnamed;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayDeque;
import java.util.Deque;

import org.lwjgl.opengl.GL11;

/**
 * The cached GL state. Each setter compares with the last value it sent and only calls GL (through
 * GlTextureCalls) on a change, so all state changes must go through this class.
 */
public final class GlStateManager {

	private static final AlphaTestState alphaState = new AlphaTestState();
	private static final BlendState blendState = new BlendState();
	private static final DepthState depthState = new DepthState();
	private static final FogState fogState = new FogState();
	private static final CullState cullState = new CullState();
	private static final PolygonOffsetState polygonOffsetState = new PolygonOffsetState();
	private static final ColorMaterialState colorMaterialState = new ColorMaterialState();
	private static final ColorMaskState colorMaskState = new ColorMaskState();
	private static final ClearState clearState = new ClearState();
	private static final GlCapability lightingState = new GlCapability(2896);
	private static final GlCapability normalizeState = new GlCapability(2977);
	private static final GlCapability rescaleNormalState = new GlCapability(32826);
	private static final GlCapability lineSmoothState = new GlCapability(2848);
	private static final GlCapability[] texture2DStates = new GlCapability[32];
	private static final int[] boundTextures = new int[32];
	/** The current colour; -1 in a channel forces the next color call through. */
	private static final Color4f colorState = new Color4f(1.0F, 1.0F, 1.0F, 1.0F);
	private static final Deque<Snapshot> stateStack = new ArrayDeque<>();
	private static final FloatBuffer outlineColor = GlBuffers.createFloatBuffer(16);
	private static int activeTextureUnit;
	private static int shadeModel = 7425;
	private static float savedBrightnessX;
	private static float savedBrightnessY;

	static {
		for (int i = 0; i < texture2DStates.length; ++i) {
			texture2DStates[i] = new GlCapability(3553);
		}
	}

	private GlStateManager() {
	}

	// Attribute stack

	public static void pushAttrib() {
		GlTextureCalls.pushAttrib(8256);
	}

	public static void popAttrib() {
		GlTextureCalls.popAttrib();
	}

	/**
	 * Saves the cached switches and colour; popState sets them back through the same setters.
	 */
	public static void pushState() {
		stateStack.push(new Snapshot());
	}

	public static void popState() {
		Snapshot snapshot = stateStack.poll();
		if (snapshot != null) {
			snapshot.restore();
		}
	}

	/**
	 * Back to the settings the HUD and screens draw with.
	 */
	public static void restoreDefaults() {
		color(1.0F, 1.0F, 1.0F, 1.0F);
		disableLighting();
		disableFog();
		enableAlpha();
		alphaFunc(516, 0.1F);
		depthMask(true);
		disableBlend();
		setActiveTexture(GlProgramFunctions.defaultTexUnit);
		enableTexture2D();
	}

	// Alpha test

	public static void disableAlpha() {
		alphaState.state.disable();
	}

	public static void enableAlpha() {
		alphaState.state.enable();
	}

	public static void alphaFunc(int func, float ref) {
		if (func != alphaState.func || ref != alphaState.ref) {
			alphaState.func = func;
			alphaState.ref = ref;
			GlTextureCalls.alphaFunc(func, ref);
		}
	}

	// Lighting

	public static void enableLighting() {
		lightingState.enable();
	}

	public static void disableLighting() {
		lightingState.disable();
	}

	public static void enableColorMaterial() {
		colorMaterialState.state.enable();
	}

	public static void disableColorMaterial() {
		colorMaterialState.state.disable();
	}

	public static void enableNormalize() {
		normalizeState.enable();
	}

	public static void disableNormalize() {
		normalizeState.disable();
	}

	public static void enableRescaleNormal() {
		rescaleNormalState.enable();
	}

	public static void disableRescaleNormal() {
		rescaleNormalState.disable();
	}

	public static void shadeModel(int mode) {
		if (mode != shadeModel) {
			shadeModel = mode;
			GlTextureCalls.shadeModel(mode);
		}
	}

	// Depth

	public static void disableDepth() {
		depthState.state.disable();
	}

	public static void enableDepth() {
		depthState.state.enable();
	}

	public static void depthFunc(int func) {
		if (func != depthState.func) {
			depthState.func = func;
			GlTextureCalls.depthFunc(func);
		}
	}

	public static void depthMask(boolean flag) {
		if (flag != depthState.mask) {
			depthState.mask = flag;
			GlTextureCalls.depthMask(flag);
		}
	}

	// Blending

	public static void disableBlend() {
		blendState.state.disable();
	}

	public static void enableBlend() {
		blendState.state.enable();
	}

	public static void blendFunc(SourceFactor src, DestFactor dst) {
		blendFunc(src.factor, dst.factor);
	}

	public static void blendFunc(int src, int dst) {
		if (src != blendState.srcRgb || dst != blendState.dstRgb || src != blendState.srcAlpha || dst != blendState.dstAlpha) {
			blendState.srcRgb = src;
			blendState.dstRgb = dst;
			blendState.srcAlpha = src;
			blendState.dstAlpha = dst;
			GlTextureCalls.blendFunc(src, dst);
		}
	}

	public static void blendFunc(SourceFactor srcRgb, DestFactor dstRgb, SourceFactor srcAlpha, DestFactor dstAlpha) {
		tryBlendFuncSeparate(srcRgb.factor, dstRgb.factor, srcAlpha.factor, dstAlpha.factor);
	}

	public static void tryBlendFuncSeparate(SourceFactor srcRgb, DestFactor dstRgb, SourceFactor srcAlpha, DestFactor dstAlpha) {
		tryBlendFuncSeparate(srcRgb.factor, dstRgb.factor, srcAlpha.factor, dstAlpha.factor);
	}

	public static void tryBlendFuncSeparate(int srcRgb, int dstRgb, int srcAlpha, int dstAlpha) {
		if (srcRgb != blendState.srcRgb || dstRgb != blendState.dstRgb || srcAlpha != blendState.srcAlpha || dstAlpha != blendState.dstAlpha) {
			blendState.srcRgb = srcRgb;
			blendState.dstRgb = dstRgb;
			blendState.srcAlpha = srcAlpha;
			blendState.dstAlpha = dstAlpha;
			GlTextureCalls.blendFuncSeparate(srcRgb, dstRgb, srcAlpha, dstAlpha);
		}
	}

	public static void enableBlendProfile(BlendProfile profile) {
		profile.apply();
	}

	public static void disableBlendProfile(BlendProfile profile) {
		profile.clean();
	}

	/**
	 * Applies the alpha test and blend a shader program asks for, when it names them.
	 */
	public static void setTextureState(BufferState2 state) {
		if (state == null) {
			return;
		}
		ProgramState alpha = state.getProgram();
		if (alpha != null) {
			alpha.apply();
		}
		ProgramBlendState blend = state.getTextureProgram();
		if (blend != null) {
			blend.apply();
		}
	}

	// Fog

	public static void enableFog() {
		fogState.state.enable();
	}

	public static void disableFog() {
		fogState.state.disable();
	}

	public static void setFog(int mode) {
		if (mode != fogState.mode) {
			fogState.mode = mode;
			GlTextureCalls.fogi(2917, mode);
		}
	}

	public static void setFogStart(float start) {
		if (start != fogState.start) {
			fogState.start = start;
			GlTextureCalls.fogf(2915, start);
		}
	}

	public static void setFogEnd(float end) {
		if (end != fogState.end) {
			fogState.end = end;
			GlTextureCalls.fogf(2916, end);
		}
	}

	// Culling and polygon offset

	public static void enableCull() {
		cullState.state.enable();
	}

	public static void disableCull() {
		cullState.state.disable();
	}

	public static void enablePolygonOffset() {
		polygonOffsetState.fillState.enable();
	}

	public static void disablePolygonOffset() {
		polygonOffsetState.fillState.disable();
	}

	public static void doPolygonOffset(float factor, float units) {
		if (factor != polygonOffsetState.factor || units != polygonOffsetState.units) {
			polygonOffsetState.factor = factor;
			polygonOffsetState.units = units;
			GlTextureCalls.polygonOffset(factor, units);
		}
	}

	public static void enableLineSmooth() {
		lineSmoothState.enable();
	}

	public static void disableLineSmooth() {
		lineSmoothState.disable();
	}

	public static void lineWidth(float width) {
		GlTextureCalls.lineWidth(width);
	}

	// Textures

	public static void setActiveTexture(int texture) {
		int unit = texture - GlProgramFunctions.defaultTexUnit;
		if (unit != activeTextureUnit) {
			activeTextureUnit = unit;
			GlProgramFunctions.setActiveTexture(texture);
		}
	}

	public static int getActiveTexture() {
		return activeTextureUnit + GlProgramFunctions.defaultTexUnit;
	}

	public static void enableTexture2D() {
		texture2DStates[activeTextureUnit].enable();
	}

	public static void disableTexture2D() {
		texture2DStates[activeTextureUnit].disable();
	}

	public static void bindTexture(int texture) {
		if (texture != boundTextures[activeTextureUnit]) {
			boundTextures[activeTextureUnit] = texture;
			GlTextureCalls.bindTexture(3553, texture);
		}
	}

	public static int getBoundTextureId() {
		return boundTextures[activeTextureUnit];
	}

	public static void deleteTexture(int texture) {
		GlTextureCalls.deleteTexture(texture);
		// A deleted name may be handed out again, so no unit may still claim it.
		for (int i = 0; i < boundTextures.length; ++i) {
			if (boundTextures[i] == texture) {
				boundTextures[i] = -1;
			}
		}
	}

	public static void texParameteri(int target, int pname, int param) {
		GlTextureCalls.texParameteri(target, pname, param);
	}

	public static void texParameterf(int target, int pname, float param) {
		GlTextureCalls.texParameterf(target, pname, param);
	}

	public static void texImage2D(int target, int level, int internalFormat, int width, int height, int border, int format, int type, IntBuffer pixels) {
		GlTextureCalls.texImage2D(target, level, internalFormat, width, height, border, format, type, pixels);
	}

	public static void texSubImage2D(int target, int level, int xOffset, int yOffset, int width, int height, int format, int type, IntBuffer pixels) {
		GlTextureCalls.texSubImage2D(target, level, xOffset, yOffset, width, height, format, type, pixels);
	}

	public static void texEnv(int target, int pname, int param) {
		GlTextureCalls.texEnvi(target, pname, param);
	}

	public static void texEnvBuffer(int target, int pname, FloatBuffer params) {
		GlTextureCalls.texEnv(target, pname, params);
	}

	// Lightmap

	public static void enableLightmap() {
		setActiveTexture(GlProgramFunctions.lightmapTexUnit);
		enableTexture2D();
		setActiveTexture(GlProgramFunctions.defaultTexUnit);
	}

	public static void disableLightmap() {
		setActiveTexture(GlProgramFunctions.lightmapTexUnit);
		disableTexture2D();
		setActiveTexture(GlProgramFunctions.defaultTexUnit);
	}

	/**
	 * Points the lightmap at a packed sky/block light value (block light in the low 16 bits);
	 * restoreLightmap puts back the coordinates that were set before.
	 */
	public static void setBrightness(int packedLight) {
		savedBrightnessX = GlProgramFunctions.lastBrightnessX;
		savedBrightnessY = GlProgramFunctions.lastBrightnessY;
		GlProgramFunctions.setLightmapTextureCoords(GlProgramFunctions.lightmapTexUnit, (float) (packedLight & 65535), (float) (packedLight >> 16));
	}

	public static void restoreLightmap() {
		GlProgramFunctions.setLightmapTextureCoords(GlProgramFunctions.lightmapTexUnit, savedBrightnessX, savedBrightnessY);
	}

	// Outline mode: the texture's alpha with a constant team colour

	public static void enableOutlineMode(int color) {
		outlineColor.clear();
		outlineColor.put((float) (color >> 16 & 255) / 255.0F);
		outlineColor.put((float) (color >> 8 & 255) / 255.0F);
		outlineColor.put((float) (color & 255) / 255.0F);
		outlineColor.put((float) (color >> 24 & 255) / 255.0F);
		outlineColor.flip();
		GlTextureCalls.texEnv(8960, 8705, outlineColor);
		GlTextureCalls.texEnvi(8960, 8704, 34160);
		GlTextureCalls.texEnvi(8960, 34161, 7681);
		GlTextureCalls.texEnvi(8960, 34176, 34166);
		GlTextureCalls.texEnvi(8960, 34192, 768);
		GlTextureCalls.texEnvi(8960, 34162, 7681);
		GlTextureCalls.texEnvi(8960, 34184, 5890);
		GlTextureCalls.texEnvi(8960, 34200, 770);
	}

	public static void disableOutlineMode() {
		GlTextureCalls.texEnvi(8960, 8704, 8448);
		GlTextureCalls.texEnvi(8960, 34161, 8448);
		GlTextureCalls.texEnvi(8960, 34162, 8448);
		GlTextureCalls.texEnvi(8960, 34176, 5890);
		GlTextureCalls.texEnvi(8960, 34184, 5890);
		GlTextureCalls.texEnvi(8960, 34192, 768);
		GlTextureCalls.texEnvi(8960, 34200, 770);
	}

	/** First-person overlays (fire, water, in-wall) draw without the alpha test. */
	public static void beginOverlays() {
		disableAlpha();
	}

	public static void endOverlays() {
		enableAlpha();
	}

	// Colour

	public static void colorMask(boolean red, boolean green, boolean blue, boolean alpha) {
		ColorMaskState mask = colorMaskState;
		if (red != mask.red || green != mask.green || blue != mask.blue || alpha != mask.alpha) {
			mask.red = red;
			mask.green = green;
			mask.blue = blue;
			mask.alpha = alpha;
			GlTextureCalls.colorMask(red, green, blue, alpha);
		}
	}

	public static void color(float red, float green, float blue, float alpha) {
		Color4f c = colorState;
		if (red != c.red || green != c.green || blue != c.blue || alpha != c.alpha) {
			c.red = red;
			c.green = green;
			c.blue = blue;
			c.alpha = alpha;
			GlTextureCalls.color4(red, green, blue, alpha);
		}
	}

	public static void color(float red, float green, float blue) {
		color(red, green, blue, 1.0F);
	}

	public static void resetColor() {
		colorState.red = colorState.green = colorState.blue = colorState.alpha = -1.0F;
	}

	public static void clearColor(float red, float green, float blue, float alpha) {
		Color4f c = clearState.color;
		if (red != c.red || green != c.green || blue != c.blue || alpha != c.alpha) {
			c.red = red;
			c.green = green;
			c.blue = blue;
			c.alpha = alpha;
			GlTextureCalls.clearColor(red, green, blue, alpha);
		}
	}

	// Matrices

	public static void matrixMode(int mode) {
		GlTextureCalls.matrixMode(mode);
	}

	public static void loadIdentity() {
		GlTextureCalls.loadIdentity();
	}

	public static void loadMatrix(FloatBuffer matrix) {
		GL11.glLoadMatrix(matrix);
	}

	public static void pushMatrix() {
		GlTextureCalls.pushMatrix();
	}

	public static void popMatrix() {
		GlTextureCalls.popMatrix();
	}

	public static void rotate(float angle, float x, float y, float z) {
		GlTextureCalls.rotate(angle, x, y, z);
	}

	public static void rotate(double angle, double x, double y, double z) {
		GlTextureCalls.rotate((float) angle, (float) x, (float) y, (float) z);
	}

	public static void scale(float x, float y, float z) {
		GlTextureCalls.scale(x, y, z);
	}

	public static void scale(double x, double y, double z) {
		GlTextureCalls.scaleDouble(x, y, z);
	}

	public static void translate(float x, float y, float z) {
		GlTextureCalls.translate(x, y, z);
	}

	public static void translate(double x, double y, double z) {
		GlTextureCalls.translateDouble(x, y, z);
	}

	public static void viewport(int x, int y, int width, int height) {
		GlTextureCalls.viewport(x, y, width, height);
	}

	// Queries

	public static void getFloat(int pname, FloatBuffer params) {
		GlTextureCalls.getFloat(pname, params);
	}

	public static void getInteger(int pname, IntBuffer params) {
		GlTextureCalls.getInteger(pname, params);
	}

	public static String getString(int name) {
		return GL11.glGetString(name);
	}

	public static int getError() {
		return GlTextureCalls.getError();
	}

	// Client arrays, drawing and display lists

	public static void enableClientState(int array) {
		GlTextureCalls.enableClientState(array);
	}

	public static void disableClientState(int array) {
		GlTextureCalls.disableClientState(array);
	}

	public static void vertexPointer(int size, int type, int stride, int offset) {
		GlTextureCalls.vertexPointerOffset(size, type, stride, offset);
	}

	public static void drawArrays(int mode, int first, int count) {
		GlTextureCalls.drawArrays(mode, first, count);
	}

	public static int genLists(int range) {
		return GlTextureCalls.genLists(range);
	}

	public static void deleteLists(int list, int range) {
		GlTextureCalls.deleteLists(list, range);
	}

	public static void newList(int list, int mode) {
		GlTextureCalls.newList(list, mode);
	}

	public static void endList() {
		GlTextureCalls.endList();
	}

	public static void callList(int list) {
		GlTextureCalls.callList(list);
	}

	/** The switches and colour pushState saves. */
	private static final class Snapshot {
		private final boolean alpha = alphaState.state.enabled;
		private final boolean blend = blendState.state.enabled;
		private final boolean depth = depthState.state.enabled;
		private final boolean depthMask = depthState.mask;
		private final boolean cull = cullState.state.enabled;
		private final boolean fog = fogState.state.enabled;
		private final boolean lighting = lightingState.enabled;
		private final boolean colorMaterial = colorMaterialState.state.enabled;
		private final boolean texture = texture2DStates[activeTextureUnit].enabled;
		private final int srcRgb = blendState.srcRgb;
		private final int dstRgb = blendState.dstRgb;
		private final int srcAlpha = blendState.srcAlpha;
		private final int dstAlpha = blendState.dstAlpha;
		private final float red = colorState.red;
		private final float green = colorState.green;
		private final float blue = colorState.blue;
		private final float colorAlpha = colorState.alpha;

		void restore() {
			alphaState.state.setEnabled(alpha);
			blendState.state.setEnabled(blend);
			depthState.state.setEnabled(depth);
			depthMask(depthMask);
			cullState.state.setEnabled(cull);
			fogState.state.setEnabled(fog);
			lightingState.setEnabled(lighting);
			colorMaterialState.state.setEnabled(colorMaterial);
			texture2DStates[activeTextureUnit].setEnabled(texture);
			tryBlendFuncSeparate(srcRgb, dstRgb, srcAlpha, dstAlpha);
			color(red, green, blue, colorAlpha);
		}
	}
}
