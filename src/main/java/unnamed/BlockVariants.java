package unnamed;

/**
 * Shared variant ids, each pairing a block name with a variant string. MISSING is built from a
 * name alone.
 */
public final class BlockVariants {
	public static final TileData DEAD_BUSH = new TileData("dead_bush", "normal");
	public static final TileData QUARTZ_BLOCK = new TileData("quartz_block", "normal");
	public static final TileData CHISELED_QUARTZ_BLOCK = new TileData("chiseled_quartz_block", "normal");
	public static final TileData QUARTZ_COLUMN_Y = new TileData("quartz_column", "axis=y");
	public static final TileData QUARTZ_COLUMN_X = new TileData("quartz_column", "axis=x");
	public static final TileData QUARTZ_COLUMN_Z = new TileData("quartz_column", "axis=z");
	public static final NamespacedId MISSING = new TileData("missingno");

	private BlockVariants() {}
}
