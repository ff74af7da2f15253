/*
 * Implementations turn a single block state, or every state of a block, into model locations.
 */
package unnamed;

import java.util.Map;

/**
 * Maps a block's states to the locations of their models.
 */
public interface ModelMapper {
    ModelLocation createModel(MutableBlockState state);

    Map<MutableBlockState, ModelLocation> mapModels(Block2 block);
}
