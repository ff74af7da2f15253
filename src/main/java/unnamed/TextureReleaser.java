package unnamed;

public final class TextureReleaser implements TextureListener {
    /**
     * Singleton listener; after dispatch the texture's GL id is deleted.
     */
    public static final TextureListener INSTANCE = new TextureReleaser();

    private TextureReleaser() {
    }

    @Override
    public void dispatch(BlurMipmapTexture texture) {
        GlStateManager.deleteTexture(texture.getGlTextureId());
    }
}
