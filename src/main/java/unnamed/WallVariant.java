/*
 * Two wall variants, each with a metadata number and a name that serves as both getName and
 * toString. A static table indexed by metadata backs byMeta and fromMetadata, which behave alike.
 */
package unnamed;

/**
 * Kind of cobblestone wall.
 */
public enum WallVariant implements NamedValue {
	NORMAL(0, "cobblestone"),
	MOSSY(1, "mossy_cobblestone");

	public static final WallVariant[] VALUES = values();
	/**
	 * Sized to the number of values, which works because the metas are 0 and 1 and match the
	 * declaration order.
	 */
	private static final WallVariant[] BY_META = new WallVariant[VALUES.length];

	private final int meta;
	private final String name;

	WallVariant(int meta, String name) {
		this.meta = meta;
		this.name = name;
	}

	public int getMeta() {
		return this.meta;
	}

	/**
	 * Example: meta 1 gives MOSSY, while meta 2 or -1 gives NORMAL.
	 */
	public static WallVariant byMeta(int meta) {
		// Out-of-range metadata falls back to the first value.
		return meta >= 0 && meta < BY_META.length && BY_META[meta] != null ? BY_META[meta] : VALUES[0];
	}

	public static WallVariant fromMetadata(int meta) {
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
		for (WallVariant value : VALUES) {
			// Runs after VALUES and BY_META are assigned, because static initializers run in
			// textual order.
			BY_META[value.meta] = value;
		}
	}
}
