/*
 * A static culling check. cullFaces looks up the neighbour one step in dir and returns either no
 * quads or the given list unchanged.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Drops the quads of a face that an opaque neighbour fully covers.
 */
public final class FaceOcclusion {
    private FaceOcclusion() {
    }

    public static List<BakedQuad> cullFaces(WorldView world, MutableBlockState state, BlockVector pos, Direction dir, List<BakedQuad> quads) {
        MutableBlockState neighbour = stateAt(world, pos.step(dir));
        // Quads are dropped only when both this block and the neighbour are opaque cubes. A null
        // neighbour leaves them in place.
        if (neighbour != null && neighbour.isOpaqueCube() && state.isOpaqueCube()) {
            return Collections.emptyList();
        }
        return quads;
    }

    private static MutableBlockState stateAt(WorldView world, BlockPos2 pos) {
        return world.getBlockState(pos.x, pos.y, pos.z);
    }
}
