/*
 * Ten rail shapes, each with a meta and a name, looked up from metadata by array index.
 */
package unnamed;

/**
 * Shape of a rail; the meta is the low three bits (powered rails) or four bits (plain rails) of the
 * block metadata.
 */
public enum RailShape implements NamedValue {
	NORTH_SOUTH(0, "north_south"),
	EAST_WEST(1, "east_west"),
	ASCENDING_EAST(2, "ascending_east"),
	ASCENDING_WEST(3, "ascending_west"),
	ASCENDING_NORTH(4, "ascending_north"),
	ASCENDING_SOUTH(5, "ascending_south"),
	SOUTH_EAST(6, "south_east"),
	SOUTH_WEST(7, "south_west"),
	NORTH_WEST(8, "north_west"),
	NORTH_EAST(9, "north_east");

	/**
	 * The constants are declared in meta order 0 to 9, so an index into this array equals the
	 * meta; byMeta depends on that order.
	 */
	public static final RailShape[] VALUES = values();

	private final int meta;
	private final String name;

	RailShape(int meta, String name) {
		this.meta = meta;
		this.name = name;
	}

	public int getMeta() {
		return this.meta;
	}

	public boolean isAscending() {
		return this == ASCENDING_NORTH || this == ASCENDING_EAST || this == ASCENDING_SOUTH || this == ASCENDING_WEST;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public String toString() {
		return this.name;
	}

	public static RailShape byMeta(int meta) {
		// Any meta outside 0 to 9, such as 12, falls back to NORTH_SOUTH.
		return meta >= 0 && meta < VALUES.length ? VALUES[meta] : NORTH_SOUTH;
	}

	public static RailShape fromMeta(int meta) {
		return byMeta(meta);
	}
}
