/*
 * isDouble is fixed true, and getBlockFaceShape ignores face and position; all else is inherited
 * from StoneSlabBlock.
 */
package unnamed;

/**
 * Always reports the double form, and every face counts as solid for attachment.
 */
public final class DoubleStoneSlabBlock extends StoneSlabBlock {
    @Override
    public boolean isDouble() {
        return true;
    }

    @Override
    public FaceShapeType getBlockFaceShape(WorldView world, MutableBlockState state, int x, int y, int z, Direction face) {
        return FaceShapeType.SOLID;
    }
}
