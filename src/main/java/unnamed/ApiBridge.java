/*
 * Static casts that turn the mod API types back into the client's own classes; each method is one
 * unchecked cast, so no wrapper object is made.
 */
package unnamed;

import dev.xdark.clientapi.block.state.BlockState;
import dev.xdark.clientapi.math.BlockPos;
import dev.xdark.clientapi.world.BlockAccess;

/**
 * Takes the client's own object back out of a mod API value that the client handed out: the
 * state, the position and the block access are client objects implementing the API types.
 * Anything else throws ClassCastException.
 */
public final class ApiBridge {
    /**
     * Private constructor: the class holds only static methods and is never instantiated.
     */
    private ApiBridge() {
    }

    public static MutableBlockState unwrap(BlockState state) {
        return (MutableBlockState) state;
    }

    public static BlockVector unwrap(BlockPos pos) {
        return (BlockVector) pos;
    }

    public static WorldView unwrap(BlockAccess access) {
        return (WorldView) access;
    }
}
