/*
 * Adapts the client API's BlockColor callback to a tint method that takes this program's own
 * state, world and position types. Implementers supply only tintColor.
 */
package unnamed;

import dev.xdark.clientapi.block.state.BlockState;
import dev.xdark.clientapi.math.BlockPos;
import dev.xdark.clientapi.renderer.color.BlockColor;
import dev.xdark.clientapi.world.BlockAccess;

public interface BlockTintProvider extends BlockColor {
    int tintColor(MutableBlockState state, WorldView world, BlockVector pos, int colorIndex);

    @Override
    default int colorMultiplier(BlockState state, BlockAccess access, BlockPos pos, int colorIndex) {
        // Each API object is unwrapped and cast. An unwrapped value of another type throws
        // ClassCastException.
        return tintColor((MutableBlockState) ApiBridge.unwrap(state), (WorldView) ApiBridge.unwrap(access), (BlockVector) ApiBridge.unwrap(pos), colorIndex);
    }
}
