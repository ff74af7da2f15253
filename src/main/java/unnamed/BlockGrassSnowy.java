package unnamed;

/**
 * SNOWY is worked out from the block above and is not stored, so metadata is always 0.
 */
public final class BlockGrassSnowy extends Block2 implements CanPlaceCheck {

    public static final BooleanProperty2 SNOWY = BooleanProperty2.create("snowy");

    public BlockGrassSnowy() {
        super(BlockType.ORGANIC);
        this.setDefaultState(this.stateDefinition.getBaseState().withPropertyValue(SNOWY, Boolean.FALSE));
        this.setPowerSource(true);
        this.setCreativeTab(CreativeTabs.DECORATIONS);
    }

    @Override
    public BlockState2 updateStateAt(BlockState2 state, BlockAccess2 world, int x, int y, int z) {
        // SNOWY is true only when the block directly above is a snow layer or a snow block.
        Block3 iblockstate = world.getBlockState(x, y + 1, z).getOwnerBlock();

        return state.withPropertyValue(SNOWY, Boolean.valueOf(iblockstate == Blocks.SNOW_LAYER || iblockstate == Blocks.SNOW_BLOCK));
    }

    @Override
    public boolean canSustainPlant(World3 world, BlockPos2 pos, BlockState2 state, boolean plantable) {
        return true;
    }

    @Override
    public RenderType getRenderLayer() {
        return RenderType.CUTOUT_MIPPED;
    }

    @Override
    public int getMetaFromState(BlockState2 state) {
        // updateStateAt recomputes SNOWY, so metadata carries nothing.
        return 0;
    }

    @Override
    protected BlockStateContainer2 createStateDefinition() {
        return new BlockStateContainer2(this, SNOWY);
    }
}
