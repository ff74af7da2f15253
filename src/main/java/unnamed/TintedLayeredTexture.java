/*
 * Builds a texture from a base image overlaid with dye-tinted pattern layers. load copies the base
 * image into a fresh canvas. For each layer paired with a tint, up to 17, it recolours the layer's
 * visible pixels with the base pixel multiplied by the tint and draws the result on top. The
 * finished canvas is uploaded through the multi-texture path or as a plain image, and nothing is
 * uploaded after an IOException.
 */
package unnamed;

import dev.xdark.feder.IOUtil;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.List;

import org.apache.logging.log4j.Logger;

public class TintedLayeredTexture extends BaseGlTexture {
    private static final Logger LOGGER = GameClient.LOGGER;
    private final NamespacedId location;
    private final List<String> layerLocations;
    private final List<EnumDyeColor> tints;

    public TintedLayeredTexture(NamespacedId location, List<String> layerLocations, List<EnumDyeColor> tints) {
        this.location = location;
        this.layerLocations = layerLocations;
        this.tints = tints;
    }

    @Override
    public void load(GameResourceManager resourceManager2) {
        deleteGlTexture();
        BufferedImage bufferedimage;

        Resource iresource = null;
        try {
            // lets the handler below catch IOException thrown undeclared by the resource calls
            if (false) {
                throw (IOException) null;
            }
            iresource = resourceManager2.getResource(location);
            BufferedImage bufferedImage = iresource.getPixelImage().image;
            int type = bufferedImage.getType();
            // A base image of type 0 is copied into a canvas of type 6, the same type a layer
            // needs in order to be tinted.
            if (type == 0)
                type = 6;

            bufferedimage = new BufferedImage(bufferedImage.getWidth(), bufferedImage.getHeight(), type);
            Graphics graphics = bufferedimage.getGraphics();
            graphics.drawImage(bufferedImage, 0, 0, null);

            // The loop count is the smallest of 17 and the two list sizes, so extra layers or
            // tints are ignored.
            for (int i = 0; i < 17 && i < layerLocations.size() && i < tints.size(); ++i) {
                String s = layerLocations.get(i);
                int j = tints.get(i).getTintColor();

                if (s != null) {
                    BufferedImage image = resourceManager2.getTextureImage(new NamespacedId(s)).image;

                    // Layers that differ in size from the base or are not of type 6 are skipped
                    // without any message.
                    if (image.getWidth() == bufferedimage.getWidth() && image.getHeight() == bufferedimage.getHeight() && (image.getType() == 6)) {
                        BufferedImage image1 = ClientUtil.copyImage(image);
                        int j1 = image1.getHeight();
                        int k1 = image1.getWidth();

                        for (int l1 = 0; l1 < j1; ++l1) {
                            for (int i2 = 0; i2 < k1; ++i2) {
                                int j2 = image1.getRGB(i2, l1);
                                // the layer's red channel becomes the alpha of the tinted base color
                                if ((j2 & 0xFF000000) != 0) {
                                    // Example: a layer pixel of 0xFF800000 gives alpha 0x80,
                                    // combined with the low 24 bits of the base color multiplied
                                    // by the tint.
                                    image1.setRGB(i2, l1, (j2 & 16711680) << 8 & 0xFF000000 | MathHelper.multiplyColor(bufferedImage.getRGB(i2, l1), j) & 0xFFFFFF);
                                }
                            }
                        }

                        graphics.drawImage(image1, 0, 0, null);
                    }
                }
            }
            // Reached only when every layer has loaded; the canvas is then uploaded with the base
            // location.
            graphics.dispose();
        } catch (IOException ioexception) {
            LOGGER.error("Couldn't load layered image", ioexception);
            return;
        } finally {
            IOUtil.closeQuietly(iresource);
        }
        if (Config.isMultiTextureEnabled())
            MultiTextureUtil.uploadImageMaps(this.getGlTextureId(), bufferedimage, false, false, resourceManager2, location, getSettings());
        else
            TextureUploader.uploadImage(this.getGlTextureId(), bufferedimage);
    }
}
