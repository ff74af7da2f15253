/*
 * A marker type that extends the client API's BlockGlass and adds no members.
 */
package unnamed;

import dev.xdark.clientapi.block.BlockGlass;

public interface GlassBlock extends BlockGlass {
}
