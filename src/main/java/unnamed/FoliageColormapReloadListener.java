/*
 * Loads the foliage colormap texture into BiomeColors whenever resources reload; if reading fails
 * with IOException, the exception is dropped and setColors is not called.
 */
package unnamed;

import java.io.IOException;

/**
 * Reload listener for foliage colormap
 */
public class FoliageColormapReloadListener implements ResourceReloadListener {
    private static final NamespacedId FOLIAGE_LOCATION = new NamespacedId("textures/colormap/foliage.png");

    @Override
    public void onResourceManagerReload(GameResourceManager resourceManager) {
        try {
            BiomeColors.setColors(TextureUploader.getTexturePixels(resourceManager, FOLIAGE_LOCATION));
        } catch (IOException ignored) {}
    }
}
