/*
 * A block whose collision box stops 1/16 below the top. Its sides are drawn unless an opaque cube,
 * glass or a barrier covers them. Only its bottom face reports as SOLID, so neighbours don't see
 * its top as a full face. It can't be spawned on, and picking it gives its own item.
 */
package unnamed;

public final class GrassPathBlock extends BaseBlock {

    /**
     * A full block except the top, which stops at 15/16 (0.9375).
     */
    protected static final AxisAlignedBB2 BOUNDS = new AxisAlignedBB2(0.0D, 0.0D, 0.0D, 1.0D, 0.9375D, 1.0D).toImmutable();

    public GrassPathBlock() {
        super(BlockMaterial.METAL);
        this.setLightOpacity(255);
        this.useNeighborLight = true;
    }

    /**
     * Should the side be rendered?
     */
    @Override
    public boolean isSideRendered(MutableBlockState blockState, WorldView blockAccess, int x, int y, int z, Direction p) {
        // The top face is always drawn because it sits below the cell's upper edge. A side is
        // hidden only against an opaque cube, glass or a barrier. DOWN uses the default rule.
        switch (p) {
            case UP:
                return true;

            case NORTH:
            case SOUTH:
            case WEST:
            case EAST:
                MutableBlockState iblockstate = blockAccess.getBlockState(x + p.getXOffset(), y + p.getYOffset(), z + p.getZOffset());
                Block2 block = iblockstate.getOwnerBlock();
                return !iblockstate.isOpaqueCube() && block != Blocks.GLASS && block != Blocks.BARRIER;

            default:
                return super.isSideRendered(blockState, blockAccess, x, y, z, p);
        }
    }

    /**
     * Get the hit box based on the state of this block
     */
    @Override
    public AxisAlignedBB2 getCollisionShape(MutableBlockState blockState, WorldView blockAccess, int x, int y, int z) {
        // The same lowered box for every state and position; the 1/16 gap at the top makes
        // entities stand lower than on a full block.
        return BOUNDS;
    }

    @Override
    public boolean isSolidRendering(MutableBlockState state) {
        return false;
    }

    @Override
    public boolean canSpawnAt(MutableBlockState state) {
        return false;
    }

    @Override
    public ItemStack2 getPickBlock(World2 world, int x, int y, int z, MutableBlockState state) {
        return new ItemStack2(this);
    }

    @Override
    public FaceShapeType getFaceShape(WorldView world, MutableBlockState state, int x, int y, int z, Direction p) {
        // Only the bottom face is SOLID. Every other face is UNDEFINED.
        return p == Direction.DOWN ? FaceShapeType.SOLID : FaceShapeType.UNDEFINED;
    }
}
