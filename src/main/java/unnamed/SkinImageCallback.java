/*
 * Image transformer that wraps an optional inner filter and a load callback for one skin texture.
 * transform passes the image through the filter if one is set. onLoaded first lets the filter
 * react, then reports the texture's type, location and texture to the callback if one is set.
 */
package unnamed;

import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import java.awt.image.BufferedImage;

class SkinImageCallback implements ImageTransformer {
    /**
     * Null for non-skin textures, since the manager creates a filter only for the SKIN type.
     */
    final ImageTransformer imageFilter;
    final SkinLoadCallback callback;
    final MinecraftProfileTexture.Type textureType;
    final NamespacedId location;
    final MinecraftProfileTexture texture;
    final SkinManagerImpl manager;

    SkinImageCallback(
        SkinManagerImpl manager,
        ImageTransformer imageFilter,
        SkinLoadCallback callback,
        MinecraftProfileTexture.Type textureType,
        NamespacedId location,
        MinecraftProfileTexture texture
    ) {
        this.manager = manager;
        this.imageFilter = imageFilter;
        this.callback = callback;
        this.textureType = textureType;
        this.location = location;
        this.texture = texture;
    }

    @Override
    public BufferedImage transform(BufferedImage image) {
        if (this.imageFilter != null) {
            // The filter's returned image replaces the input, so it may be a new image rather than
            // the same object.
            image = this.imageFilter.transform(image);
        }

        return image;
    }

    @Override
    public void onLoaded() {
        // The filter is notified before the callback, so any filter state is final when the
        // callback runs.
        if (this.imageFilter != null) {
            this.imageFilter.onLoaded();
        }

        if (this.callback != null) {
            this.callback.skinAvailable(this.textureType, this.location, this.texture);
        }
    }
}
