/*
 * Maps item metadata to a named variant through a table indexed by meta, filled in the static
 * block from VALUES. With the single ROUGH constant, the table has one slot, so every metadata
 * value yields prismarine.
 */
package unnamed;

/**
 * Kind of the block whose item names PrismarineNameGetter gives.
 */
public enum PrismarineVariant implements NamedValue {
	ROUGH(0, "prismarine");

	public static final PrismarineVariant[] VALUES = values();
	/**
	 * The table is sized by the number of constants, so each constant's meta must be below that
	 * count or the static block throws.
	 */
	private static final PrismarineVariant[] BY_META = new PrismarineVariant[VALUES.length];

	private final int meta;
	private final String name;

	PrismarineVariant(int meta, String name) {
		this.meta = meta;
		this.name = name;
	}

	public int getMeta() {
		return this.meta;
	}

	public static PrismarineVariant fromMetadata(int meta) {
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
		for (PrismarineVariant value : VALUES) {
			BY_META[value.meta] = value;
		}
	}
}
