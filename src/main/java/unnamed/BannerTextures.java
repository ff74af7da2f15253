/*
 * Holds the shared banner and shield texture caches and two fixed base textures. The "B" and "S"
 * prefixes give the two caches distinct texture names when their design strings are equal.
 */
package unnamed;

public final class BannerTextures {
    public static final BannerTextureCache bannerDesigns = new BannerTextureCache("B", new NamespacedId("textures/entity/banner_base.png"), "textures/entity/banner/");
    public static final BannerTextureCache shieldDesigns = new BannerTextureCache("S", new NamespacedId("textures/entity/shield_base.png"), "textures/entity/shield/");
    public static final NamespacedId shieldBaseNoPattern = new NamespacedId("textures/entity/shield_base_nopattern.png");
    public static final NamespacedId bannerBase = new NamespacedId("textures/entity/banner/base.png");
}
