/*
 * Wraps one resource pack for the pack list. The constructor reads the "pack" metadata section and
 * the icon image once and turns any failure into null. The getters then fall back to a red
 * placeholder description and format 0 when there is no metadata. The image becomes a texture only
 * on the first bindIcon, and the resulting id is cached for every later bind.
 */
package unnamed;

import java.awt.image.BufferedImage;

/**
 * A resource pack as the resource-pack screen lists it: its name, the description and format from
 * its metadata, and its icon.
 */
public class PackSource {
    private final ResourcePack pack;
    private final PackMetadataSection metadata;
    private final BufferedImage image;
    /**
     * Null until the first bindIcon; after that it holds either the registered texture id or
     * TextureManager.EMPTY, so the upload happens at most once.
     */
    private NamespacedId icon;

    public PackSource(ResourcePack pack, SectionSerializerRegistry serializer) {
        this.pack = pack;
        PackMetadataSection metadata;
        BufferedImage image;
        try {
            // Any exception, not only a missing section, leaves the metadata null, so a broken
            // pack is still listed.
            metadata = pack.getPackMetadata(serializer, "pack");
        } catch (Exception e) {
            metadata = null;
        }
        try {
            image = pack.getPackImage();
        } catch (Exception e) {
            image = null;
        }
        this.metadata = metadata;
        this.image = image;
    }

    public ResourcePack getPack() {
        return this.pack;
    }

    /** Binds the pack's icon, uploaded on first use; a pack without one shows the missing texture. */
    public void bindIcon(TextureManager textureManager) {
        if (this.icon == null) {
            if (this.image == null) {
                this.icon = TextureManager.EMPTY;
            } else {
                DynamicTexture texture = new DynamicTexture(this.image.getWidth(), this.image.getHeight());
                // Copies the whole image as packed int pixels straight into the texture's data
                // array, with a row stride equal to the width, before the upload.
                this.image.getRGB(0, 0, this.image.getWidth(), this.image.getHeight(), texture.getTextureData(), 0, this.image.getWidth());
                texture.updateDynamicTexture();
                // Registers the uploaded texture under the "packicon" prefix and keeps the id the
                // manager hands back.
                this.icon = textureManager.getDynamicTextureLocation("packicon", texture);
            }
        }
        textureManager.bindTexture(this.icon);
    }

    public String getTitle() {
        return this.pack.getPackName();
    }

    public String getDescription() {
        return this.metadata == null ? ChatFormatting.RED + "No pack description"
                : this.metadata.getDescription().getFormattedText();
    }

    public int getPackFormat() {
        // 0 stands for a pack whose metadata could not be read.
        return this.metadata == null ? 0 : this.metadata.getPackFormat();
    }
}
