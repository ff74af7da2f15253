/*
 * Each constant holds a translation key made of "options.shaders." and its camel-case name, for
 * example NORMAL_MAP gives options.shaders.normalMap; ShaderOptionButton uses the ordinal as its
 * button id, so reordering the constants changes the ids.
 */
package unnamed;

/**
 * The shader settings shown as buttons on the shaders screen.
 */
public enum ShaderOption {
	ANTIALIASING("antialiasing"),
	NORMAL_MAP("normalMap"),
	SPECULAR_MAP("specularMap"),
	RENDER_RES_MUL("renderResMul"),
	SHADOW_RES_MUL("shadowResMul"),
	HAND_DEPTH_MUL("handDepthMul"),
	CLOUD_SHADOW("cloudShadow"),
	OLD_HAND_LIGHT("oldHandLight"),
	OLD_LIGHTING("oldLighting"),
	SHADOW_CLIP_FRUSTRUM("shadowClipFrustrum"),
	TWEAK_BLOCK_DAMAGE("tweakBlockDamage");

	private final String key;

	ShaderOption(String name) {
		this.key = "options.shaders." + name;
	}

	/** The translation key of the button label. */
	public String getKey() {
		return this.key;
	}
}
