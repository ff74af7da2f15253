/*
 * Asks whether a block state at a position can be fertilized, with a force flag.
 */
package unnamed;

/**
 * Single-method check over world, position, state and a force flag.
 */
public interface Fertilizable {
    boolean isFertilizable(World2 worldIn, BlockVector pos, MutableBlockState state, boolean force);
}
