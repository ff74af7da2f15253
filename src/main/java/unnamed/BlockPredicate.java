/*
 * Tests whether this state matches a world position, given as x, y, z or as a BlockVector, with X
 * and Z sign arguments.
 */
package unnamed;

public interface BlockPredicate {
    boolean matchesRaw(World2 world, int x, int y, int z, int signX, int signZ);

    boolean matchesAt(World2 world, BlockVector pos, int signX, int signZ);
}
