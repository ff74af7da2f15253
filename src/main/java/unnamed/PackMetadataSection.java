/*
 * Holds a pack's description text and integer format number in final fields;
 * PackMetadataSerializer builds it and reads both back through the getters.
 */
package unnamed;

public class PackMetadataSection implements TextureMetadataSection
{
    private final TextComponent description;
    private final int packFormat;

    public PackMetadataSection(TextComponent descriptionIn, int packFormatIn)
    {
        this.description = descriptionIn;
        this.packFormat = packFormatIn;
    }

    public TextComponent getDescription()
    {
        return this.description;
    }

    public int getPackFormat()
    {
        return this.packFormat;
    }
}
