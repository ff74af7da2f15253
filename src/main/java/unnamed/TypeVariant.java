/*
 * BY_META maps metadata to values and is filled in the static block, which runs after VALUES
 * exists.
 */
package unnamed;

/**
 * Kind of a PlanksBlock.
 */
public enum TypeVariant implements NamedValue {
	DEFAULT(0, "default");

	public static final TypeVariant[] VALUES = values();
	/**
	 * Sized by the number of values, so every meta must lie from 0 to VALUES.length - 1, or class
	 * setup fails.
	 */
	private static final TypeVariant[] BY_META = new TypeVariant[VALUES.length];

	private final int meta;
	private final String name;

	TypeVariant(int meta, String name) {
		this.meta = meta;
		this.name = name;
	}

	public int getMetadata() {
		return this.meta;
	}

	public static TypeVariant fromMeta(int meta) {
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
		for (TypeVariant value : VALUES) {
			// If two values shared a meta, the later one would win.
			BY_META[value.meta] = value;
		}
	}
}
