/*
 * Loads the grass colormap texture into ColorMap whenever resources reload; if reading fails with
 * IOException, the exception is dropped and setColors is not called.
 */
package unnamed;

import java.io.IOException;

/**
 * Reload listener for grass colormap
 */
public class GrassColormapReloadListener implements ResourceReloadListener {
    private static final NamespacedId GRASS_LOCATION = new NamespacedId("textures/colormap/grass.png");

    @Override
    public void onResourceManagerReload(GameResourceManager resourceManager) {
        try {
            ColorMap.setColors(TextureUploader.getTexturePixels(resourceManager, GRASS_LOCATION));
        } catch (IOException ignored) {}
    }
}
