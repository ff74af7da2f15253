/*
 * An abstract directional block with static helpers for subclasses: a solid-face check on the
 * supporting neighbour, and tests for block kinds.
 */
package unnamed;

/**
 * Block that sits against the face of another block (FACING points away from it) and may give off
 * redstone power.
 */
public abstract class FaceAttachedBlock extends DirectionalBlock {

    protected FaceAttachedBlock(BlockMaterial material) {
        super(material);
    }

    /**
     * The block it is attached to must be solid on the side it touches.
     */
    protected static boolean canAttachOn(World2 world, int x, int y, int z, Direction facing) {
        // The support is one step against facing. With facing UP it is the block below, tested on
        // its UP face.
        int ax = x - facing.getXOffset();
        int ay = y - facing.getYOffset();
        int az = z - facing.getZOffset();
        return world.getBlockStateRaw(ax, ay, az).getBlockFaceShapeRaw(world, ax, ay, az, facing) == FaceShapeType.SOLID;
    }

    /**
     * Blocks that never hold an attached block on their side even when solid.
     */
    protected static boolean isExceptionBlock(Block2 block) {
        // Decided entirely by isSupportBlock.
        return isSupportBlock(block);
    }

    protected static boolean isDiodeBlock(Block2 block) {
        return block instanceof RedstoneDiodeBlock;
    }
}
