/*
 * Block behaviour for air, where every query answers as empty space. Its render type is invisible,
 * its outline is NULL_BOUNDS, it does no solid rendering, has no collision, and every face shape
 * is UNDEFINED.
 */
package unnamed;

/**
 * Invisible block with no outline or collision. It can be replaced and nothing spawns on it.
 */
public final class AirBlock extends BaseBlock {
    public AirBlock() {
        super(BlockMaterial.AIR);
    }

    public BlockRenderType2 getRenderType(MutableBlockState state) {
        return BlockRenderType2.INVISIBLE;
    }

    public AxisAlignedBB2 getOutlineShape(MutableBlockState blockState, WorldView worldIn, int x, int y, int z) {
        return NULL_BOUNDS;
    }

    public boolean isSolidRendering(MutableBlockState state) {
        return false;
    }

    public boolean hasCollisionWith(MutableBlockState state, boolean allowLiquid) {
        return false;
    }

    public boolean canBeReplaced(WorldView worldIn, BlockVector pos) {
        return true;
    }

    public boolean canSpawnAt(MutableBlockState state) {
        return false;
    }

    public FaceShapeType getBlockFaceShape(WorldView worldIn, MutableBlockState state, int x, int y, int z, Direction face) {
        return FaceShapeType.UNDEFINED;
    }
}
