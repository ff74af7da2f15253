/*
 * Gives a FallingBlock subclass a single dye-colour property. The colour's metadata number drives
 * the dropped item's damage, the creative-tab items, the map colour and the stored metadata, so
 * all of these stay in step. The static block builds the property before any instance exists,
 * which lets the constructor set white as the default.
 */
package unnamed;

public final class ColoredBlock extends FallingBlock {
    /**
     * Shared by every instance. It is registered by createStateDefinition and read by every
     * colour-dependent method.
     */
    public static final GenericEnumProperty<EnumDyeColor> color;

    public ColoredBlock() {
        super(BlockMaterial.WOOL);
        this.setDefaultState(this.stateContainer.getBaseState().withPropertyValue(color, EnumDyeColor.WHITE));
        this.setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
    }

    // Turns into the matching concrete block when touched by a liquid.
    public void neighborChanged(World2 world, BlockVector pos, MutableBlockState state, MutableBlockState neighborState) {
        if (neighborState.getMaterial().isLiquid()) {
            // Copies this block's colour into the concrete's own COLOR property, so a red block
            // becomes red concrete. The update is passed flag 3.
            world.setBlockState(pos, Blocks.CONCRETE.getDefaultState().withPropertyValue(BlockColored.COLOR, state.getPropertyValue(color)), 3);
        }

    }

    @Override
    public int damageDropped(MutableBlockState state) {
        // The drop damage equals the colour metadata. This matches the values that getSubBlocks
        // lists and that getStateFromMeta reads back.
        return state.getPropertyValue(color).getMetadata();
    }

    @Override
    public void getSubBlocks(CreativeTabs tab, FilledList<ItemStack2> items) {
        EnumDyeColor[] colors = EnumDyeColor.VALUES;
        int count = colors.length;

        for(int index = 0; index < count; ++index) {
            EnumDyeColor dyeColor = colors[index];
            items.add(new ItemStack2(this, 1, dyeColor.getMetadata()));
        }

    }

    @Override
    public MapColorEntry getMapColor(MutableBlockState state, WorldView worldView, BlockVector pos) {
        return MapColorEntry.fromDye(state.getPropertyValue(color));
    }

    @Override
    public MutableBlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withPropertyValue(color, EnumDyeColor.byMetadata(meta));
    }

    @Override
    public int getMetaFromState(MutableBlockState state) {
        return state.getPropertyValue(color).getMetadata();
    }

    @Override
    public StateContainer createStateDefinition() {
        return new StateContainer(this, color);
    }

    static {
        color = GenericEnumProperty.createFromCollection("color", EnumDyeColor.class, EnumDyeColor.SET);
    }
}
