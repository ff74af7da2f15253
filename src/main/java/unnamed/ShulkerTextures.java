/*
 * Builds, once at class load, one texture id per dye colour, stored at that colour's id and named
 * from the colour's name.
 */
package unnamed;

/**
 * The shulker box texture of each dye colour, indexed by colour id.
 */
public final class ShulkerTextures {

	public static final NamespacedId[] colorTextures = new NamespacedId[EnumDyeColor.VALUES.length];

	static {
		for (EnumDyeColor color : EnumDyeColor.VALUES) {
			colorTextures[color.getId()] = new NamespacedId("textures/entity/shulker/shulker_" + color.getName() + ".png");
		}
	}

	private ShulkerTextures() {
	}
}
