/*
 * Singleton MipmapTextureConsumer that deletes each dispatched texture by passing its GL id to
 * GlStateManager.deleteTexture.
 */
package unnamed;

public final class TextureReleaser implements MipmapTextureConsumer {
    public static final MipmapTextureConsumer INSTANCE = new TextureReleaser();

    private TextureReleaser() {
    }

    @Override
    public void dispatch(GlTexture texture) {
        GlStateManager.deleteTexture(texture.getGlTextureId());
    }
}
