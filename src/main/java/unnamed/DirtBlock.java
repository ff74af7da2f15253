/*
 * Stores dirt, coarse dirt or podzol as metadata, plus a snowy flag that is not stored but
 * recomputed from the block above. The variant chooses the map colour, the picked item and the
 * drop, with podzol dropping plain dirt. The creative tab lists the three variants.
 */
package unnamed;

public final class DirtBlock extends BaseBlock {
    public static final GenericEnumProperty<DirtVariant> variant;
    public static final BooleanStateProperty snowy;

    public DirtBlock() {
        super(BlockMaterial.CLAY);
        this.setDefaultState(this.stateContainer.getBaseState().withPropertyValue(variant, DirtVariant.DIRT).withPropertyValue(snowy, false));
        this.setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
    }

    @Override
    public MapColorEntry getMapColor(MutableBlockState state, WorldView worldView, BlockVector pos) {
        return state.getPropertyValue(variant).getColor();
    }

    // Podzol shows as snowy when snow lies on top of it.
    @Override
    public MutableBlockState updateStateAt(MutableBlockState state, WorldView worldView, int x, int y, int z) {
        if (state.getPropertyValue(variant) == DirtVariant.PODZOL) {
            Block2 blockAbove = worldView.getBlockStateRaw(x, y + 1, z).getOwnerBlock();
            // Only podzol is updated; other variants keep their current snowy value. Both a snow
            // block and a snow layer count as snow.
            state = state.withPropertyValue(snowy, blockAbove == Blocks.SNOW_BLOCK || blockAbove == Blocks.SNOW);
        }

        return state;
    }

    @Override
    public void getSubBlocks(CreativeTabs tab, FilledList<ItemStack2> items) {
        items.add(new ItemStack2(this, 1, DirtVariant.DIRT.getMetadata()));
        items.add(new ItemStack2(this, 1, DirtVariant.COARSE_DIRT.getMetadata()));
        items.add(new ItemStack2(this, 1, DirtVariant.PODZOL.getMetadata()));
    }

    @Override
    public ItemStack2 getPickBlock(World2 world, int x, int y, int z, MutableBlockState state) {
        return new ItemStack2(this, 1, state.getPropertyValue(variant).getMetadata());
    }

    @Override
    public MutableBlockState getStateFromMeta(int meta) {
        // Snowy falls back to false here, and updateStateAt restores it from the world.
        return this.getDefaultState().withPropertyValue(variant, DirtVariant.byMetadata(meta));
    }

    @Override
    public int getMetaFromState(MutableBlockState state) {
        return state.getPropertyValue(variant).getMetadata();
    }

    @Override
    public StateContainer createStateDefinition() {
        return new StateContainer(this, new StateProperty[]{variant, snowy});
    }

    @Override
    public int damageDropped(MutableBlockState state) {
        DirtVariant dirtVariant = state.getPropertyValue(variant);
        // Podzol drops plain dirt with metadata 0, while coarse dirt keeps its metadata of 1.
        if (dirtVariant == DirtVariant.PODZOL) {
            dirtVariant = DirtVariant.DIRT;
        }

        return dirtVariant.getMetadata();
    }

    static {
        variant = GenericEnumProperty.createFromArray("variant", DirtVariant.class, DirtVariant.VALUES);
        snowy = BooleanStateProperty.create("snowy");
    }
}
