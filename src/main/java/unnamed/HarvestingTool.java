package unnamed;

/**
 * Marks tools whose harvest rules depend on the block's required tier.
 */
public interface HarvestingTool {
}
