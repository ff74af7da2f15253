/*
 * Global static fields with no synchronization; applyShaderPack writes shadersActive, and the
 * texture and chunk code read the rest. The filter settings are indexes into the two value arrays
 * rather than GL values themselves. getCenterDistance folds shadersActive and shadowsEnabled into
 * one number, so callers get 0 whenever shaders or shadows are off.
 */
package unnamed;

/**
 * The current shader pack settings and values that the texture and chunk code read: whether
 * shaders run, the normal/specular maps, texture filters, the atlas size uniform, the sun path
 * rotation and the shadow distance.
 */
public final class ShaderState {

	public static boolean shadersActive;
	public static boolean normalMapEnabled;
	public static boolean specularMapEnabled;
	/** GL min filters, indexed by the *MinFilter settings. */
	public static final int[] minFilterValues = {9728, 9984, 9986};
	/** GL mag filters, indexed by the *MagFilter settings. */
	public static final int[] magFilterValues = {9728, 9729};
	public static int baseMinFilter;
	public static int baseMagFilter;
	public static int normalMinFilter;
	/**
	 * Starts at 1, the second entry of magFilterValues, while the other filter settings start at
	 * 0.
	 */
	public static int normalMagFilter = 1;
	public static int specularMinFilter;
	public static int specularMagFilter;
	public static int atlasWidth;
	public static int atlasHeight;
	public static final IntVec2Uniform atlasSizeUniform = new IntVec2Uniform("atlasSize");
	/** The tilt of the sun's path, in degrees. */
	public static float celestialRotation;
	/** How far the shadow map reaches from the camera, in blocks. */
	public static float shadowDistance = 160.0F;
	public static boolean shadowsEnabled;

	private ShaderState() {
	}

	/** The shadow distance while shaders with shadows run; 0 otherwise. */
	public static float getCenterDistance() {
		return shadersActive && shadowsEnabled ? shadowDistance : 0.0F;
	}
}
