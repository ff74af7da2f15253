package unnamed;

public class SpectralArrowRenderer extends ProjectileRenderer {
    public static final ResourceLocation2 spectralArrowTexture = new ResourceLocation2("textures/entity/projectiles/spectral_arrow.png");

    public SpectralArrowRenderer(RenderManager rm) {
        super(rm);
    }

    /**
     * Every entity gets the same static texture.
     */
    @Override
    protected ResourceLocation2 getTexture(PotionCloud entity) {
        return spectralArrowTexture;
    }
}
