/*
 * Builds two vertex formats from the shared VertexFormats elements. Both hold the same six
 * elements and differ only in order: the lightmap comes before the normal and padding in the block
 * format and after them in the item format. Element order fixes each attribute's byte offset, so
 * vertices written for one format must emit their elements in that same order.
 */
package unnamed;

/**
 * The extended vertex formats used when modern formats are on: every vertex carries position,
 * colour, texture, lightmap and normal, so shaders see the same attributes for blocks and items.
 */
public final class FormatProvider {

    private FormatProvider() {
    }

    /**
     * Block format: position, colour, texture, lightmap, then the normal padded to four bytes.
     */
    public static VertexFormat createFullFormat() {
        VertexFormat format = new VertexFormat();
        format.addElement(VertexFormats.positionElement);
        format.addElement(VertexFormats.colorElement);
        format.addElement(VertexFormats.uvElement);
        format.addElement(VertexFormats.uvShortElement);
        format.addElement(VertexFormats.normalElement);
        format.addElement(VertexFormats.paddingElement);
        return format;
    }

    /**
     * Item format: the item layout (position, colour, texture, padded normal) with the lightmap
     * added after the normal.
     */
    public static VertexFormat createAltFormat() {
        VertexFormat format = new VertexFormat();
        format.addElement(VertexFormats.positionElement);
        format.addElement(VertexFormats.colorElement);
        format.addElement(VertexFormats.uvElement);
        format.addElement(VertexFormats.normalElement);
        format.addElement(VertexFormats.paddingElement);
        // Placed last here, so the lightmap offset differs from createFullFormat's and data built
        // for one format cannot be read with the other.
        format.addElement(VertexFormats.uvShortElement);
        return format;
    }
}
