package unnamed;

/**
 * Kind of the block whose item names TallGrassNameGetter gives.
 */
public enum TallGrassVariant implements NamedValue {
	ROUGH(0, "prismarine");

	public static final TallGrassVariant[] VALUES = values();
	private static final TallGrassVariant[] BY_META = new TallGrassVariant[VALUES.length];

	private final int meta;
	private final String name;

	TallGrassVariant(int meta, String name) {
		this.meta = meta;
		this.name = name;
	}

	public int getMeta() {
		return this.meta;
	}

	public static TallGrassVariant fromMetadata(int meta) {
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
		for (TallGrassVariant value : VALUES) {
			BY_META[value.meta] = value;
		}
	}
}
