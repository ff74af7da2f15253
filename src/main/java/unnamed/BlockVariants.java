/*
 * Shared model location constants, each pairing a block name with a variant string such as
 * "normal" or an "axis=" value, so callers reuse one instance per variant.
 */
package unnamed;

public final class BlockVariants {
	public static final ModelLocation DEAD_BUSH = new ModelLocation("dead_bush", "normal");
	public static final ModelLocation QUARTZ_BLOCK = new ModelLocation("quartz_block", "normal");
	public static final ModelLocation CHISELED_QUARTZ_BLOCK = new ModelLocation("chiseled_quartz_block", "normal");
	public static final ModelLocation QUARTZ_COLUMN_Y = new ModelLocation("quartz_column", "axis=y");
	public static final ModelLocation QUARTZ_COLUMN_X = new ModelLocation("quartz_column", "axis=x");
	public static final ModelLocation QUARTZ_COLUMN_Z = new ModelLocation("quartz_column", "axis=z");
	/**
	 * Built with the one-argument constructor and typed as NamespacedId, so unlike the constants
	 * above it carries no variant string.
	 */
	public static final NamespacedId MISSING = new ModelLocation("missingno");

	private BlockVariants() {}
}
