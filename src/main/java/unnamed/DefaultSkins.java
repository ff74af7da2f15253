package unnamed;

import java.util.UUID;

/**
 * Contains methods to retrieve default skins.
 */
public final class DefaultSkins {
    private static final TypedResourceLocation STEVE_TEXTURE = new TypedResourceLocation("textures/entity/steve.png");
    private static final TypedResourceLocation ALEX_TEXTURE = new TypedResourceLocation("textures/entity/alex.png");

    /**
     * Returns default skin.
     *
     * @return default skin
     */
    public static NamespacedId getDefaultTexture() {
        // Always Steve, whatever the player.
        return STEVE_TEXTURE;
    }

    /**
     * Returns skin for player with uuid {@code uuid}.
     *
     * @param uuid player uuid
     * @return player skin
     */
    public static NamespacedId getSkinTexture(UUID uuid) {
        return isSlimModel(uuid) ? ALEX_TEXTURE : STEVE_TEXTURE;
    }

    /**
     * Returns skin for player with uuid {@code uuid}
     * represented as generic {@link TypedResourceLocation}.
     *
     * @param uuid player uuid
     * @return player skin
     */
    public static TypedResourceLocation getSkinTextureLocation(UUID uuid) {
        return isSlimModel(uuid) ? ALEX_TEXTURE : STEVE_TEXTURE;
    }

    /**
     * Returns skin model for player with uuid {@code uuid}.
     *
     * @param uuid player uuid
     * @return player skin model
     */
    public static String getSkinModel(UUID uuid) {
        return isSlimModel(uuid) ? "slim" : "default";
    }

    /**
     * Only the lowest bit of uuid.hashCode() decides: odd means slim/Alex, even means
     * default/Steve. The texture and model methods therefore always agree for the same UUID.
     */
    private static boolean isSlimModel(UUID uuid) {
        return (uuid.hashCode() & 1) == 1;
    }
}
