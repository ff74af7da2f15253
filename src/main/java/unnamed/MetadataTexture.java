/*
 * Loads a single image resource as a texture, taking its blur and clamp flags from the resource's
 * "texture" metadata when that is present. The resource is closed before the upload. After
 * uploading, the texture hooks get a chance to act on this texture if they are enabled.
 */
package unnamed;

import dev.xdark.feder.IOUtil;

import org.apache.logging.log4j.Logger;

public class MetadataTexture extends BaseGlTexture {
    private static final Logger LOGGER = GameClient.LOGGER;
    protected final NamespacedId location;
    public NamespacedId fallbackLocation;
    public boolean mipmapEnabled;

    public MetadataTexture(NamespacedId location) {
        this.location = location;
    }

    @Override
    public void load(GameResourceManager resourceManager2) {
        deleteGlTexture();
        Resource iresource = null;
        PixelImage pixelImage;
        // Both flags stay false when there is no metadata or it cannot be read.
        boolean blur = false;
        boolean clamp = false;
        try {
            iresource = resourceManager2.getResource(location);
            pixelImage = iresource.getPixelImage();
            if (iresource.hasMetadata()) {
                TextureMetadata texturemetadatasection;
                try {
                    texturemetadatasection = (TextureMetadata) iresource.getMetadata("texture");
                    if (texturemetadatasection != null) {
                        blur = texturemetadatasection.isBlur();
                        clamp = texturemetadatasection.isClamp();
                    }
                } catch (RuntimeException runtimeexception) {
                    // A broken metadata section only logs a warning, and the image still loads
                    // with the default flags.
                    LOGGER.warn("Failed reading metadata of: {}", location, runtimeexception);
                }
            }
        } finally {
            // This also runs when reading the resource fails; that exception then leaves load
            // before any upload.
            IOUtil.closeQuietly(iresource);
        }
        if (Config.isMultiTextureEnabled())
            MultiTextureUtil.uploadImageMaps(getGlTextureId(), pixelImage.image, blur, clamp, resourceManager2, location, getSettings());
        else
            TextureUploader.uploadTexture(getGlTextureId(), pixelImage, blur, clamp);
        if (TextureHooks.isEnabled())
            TextureHooks.apply(resourceManager2, location, this);
    }
}
