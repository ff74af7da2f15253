/*
 * Maps metadata numbers to variants through a table indexed by meta, which the static block fills
 * after VALUES exists. Only meta 0, DEFAULT, is defined, and its name serves as the name, the
 * unlocalized name and the string form.
 */
package unnamed;

/**
 * Kind of the block whose item names VariantNameGetter gives.
 */
public enum BlockVariant implements NamedValue {
	DEFAULT(0, "default");

	public static final BlockVariant[] VALUES = values();
	private static final BlockVariant[] BY_META = new BlockVariant[VALUES.length];

	private final int meta;
	private final String name;

	BlockVariant(int meta, String name) {
		this.meta = meta;
		this.name = name;
	}

	public int getMeta() {
		return this.meta;
	}

	public static BlockVariant fromMetadata(int meta) {
		// Out-of-range metadata falls back to the first value.
		return meta >= 0 && meta < BY_META.length && BY_META[meta] != null ? BY_META[meta] : VALUES[0];
	}

	public String getUnlocalizedName() {
		return this.name;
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
		for (BlockVariant value : VALUES) {
			BY_META[value.meta] = value;
		}
	}
}
