package unnamed;

/**
 * Kind of stone block; getName is also the item subtype name.
 */
public enum StoneVariant implements NamedValue {
	STONE(0, "stone");

	public static final StoneVariant[] VALUES = values();
	private static final StoneVariant[] BY_META = new StoneVariant[VALUES.length];

	private final int meta;
	private final String name;

	StoneVariant(int meta, String name) {
		this.meta = meta;
		this.name = name;
	}

	public int getMeta() {
		return this.meta;
	}

	public int getMetadata() {
		return this.meta;
	}

	public static StoneVariant byMeta(int meta) {
		// Out-of-range metadata falls back to the first value.
		return meta >= 0 && meta < BY_META.length && BY_META[meta] != null ? BY_META[meta] : VALUES[0];
	}

	public static StoneVariant fromMeta(int meta) {
		// Out-of-range metadata falls back to the first value.
		return meta >= 0 && meta < BY_META.length && BY_META[meta] != null ? BY_META[meta] : VALUES[0];
	}

	public static StoneVariant fromMetadata(int meta) {
		// Out-of-range metadata falls back to the first value.
		return meta >= 0 && meta < BY_META.length && BY_META[meta] != null ? BY_META[meta] : VALUES[0];
	}

	public MapColorEntry getMapColor() {
		return MapColorEntry.STONE;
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
		for (StoneVariant value : VALUES) {
			BY_META[value.meta] = value;
		}
	}
}
