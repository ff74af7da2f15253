package unnamed;

import dev.xdark.clientapi.resource.ResourceManager;
import dev.xdark.clientapi.texture.Texture;

public interface GlTexture extends Texture {
    void setBlurMipmap(boolean blur, boolean mipmap);

    void restoreLastBlurMipmap();

    void load(GameResourceManager resourceManager2);

    int getGlTextureId();

    MultiTexture getSettings();

    /**
     * Frees the id returned by getGlTextureId().
     */
    default void deleteGlTexture() {
        GlStateManager.deleteTexture(getGlTextureId());
    }

    default void loadTexture(ResourceManager resourceManager) {
        // The cast fails with ClassCastException for any manager that is not a GameResourceManager.
        load((GameResourceManager) resourceManager);
    }
}
