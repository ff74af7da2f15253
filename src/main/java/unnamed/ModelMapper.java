package unnamed;

import java.util.Map;

/**
 * Maps a block's states to the locations of their models.
 */
public interface ModelMapper {
    TileData createModel(MutableBlockState state);

    Map<MutableBlockState, TileData> mapModels(Block2 block);
}
