/*
 * Event carrying the position and clicked face of a block the player starts breaking, posted on
 * the shared BlockLeftClick bus. Position and face are fixed at construction. Handlers may call
 * setCancelled, and the poster reads isCancelled afterwards.
 */
package unnamed;

import dev.xdark.clientapi.event.EventBus;
import dev.xdark.clientapi.event.block.BlockLeftClick;
import dev.xdark.clientapi.math.BlockPos;
import dev.xdark.clientapi.util.EnumFacing;

/**
 * Fired when the player starts breaking a block; a cancelled event leaves the block alone.
 */
public final class BlockLeftClickEvent implements BlockLeftClick {
    /**
     * The same bus object as BlockLeftClick.BUS.
     */
    public static final EventBus BUS = BlockLeftClick.BUS;

    private final BlockPos pos;
    private final EnumFacing facing;
    private boolean cancelled;

    public BlockLeftClickEvent(BlockPos pos, EnumFacing facing) {
        this.pos = pos;
        this.facing = facing;
    }

    public BlockPos getPos() {
        return this.pos;
    }

    public EnumFacing getFacing() {
        return this.facing;
    }

    @Override
    public boolean isCancelled() {
        return this.cancelled;
    }

    @Override
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
