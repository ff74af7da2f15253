package unnamed;

public final class BlockCobweb extends Block2 {
    public BlockCobweb() {
        super(BlockMaterial.WEB);
        this.setCreativeTab(CreativeTabs.DECORATIONS);
    }

    @Override
    public void onEntityCollided(World3 world, int x, int y, int z, BlockState2 state, Entity2 entity) {
        // Called on each collision, with no state check.
        entity.setInWeb();
    }

    @Override
    public boolean propagatesSkylight(BlockState2 state) {
        return false;
    }

    @Override
    public AxisAlignedBox getCollisionShape(BlockState2 state, BlockAccess2 world, int x, int y, int z) {
        return FULL_BOX;
    }

    @Override
    public boolean isFullCube(BlockState2 state) {
        return false;
    }

    @Override
    public RenderType getRenderType() {
        return RenderType.CUTOUT;
    }

    @Override
    public BlockFaceShape2 getBlockFaceShape(BlockAccess2 world, BlockState2 state, int x, int y, int z, Direction side) {
        // With no SOLID face, panes cannot attach to it and walls cannot connect to it.
        return BlockFaceShape2.UNDEFINED;
    }
}
