/*
 * Maps the tall-grass kinds to item metadata and back: BY_META is indexed by each constant's meta
 * and filled by the static block, and fromMetadata looks values up there.
 */
package unnamed;

/**
 * Kind of tall grass (shrub, grass or fern), in item subtype order.
 */
public enum PlantType implements NamedValue {
	DEAD_BUSH(0, "dead_bush"),
	GRASS(1, "tall_grass"),
	FERN(2, "fern");

	public static final PlantType[] VALUES = values();
	private static final PlantType[] BY_META = new PlantType[VALUES.length];

	private final int meta;
	private final String name;

	PlantType(int meta, String name) {
		this.meta = meta;
		this.name = name;
	}

	public int getMeta() {
		return this.meta;
	}

	public int getMetadata() {
		return this.meta;
	}

	/**
	 * For example, meta 1 gives GRASS, while -1 or 3 give DEAD_BUSH.
	 */
	public static PlantType fromMetadata(int meta) {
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
		// Runs after VALUES and BY_META are assigned, since static fields initialise in order;
		// each meta must be below VALUES.length or this throws.
		for (PlantType value : VALUES) {
			BY_META[value.meta] = value;
		}
	}
}
