/*
 * Defines a rock block with one variant property. Meta, item damage and the variant's getMeta()
 * are the same number, so a placed block and its item map to the same variant.
 */
package unnamed;

public final class StoneBrickBlock extends BaseBlock {
    public static final GenericEnumProperty<StoneBrickVariant> VARIANT = GenericEnumProperty.createFromArray("variant", StoneBrickVariant.class, StoneBrickVariant.VALUES);
    /**
     * Meta values of four variants, read once when the class loads.
     */
    public static final int DEFAULT_META = StoneBrickVariant.DEFAULT.getMeta();
    public static final int MOSSY_META = StoneBrickVariant.MOSSY.getMeta();
    public static final int CRACKED_META = StoneBrickVariant.CRACKED.getMeta();
    public static final int CHISELED_META = StoneBrickVariant.CHISELED.getMeta();

    public StoneBrickBlock() {
        super(BlockMaterial.ROCK);
        this.setDefaultState(this.stateContainer.getBaseState().withPropertyValue(VARIANT, StoneBrickVariant.DEFAULT));
        this.setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
    }

    @Override
    public int getDamageValue(MutableBlockState state) {
        return state.getPropertyValue(VARIANT).getMeta();
    }

    @Override
    public void getSubBlocks(CreativeTabs itemIn, FilledList<ItemStack2> items) {
        for (StoneBrickVariant brickVariant : StoneBrickVariant.values()) {
            items.add(new ItemStack2(this, 1, brickVariant.getMeta()));
        }
    }

    @Override
    public MutableBlockState getStateFromMeta(int meta) {
        // StoneBrickVariant.byMeta decodes the meta.
        return getDefaultState().withPropertyValue(VARIANT, StoneBrickVariant.byMeta(meta));
    }

    @Override
    public int getMetaFromState(MutableBlockState state) {
        return state.getPropertyValue(VARIANT).getMeta();
    }

    @Override
    public StateContainer createBlockState() {
        return new StateContainer(this, VARIANT);
    }
}
