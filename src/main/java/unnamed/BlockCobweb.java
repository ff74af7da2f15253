/*
 * A web block that marks any entity colliding with it as caught in a web, has no collision box,
 * does not let skylight through, renders in the cutout layer and reports an undefined shape on
 * every face.
 */
package unnamed;

public final class BlockCobweb extends BaseBlock {
    public BlockCobweb() {
        super(BlockMaterial.WEB);
        this.setCreativeTab(CreativeTabs.DECORATIONS);
    }

    @Override
    public void onEntityCollided(World2 world, int x, int y, int z, MutableBlockState state, Entity2 entity) {
        entity.setInWeb();
    }

    @Override
    public boolean propagatesSkylight(MutableBlockState state) {
        return false;
    }

    @Override
    public AxisAlignedBB2 getCollisionShape(MutableBlockState state, WorldView world, int x, int y, int z) {
        // Returning null leaves the block with no collision box, so it does not stop entities
        // moving through it.
        return null;
    }

    @Override
    public boolean isFullCube(MutableBlockState state) {
        return false;
    }

    @Override
    public BlockRenderLayer getRenderLayer() {
        return BlockRenderLayer.CUTOUT;
    }

    @Override
    public FaceShapeType getBlockFaceShape(WorldView world, MutableBlockState state, int x, int y, int z, Direction side) {
        return FaceShapeType.UNDEFINED;
    }
}
