/*
 * Contract for an item used on a targeted block. getContainedBlock tells what the item holds,
 * placeLiquid tries to put it at a position, and consumeAndReturn swaps the used stack for the
 * resulting item.
 */
package unnamed;

/**
 * An item used on the block the player looks at (the buckets): it may pick up or place the block
 * it holds.
 */
public interface BlockInteractItem {
    /**
     * The block it holds; air for an empty bucket.
     */
    Block2 getContainedBlock();

    /**
     * Uses up the held stack and hands the player item instead.
     */
    ItemStack2 consumeAndReturn(ItemStack2 stack, EntityPlayer2 player, BaseItem item);

    boolean placeLiquid(EntityPlayer2 player, World2 world, BlockVector pos);
}
