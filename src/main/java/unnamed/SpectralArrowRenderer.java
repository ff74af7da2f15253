/*
 * Projectile renderer that draws every spectral arrow with the same fixed texture, whatever the
 * entity's state.
 */
package unnamed;

public class SpectralArrowRenderer extends ProjectileRenderer<SpectralArrow> {
    public static final NamespacedId spectralArrowTexture = new NamespacedId("textures/entity/projectiles/spectral_arrow.png");

    public SpectralArrowRenderer(RenderManager rm) {
        super(rm);
    }

    @Override
    protected NamespacedId getTexture(SpectralArrow entity) {
        return spectralArrowTexture;
    }
}
