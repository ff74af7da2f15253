package unnamed;

import dev.xdark.clientapi.block.BlockStainedGlass;

/**
 * A marker type that extends the client API's BlockStainedGlass and adds no members.
 */
public interface StainedGlassBlock extends BlockStainedGlass {
}
