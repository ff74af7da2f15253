/*
 * Builds one texture by drawing several image layers on top of each other and uploading the
 * result. The constructor keeps the layer names and takes the first one as the base location. load
 * clears the old GL texture and draws every non-null layer, in list order, onto a single canvas.
 * It then uploads the canvas through the multi-texture path, which also receives the base location
 * and settings, or as a plain image.
 */
package unnamed;

import dev.xdark.feder.IOUtil;
import dev.xdark.feder.collection.CompactIterables;

import java.awt.image.BufferedImage;
import java.io.Closeable;
import java.io.IOException;
import java.util.List;

import org.apache.logging.log4j.Logger;

public class LayeredTexture extends BaseGlTexture {
    private static final Logger LOGGER = GameClient.LOGGER;
    /**
     * Layer names in drawing order; null entries are skipped when loading.
     */
    public final List<String> layers;
    private NamespacedId baseLocation;

    public LayeredTexture(String... layerLocations) {
        this.layers = CompactIterables.newArrayList(layerLocations);
        if (layerLocations.length > 0 && layerLocations[0] != null) {
            baseLocation = new NamespacedId(layerLocations[0]);
        }
    }

    @Override
    public void load(GameResourceManager resourceManager2) {
        deleteGlTexture();
        BufferedImage bufferedImage = null;

        for (String s : layers) {
            Closeable closeable = null;

            try {
                // lets the handler below catch IOException thrown undeclared by the resource calls
                if (false) {
                    throw (IOException) null;
                }
                if (s == null)
                    continue;
                BufferedImage bufferedimage = resourceManager2.getTextureImage(new NamespacedId(s)).image;
                if (bufferedImage == null)
                    bufferedImage = new BufferedImage(bufferedimage.getWidth(), bufferedimage.getHeight(), 2);
                // Each layer is drawn at the top-left corner, covering earlier layers wherever it
                // is opaque.
                bufferedImage.getGraphics().drawImage(bufferedimage, 0, 0, null);
            } catch (IOException ioexception) {
                LOGGER.error("Couldn't load layered image", ioexception);
                // One failed layer abandons the whole texture, and nothing is uploaded for this
                // load.
                return;
            } finally {
                IOUtil.closeQuietly(closeable);
            }
        }
        if (Config.isMultiTextureEnabled())
            MultiTextureUtil.uploadImageMaps(this.getGlTextureId(), bufferedImage, false, false, resourceManager2, baseLocation, getSettings());
        else
            TextureUploader.uploadImage(this.getGlTextureId(), bufferedImage);
    }
}
