/*
 * A rock block with a stone variant property and no hardness, listed in the decorations tab. The
 * variant's metadata number is used as the block's meta, as the damage of the pick-block stack and
 * as the creative list entries.
 */
package unnamed;

public final class StoneBlock extends BaseBlock {
    public static final GenericEnumProperty<StoneVariant> VARIANT = GenericEnumProperty.createFromArray("variant", StoneVariant.class, StoneVariant.VALUES);

    public StoneBlock() {
        super(BlockMaterial.ROCK);
        this.setDefaultState(this.blockState.getBaseState().withPropertyValue(VARIANT, StoneVariant.STONE));
        this.setHardness(0.0F);
        this.setCreativeTab(CreativeTabs.DECORATIONS);
    }

    @Override
    public ItemStack2 getPickBlock(World2 worldIn, int x, int y, int z, MutableBlockState state) {
        // The meta comes from the state's owner block, which for this block is the variant's
        // metadata. The picked stack therefore keeps the variant.
        return new ItemStack2(this, 1, state.getOwnerBlock().getMetaFromState(state));
    }

    @Override
    public void getSubBlocks(CreativeTabs tab, FilledList<ItemStack2> items) {
        // Adds one single-item stack per variant, with the variant's metadata as damage, matching
        // the numbers getStateFromMeta accepts.
        for (StoneVariant type : StoneVariant.values()) {
            items.add(new ItemStack2(this, 1, type.getMetadata()));
        }
    }

    @Override
    public MutableBlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withPropertyValue(VARIANT, StoneVariant.fromMeta(meta));
    }

    @Override
    public int getMetaFromState(MutableBlockState state) {
        return state.getPropertyValue(VARIANT).getMetadata();
    }

    @Override
    public StateContainer createBlockState() {
        return new StateContainer(this, VARIANT);
    }
}
