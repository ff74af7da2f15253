package unnamed;

/**
 * Kind of stone brick block.
 */
public enum StoneBrickVariant implements NamedValue {
	DEFAULT(0, "stonebrick"),
	MOSSY(1, "mossy_stonebrick"),
	CRACKED(2, "cracked_stonebrick"),
	CHISELED(3, "chiseled_stonebrick");

	public static final StoneBrickVariant[] VALUES = values();
	private static final StoneBrickVariant[] BY_META = new StoneBrickVariant[VALUES.length];

	private final int meta;
	private final String name;

	StoneBrickVariant(int meta, String name) {
		this.meta = meta;
		this.name = name;
	}

	public int getMeta() {
		return this.meta;
	}

	public static StoneBrickVariant byMeta(int meta) {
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
		for (StoneBrickVariant value : VALUES) {
			BY_META[value.meta] = value;
		}
	}
}
