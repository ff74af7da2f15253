/*
 * Each constant's meta, not its ordinal, is its metadata. The static block fills BY_META by meta,
 * so fromMetadata can look up a constant by its number.
 */
package unnamed;

/**
 * Kind of stone slab; meta is the low three bits of the metadata.
 */
public enum SlabVariant2 implements NamedValue {
	STONE(0, "stone"),
	WOOD(1, "wood_old");

	public static final SlabVariant2[] VALUES = values();
	/**
	 * Sized by the number of constants, and holds each constant at its meta index.
	 */
	private static final SlabVariant2[] BY_META = new SlabVariant2[VALUES.length];

	private final int meta;
	private final String name;

	SlabVariant2(int meta, String name) {
		this.meta = meta;
		this.name = name;
	}

	public int getMetadata() {
		return this.meta;
	}

	/**
	 * For example, meta 1 gives WOOD, while 5 or -1 gives STONE.
	 */
	public static SlabVariant2 fromMetadata(int meta) {
		// Out-of-range metadata falls back to the first value.
		return meta >= 0 && meta < BY_META.length && BY_META[meta] != null ? BY_META[meta] : VALUES[0];
	}

	public String getVariantName() {
		return this.name;
	}

	public MapColorEntry getMapColor() {
		// Only WOOD maps to the wood colour; any other value uses stone.
		return this == WOOD ? MapColorEntry.WOOD : MapColorEntry.STONE;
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
		for (SlabVariant2 value : VALUES) {
			BY_META[value.meta] = value;
		}
	}
}
