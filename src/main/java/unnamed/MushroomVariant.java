package unnamed;

/**
 * Which faces of a huge mushroom block show the cap; the meta is the block metadata.
 */
public enum MushroomVariant implements NamedValue {
	ALL_INSIDE(0, "all_inside"),
	NORTH_WEST(1, "north_west"),
	NORTH(2, "north"),
	NORTH_EAST(3, "north_east"),
	WEST(4, "west"),
	EAST(5, "east"),
	SOUTH_WEST(6, "south_west"),
	SOUTH(7, "south"),
	SOUTH_EAST(8, "south_east"),
	STEM(9, "stem"),
	ALL_OUTSIDE(10, "all_outside"),
	ALL_STEM(11, "all_stem");

	public static final MushroomVariant[] VALUES = values();
	private static final MushroomVariant[] BY_META = new MushroomVariant[VALUES.length];

	private final int meta;
	private final String name;

	MushroomVariant(int meta, String name) {
		this.meta = meta;
		this.name = name;
	}

	public int getMeta() {
		return this.meta;
	}

	public static MushroomVariant fromMeta(int meta) {
		// Out-of-range metadata falls back to the first value.
		return meta >= 0 && meta < BY_META.length && BY_META[meta] != null ? BY_META[meta] : VALUES[0];
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public String toString() {
		return this.name;
	}

	static {
		for (MushroomVariant value : VALUES) {
			BY_META[value.meta] = value;
		}
	}
}
