/*
 * Three plant kinds keyed by a meta number. The static block files each constant under its meta in
 * BY_META, and both lookup methods read that table.
 */
package unnamed;

/**
 * Kind of a double plant; the meta is the plant part of the lower block's metadata.
 */
public enum DoublePlantVariant implements NamedValue {
	SUNFLOWER(0, "sunflower"),
	GRASS(1, "double_grass"),
	FERN(2, "double_fern");

	public static final DoublePlantVariant[] VALUES = values();
	/**
	 * Sized by the number of constants, so every meta must be below that count or the static block
	 * throws.
	 */
	private static final DoublePlantVariant[] BY_META = new DoublePlantVariant[VALUES.length];

	private final int meta;
	private final String name;

	DoublePlantVariant(int meta, String name) {
		this.meta = meta;
		this.name = name;
	}

	public int getMeta() {
		return this.meta;
	}

	public static DoublePlantVariant fromMeta(int meta) {
		// Out-of-range metadata falls back to the first value.
		return meta >= 0 && meta < BY_META.length && BY_META[meta] != null ? BY_META[meta] : VALUES[0];
	}

	/**
	 * Same lookup as fromMeta; for example, 5 is out of range and gives SUNFLOWER.
	 */
	public static DoublePlantVariant fromMetadata(int meta) {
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
		for (DoublePlantVariant value : VALUES) {
			// Runs after the constants exist; FERN's meta 2 puts it in slot 2.
			BY_META[value.meta] = value;
		}
	}
}
