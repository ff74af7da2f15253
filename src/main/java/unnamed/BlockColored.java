/*
 * Defines a block with one dye-color property, WHITE by default, whose metadata, item damage value
 * and map color all come from that color. getSubBlocks lists one item stack per dye in
 * EnumDyeColor.VALUES, so each color appears separately in the creative tab.
 */
package unnamed;

public class BlockColored extends BaseBlock {
    public static final GenericEnumProperty<EnumDyeColor> COLOR = GenericEnumProperty.createFromCollection("color", EnumDyeColor.class, EnumDyeColor.SET);

    public BlockColored(BlockMaterial material) {
        super(material);
        this.setDefaultState(blockState.getBaseState().withPropertyValue(COLOR, EnumDyeColor.WHITE));
        this.setCreativeTab(CreativeTabs.MISC);
    }

    @Override
    public int getDamageValue(MutableBlockState state) {
        return state.getPropertyValue(COLOR).getMetadata();
    }

    @Override
    public void getSubBlocks(CreativeTabs tab, FilledList<ItemStack2> list) {
        for (EnumDyeColor dye : EnumDyeColor.VALUES) {
            list.add(new ItemStack2(this, 1, dye.getMetadata()));
        }
    }
    @Override
    public MapColorEntry getMapColor(MutableBlockState state, WorldView world, BlockPos2 pos) {
        return MapColorEntry.fromDye(state.getPropertyValue(COLOR));
    }

    @Override
    public MutableBlockState getStateFromMeta(int meta) {
        // Decodes meta through EnumDyeColor.byMetadata, the inverse of getMetaFromState.
        return getDefaultState().withPropertyValue(COLOR, EnumDyeColor.byMetadata(meta));
    }

    @Override
    public int getMetaFromState(MutableBlockState state) {
        return state.getPropertyValue(COLOR).getMetadata();
    }

    @Override
    public StateContainer createBlockState() {
        return new StateContainer(this, COLOR);
    }
}
