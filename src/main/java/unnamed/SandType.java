/*
 * Maps each sand variant to a metadata number, a name and a map color, and maps metadata back to
 * the variant.
 */
package unnamed;

/**
 * Plain or red sand; each has its own map color.
 */
public enum SandType implements NamedValue {
	DEFAULT(0, "sand", MapColorEntry.COLOR_2),
	RED_SAND(1, "red_sand", MapColorEntry.COLOR_15);

	public static final SandType[] VALUES = values();

	private final int meta;
	private final String name;
	private final MapColorEntry mapColor;

	SandType(int meta, String name, MapColorEntry mapColor) {
		this.meta = meta;
		this.name = name;
		this.mapColor = mapColor;
	}

	public int getMeta() {
		return this.meta;
	}

	public MapColorEntry getMapColor() {
		return this.mapColor;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public String toString() {
		return this.name;
	}

	public static SandType fromMeta(int meta) {
		// meta matches each constant's position in VALUES, so it indexes directly: 1 gives
		// RED_SAND, while 5 or -1 give DEFAULT.
		return meta >= 0 && meta < VALUES.length ? VALUES[meta] : DEFAULT;
	}
}
