/*
 * Lists the draw modes a block state can report, exposed through the client API's type.
 */
package unnamed;

/**
 * How a block state is drawn: from its baked model, as a fluid, by its block entity's renderer, or
 * not at all.
 */
public enum BlockRenderType2 implements dev.xdark.clientapi.util.BlockRenderType {
    INVISIBLE,
    LIQUID,
    ENTITYBLOCK_ANIMATED,
    MODEL
}
