/*
 * Organic block whose SNOWY flag is not stored but derived from the block above: updateStateAt
 * sets it when that block is a snow layer or a snow block. Metadata is always 0, so SNOWY exists
 * only in the computed state.
 */
package unnamed;

public final class BlockGrassSnowy extends BaseBlock implements Fertilizable {

    public static final BooleanStateProperty SNOWY = BooleanStateProperty.create("snowy");

    public BlockGrassSnowy() {
        super(BlockMaterial.ORGANIC);
        this.setDefaultState(this.stateDefinition.getBaseState().withPropertyValue(SNOWY, Boolean.FALSE));
        this.setPowerSource(true);
        this.setCreativeTab(CreativeTabs.DECORATIONS);
    }

    @Override
    public MutableBlockState updateStateAt(MutableBlockState state, WorldView world, int x, int y, int z) {
        // Only the block directly above (y + 1) is checked, and its owner block is compared by
        // identity with the two snow blocks.
        Block2 iblockstate = world.getBlockState(x, y + 1, z).getOwnerBlock();

        return state.withPropertyValue(SNOWY, Boolean.valueOf(iblockstate == Blocks.SNOW_LAYER || iblockstate == Blocks.SNOW_BLOCK));
    }

    @Override
    public boolean canSustainPlant(World2 world, BlockPos2 pos, MutableBlockState state, boolean plantable) {
        // Any plant is accepted, whatever the position, state or plantable flag.
        return true;
    }

    @Override
    public BlockRenderLayer getRenderLayer() {
        return BlockRenderLayer.CUTOUT_MIPPED;
    }

    @Override
    public int getMetaFromState(MutableBlockState state) {
        return 0;
    }

    @Override
    protected StateContainer createStateDefinition() {
        return new StateContainer(this, SNOWY);
    }
}
