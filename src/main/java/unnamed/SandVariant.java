/*
 * Names a sand variant and finds it from block metadata through a table indexed by meta. Every
 * variant shares one map color, which also gives the falling dust its tint.
 */
package unnamed;

/**
 * Kind of sand of SandBlock.
 */
public enum SandVariant implements NamedValue {
	SAND(0, "sand");

	public static final SandVariant[] VALUES = values();
	/**
	 * Filled by the static block below, which runs after the constants and VALUES are set.
	 */
	private static final SandVariant[] BY_META = new SandVariant[VALUES.length];

	private final int meta;
	private final String name;

	SandVariant(int meta, String name) {
		this.meta = meta;
		this.name = name;
	}

	public int getMetadata() {
		return this.meta;
	}

	public static SandVariant fromMeta(int meta) {
		// Out-of-range metadata falls back to the first value.
		return meta >= 0 && meta < BY_META.length && BY_META[meta] != null ? BY_META[meta] : VALUES[0];
	}

	public static SandVariant fromMetadata(int meta) {
		// Out-of-range metadata falls back to the first value.
		return meta >= 0 && meta < BY_META.length && BY_META[meta] != null ? BY_META[meta] : VALUES[0];
	}

	public String getUnlocalizedName() {
		return this.name;
	}

	public MapColorEntry getMapColor() {
		return MapColorEntry.COLOR_2;
	}

	/**
	 * Color of the dust the sand gives off when it falls: its map color.
	 */
	public int getTintColor() {
		return this.getMapColor().colorValue;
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
		// Each meta must be below the number of values, or this throws while the class loads; a
		// repeated meta keeps the later value. Example: fromMeta(0) is SAND, and fromMeta(3) falls
		// back.
		for (SandVariant value : VALUES) {
			BY_META[value.meta] = value;
		}
	}
}
