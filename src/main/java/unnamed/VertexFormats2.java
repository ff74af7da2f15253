/*
 * Builds the vertex layouts used with VertexStateStack: three formats with the same nine element
 * slots in the same order, differing only in whether the second and fourth slots carry data or
 * padding. defaultFormat is built once when the class loads, while the two create methods return a
 * new format on each call. If FLOAT takes 4 bytes, SHORT 2 and BYTE or UBYTE 1, each layout adds
 * up to 56 bytes, or 14 ints, the size VertexStateStack checks for before writing its extra data.
 */
package unnamed;

public final class VertexFormats2 {
	public static final VertexFormat defaultFormat = createDefaultFormat();

	/**
	 * Carries color and a second UV set (index 1, two shorts) where the default format has
	 * padding.
	 */
	public static VertexFormat createFullFormat() {
		VertexFormat fmt = new VertexFormat();
		fmt.addElement(new VertexFormatElement(0, VertexFormatType.FLOAT, VertexFormatUsage.POSITION, 3));
		fmt.addElement(new VertexFormatElement(0, VertexFormatType.UBYTE, VertexFormatUsage.COLOR, 4));
		fmt.addElement(new VertexFormatElement(0, VertexFormatType.FLOAT, VertexFormatUsage.UV, 2));
		fmt.addElement(new VertexFormatElement(1, VertexFormatType.SHORT, VertexFormatUsage.UV, 2));
		fmt.addElement(new VertexFormatElement(0, VertexFormatType.BYTE, VertexFormatUsage.NORMAL, 3));
		fmt.addElement(new VertexFormatElement(0, VertexFormatType.BYTE, VertexFormatUsage.PADDING, 1));
		// Under the sizes above these last three slots sit at bytes 32, 40 and 48:
		// VertexStateStack fills ints 8 to 13 with the mean UV, packed tangent and stack entry,
		// and drawElements binds them at those offsets.
		fmt.addElement(new VertexFormatElement(0, VertexFormatType.FLOAT, VertexFormatUsage.PADDING, 2));
		fmt.addElement(new VertexFormatElement(0, VertexFormatType.SHORT, VertexFormatUsage.PADDING, 4));
		fmt.addElement(new VertexFormatElement(0, VertexFormatType.SHORT, VertexFormatUsage.PADDING, 4));
		return fmt;
	}

	/**
	 * Like the full format, but the second UV slot is padding, so no second texture coordinate is
	 * carried.
	 */
	public static VertexFormat createAltFormat() {
		VertexFormat fmt = new VertexFormat();
		fmt.addElement(new VertexFormatElement(0, VertexFormatType.FLOAT, VertexFormatUsage.POSITION, 3));
		fmt.addElement(new VertexFormatElement(0, VertexFormatType.UBYTE, VertexFormatUsage.COLOR, 4));
		fmt.addElement(new VertexFormatElement(0, VertexFormatType.FLOAT, VertexFormatUsage.UV, 2));
		fmt.addElement(new VertexFormatElement(0, VertexFormatType.SHORT, VertexFormatUsage.PADDING, 2));
		fmt.addElement(new VertexFormatElement(0, VertexFormatType.BYTE, VertexFormatUsage.NORMAL, 3));
		fmt.addElement(new VertexFormatElement(0, VertexFormatType.BYTE, VertexFormatUsage.PADDING, 1));
		fmt.addElement(new VertexFormatElement(0, VertexFormatType.FLOAT, VertexFormatUsage.PADDING, 2));
		fmt.addElement(new VertexFormatElement(0, VertexFormatType.SHORT, VertexFormatUsage.PADDING, 4));
		fmt.addElement(new VertexFormatElement(0, VertexFormatType.SHORT, VertexFormatUsage.PADDING, 4));
		return fmt;
	}

	/**
	 * Color is padding too, so only position, one UV set and the normal take input; the padding
	 * keeps every offset equal to the other two layouts.
	 */
	public static VertexFormat createDefaultFormat() {
		VertexFormat fmt = new VertexFormat();
		fmt.addElement(new VertexFormatElement(0, VertexFormatType.FLOAT, VertexFormatUsage.POSITION, 3));
		fmt.addElement(new VertexFormatElement(0, VertexFormatType.UBYTE, VertexFormatUsage.PADDING, 4));
		fmt.addElement(new VertexFormatElement(0, VertexFormatType.FLOAT, VertexFormatUsage.UV, 2));
		fmt.addElement(new VertexFormatElement(0, VertexFormatType.SHORT, VertexFormatUsage.PADDING, 2));
		fmt.addElement(new VertexFormatElement(0, VertexFormatType.BYTE, VertexFormatUsage.NORMAL, 3));
		fmt.addElement(new VertexFormatElement(0, VertexFormatType.BYTE, VertexFormatUsage.PADDING, 1));
		fmt.addElement(new VertexFormatElement(0, VertexFormatType.FLOAT, VertexFormatUsage.PADDING, 2));
		fmt.addElement(new VertexFormatElement(0, VertexFormatType.SHORT, VertexFormatUsage.PADDING, 4));
		fmt.addElement(new VertexFormatElement(0, VertexFormatType.SHORT, VertexFormatUsage.PADDING, 4));
		return fmt;
	}
}
