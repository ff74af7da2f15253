package unnamed;

/**
 * A block whose colour lives in the state, the meta and the item damage alike.
 */
public class BlockColored extends Block2 {
    public static final EnumProperty2<EnumDyeColor> COLOR = EnumProperty2.createFromArray("color", EnumDyeColor.class, EnumDyeColor.SET);

    public BlockColored(BlockType material) {
        super(material);
        this.setDefaultState(blockState.getBaseState().withPropertyValue(COLOR, EnumDyeColor.WHITE));
        this.setCreativeTab(CreativeTabs.MISC);
    }

    @Override
    public int getDamageValue(BlockState2 state) {
        // Item damage equals the colour metadata, so stacks made from the block keep its colour.
        return state.getPropertyValue(COLOR).getMetadata();
    }

    @Override
    public void getSubBlocks(CreativeTabs tab, ItemList<ItemStack2> list) {
        // One creative stack is added per dye colour.
        for (EnumDyeColor dye : EnumDyeColor.VALUES) {
            list.add(new ItemStack2(this, 1, dye.getMetadata()));
        }
    }
    @Override
    public MapColor2 getMapColor(BlockState2 state, BlockAccess2 world, BlockPos2 pos) {
        return MapColor2.fromDye(state.getPropertyValue(COLOR));
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        return getDefaultState().withPropertyValue(COLOR, EnumDyeColor.byMetadata(meta));
    }

    @Override
    public int getMetaFromState(BlockState2 state) {
        return state.getPropertyValue(COLOR).getMetadata();
    }

    @Override
    public BlockStateContainer2 createBlockState() {
        return new BlockStateContainer2(this, COLOR);
    }
}
