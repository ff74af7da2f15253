/*
 * Builds the shared vertex layouts when the class loads: the static initializer adds the shared
 * elements to each format in a fixed order. Only blockFormat and itemFormat are non-final.
 * refreshFormats swaps them between FormatProvider's formats and the instances built here,
 * depending on Config.useModernFormats(), so code that keeps an earlier reference will not see a
 * swap.
 */
package unnamed;

public class VertexFormats
{
    public static VertexFormat blockFormat = new VertexFormat();
    public static VertexFormat itemFormat = new VertexFormat();

    // Used as the defaults in case they are modified
    private static final VertexFormat defaultBlockFormat = blockFormat;
    /**
     * These copy references, so the elements that the static block later adds to blockFormat and
     * itemFormat also appear in the defaults.
     */
    private static final VertexFormat defaultItemFormat = itemFormat;

    public static final VertexFormat terrainFormat = new VertexFormat();

    public static final VertexFormat guiFormat = new VertexFormat();

    public static final VertexFormat skyFormat = new VertexFormat();

    public static final VertexFormat lineFormat = new VertexFormat();

    public static final VertexFormat fogFormat = new VertexFormat();

    public static final VertexFormat weatherFormat = new VertexFormat();

    public static final VertexFormat chunkFormat = new VertexFormat();

    public static final VertexFormat handFormat = new VertexFormat();

    public static final VertexFormat beaconFormat = new VertexFormat();

    public static final VertexFormat debugFormat = new VertexFormat();

    /** Shared vertex elements */
    public static final VertexFormatElement positionElement = new VertexFormatElement(0, VertexFormatType.FLOAT, VertexFormatUsage.POSITION, 3);
    public static final VertexFormatElement colorElement = new VertexFormatElement(0, VertexFormatType.UBYTE, VertexFormatUsage.COLOR, 4);
    public static final VertexFormatElement uvElement = new VertexFormatElement(0, VertexFormatType.FLOAT, VertexFormatUsage.UV, 2);
    /**
     * Index 1 is accepted only because the usage is UV; with any other usage the constructor would
     * force UV and log a warning.
     */
    public static final VertexFormatElement uvShortElement = new VertexFormatElement(1, VertexFormatType.SHORT, VertexFormatUsage.UV, 2);
    public static final VertexFormatElement normalElement = new VertexFormatElement(0, VertexFormatType.BYTE, VertexFormatUsage.NORMAL, 3);
    /**
     * Every format here that adds normalElement adds this single byte right after the three normal
     * bytes, making the pair four bytes.
     */
    public static final VertexFormatElement paddingElement = new VertexFormatElement(0, VertexFormatType.BYTE, VertexFormatUsage.PADDING, 1);

    /**
     * Static initializers run in textual order, so the elements must stay declared above this
     * block or addElement would receive null.
     */
    static
    {
        // blockFormat and itemFormat still point at the default instances here, because
        // refreshFormats cannot run before class initialization finishes.
        blockFormat.addElement(positionElement);
        blockFormat.addElement(colorElement);
        blockFormat.addElement(uvElement);
        blockFormat.addElement(uvShortElement);

        itemFormat.addElement(positionElement);
        itemFormat.addElement(colorElement);
        itemFormat.addElement(uvElement);
        itemFormat.addElement(normalElement);
        itemFormat.addElement(paddingElement);

        terrainFormat.addElement(positionElement);
        terrainFormat.addElement(uvElement);
        terrainFormat.addElement(normalElement);
        terrainFormat.addElement(paddingElement);

        guiFormat.addElement(positionElement);
        guiFormat.addElement(uvElement);
        guiFormat.addElement(colorElement);
        guiFormat.addElement(uvShortElement);

        skyFormat.addElement(positionElement);

        // Position then colour is the order in which StructureBlockRenderer calls pos and color
        // for each line vertex.
        lineFormat.addElement(positionElement);
        lineFormat.addElement(colorElement);

        fogFormat.addElement(positionElement);
        fogFormat.addElement(uvElement);

        weatherFormat.addElement(positionElement);
        weatherFormat.addElement(normalElement);
        weatherFormat.addElement(paddingElement);

        chunkFormat.addElement(positionElement);
        chunkFormat.addElement(uvElement);
        chunkFormat.addElement(colorElement);

        handFormat.addElement(positionElement);
        handFormat.addElement(uvElement);
        handFormat.addElement(normalElement);
        handFormat.addElement(paddingElement);

        beaconFormat.addElement(positionElement);
        beaconFormat.addElement(uvElement);
        beaconFormat.addElement(uvShortElement);
        beaconFormat.addElement(colorElement);

        debugFormat.addElement(positionElement);
        debugFormat.addElement(uvElement);
        debugFormat.addElement(colorElement);
        debugFormat.addElement(normalElement);
        debugFormat.addElement(paddingElement);
    }

    /**
     * The else branch restores the very instances built at class load, while each call with the
     * config on asks FormatProvider again for both formats.
     */
    public static void refreshFormats()
    {
        if (Config.useModernFormats())
        {
            blockFormat = FormatProvider.createFullFormat();
            itemFormat = FormatProvider.createAltFormat();
        }
        else
        {
            blockFormat = defaultBlockFormat;
            itemFormat = defaultItemFormat;
        }
    }
}
