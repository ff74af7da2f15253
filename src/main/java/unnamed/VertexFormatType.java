/*
 * Gives each data type its size in bytes, a display name and a number handed to GL, all fixed at
 * declaration.
 */
package unnamed;

/**
 * The data type of a vertex element: byte size, display name and GL type.
 */
public enum VertexFormatType {
	FLOAT(4, "Float", 5126),
	UBYTE(1, "Unsigned Byte", 5121),
	BYTE(1, "Byte", 5120),
	USHORT(2, "Unsigned Short", 5123),
	SHORT(2, "Short", 5122),
	UINT(4, "Unsigned Int", 5125),
	INT(4, "Int", 5124);

	private final int size;
	private final String name;
	private final int glConstant;

	VertexFormatType(int size, String name, int glConstant) {
		this.size = size;
		this.name = name;
		this.glConstant = glConstant;
	}

	/**
	 * Bytes per component: 1 for BYTE and UBYTE, 2 for the shorts, 4 for FLOAT, INT and UINT.
	 */
	public int getSize() {
		return this.size;
	}

	public String getName() {
		return this.name;
	}

	public int getGlConstant() {
		return this.glConstant;
	}
}
