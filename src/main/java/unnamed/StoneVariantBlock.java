/*
 * Defines a rock block whose variant property sets its map color and is stored as both meta and
 * item damage. Each variant's getMeta() supplies that shared number.
 */
package unnamed;

public final class StoneVariantBlock extends BaseBlock
{
    public static final GenericEnumProperty<StoneVariant> VARIANT = GenericEnumProperty.createFromArray("variant", StoneVariant.class, StoneVariant.VALUES);

    public StoneVariantBlock() {
        super(BlockMaterial.ROCK);
        this.setDefaultState(this.stateContainer.getBaseState().withPropertyValue(VARIANT, StoneVariant.STONE));
        this.setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
    }

    @Override
    public String getLocalizedName() {
        // The key is always built from the STONE variant's name, so this method gives every
        // variant the same localized name.
        return Translations.translate(this.getTranslationKey() + '.' + StoneVariant.STONE.getName() + ".name");
    }

    @Override
    public MapColorEntry getAppearance(MutableBlockState state, WorldView worldIn, BlockVector pos) {
        // Map color depends on the variant, not on the block as a whole.
        return state.getPropertyValue(VARIANT).getMapColor();
    }

    @Override
    public int getDamageValue(MutableBlockState state)
    {
        return state.getPropertyValue(VARIANT).getMeta();
    }

    @Override
    public void getSubBlocks(CreativeTabs itemIn, FilledList<ItemStack2> items) {
        for (StoneVariant blockstone$enumtype : StoneVariant.values()) {
            items.add(new ItemStack2(this, 1, blockstone$enumtype.getMeta()));
        }
    }

    @Override
    public MutableBlockState getStateFromMeta(int meta)
    {
        return this.getDefaultState().withPropertyValue(VARIANT, StoneVariant.byMeta(meta));
    }

    @Override
    public int getMetaFromState(MutableBlockState state)
    {
        return state.getPropertyValue(VARIANT).getMeta();
    }

    @Override
    public StateContainer createBlockState()
    {
        return new StateContainer(this, VARIANT);
    }
}
