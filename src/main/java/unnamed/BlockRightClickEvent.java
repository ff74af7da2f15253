/*
 * Carries one block use to listeners: the position, the face hit, the hit vector and the hand, all
 * fixed at construction. Beside them it holds a result that listeners may change.
 */
package unnamed;

import dev.xdark.clientapi.event.EventBus;
import dev.xdark.clientapi.event.block.BlockRightClick;
import dev.xdark.clientapi.math.BlockPos;
import dev.xdark.clientapi.math.Vec3d;
import dev.xdark.clientapi.util.ActionResult;
import dev.xdark.clientapi.util.EnumFacing;
import dev.xdark.clientapi.util.EnumHand;

/**
 * Fired when the player uses a block. The result starts as null (the client goes on as usual); a
 * listener that sets one decides the outcome and the client does nothing more.
 */
public final class BlockRightClickEvent implements BlockRightClick {
    /**
     * The same bus object as the interface's, so events posted through either reach the same
     * listeners.
     */
    public static final EventBus BUS = BlockRightClick.BUS;

    private final BlockPos pos;
    private final EnumFacing facing;
    private final Vec3d hitVec;
    private final EnumHand hand;
    /**
     * Stays null until a listener sets it; setting it back to null restores the usual handling.
     */
    private ActionResult result;

    public BlockRightClickEvent(BlockPos pos, EnumFacing facing, Vec3d hitVec, EnumHand hand) {
        this.pos = pos;
        this.facing = facing;
        this.hitVec = hitVec;
        this.hand = hand;
    }

    public BlockPos getPos() {
        return this.pos;
    }

    public EnumFacing getFacing() {
        return this.facing;
    }

    public Vec3d getHitVec() {
        return this.hitVec;
    }

    public EnumHand getHand() {
        return this.hand;
    }

    @Override
    public ActionResult getResult() {
        return this.result;
    }

    @Override
    public void setResult(ActionResult result) {
        this.result = result;
    }
}
