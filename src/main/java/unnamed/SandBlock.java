/*
 * A falling block with a sand variant property. The variant's metadata number is used as the block
 * meta, as the damage of dropped stacks and as the creative list entries. Map colour and tint
 * colour come straight from the variant.
 */
package unnamed;

public final class SandBlock extends FallingBlock {
    public static final GenericEnumProperty<SandVariant> VARIANT = GenericEnumProperty.createFromArray("variant", SandVariant.class, SandVariant.VALUES);

    public SandBlock() {
        this.setDefaultState(this.blockState.getBaseState().withPropertyValue(VARIANT, SandVariant.SAND));
    }

    @Override
    public int damageDropped(MutableBlockState state) {
        // Returns the same number as getMetaFromState, so a dropped stack's damage matches the
        // meta of the block it came from.
        return state.getPropertyValue(VARIANT).getMetadata();
    }

    @Override
    public void getSubBlocks(CreativeTabs tab, FilledList<ItemStack2> items) {
        // Adds one single-item stack per variant, each carrying that variant's metadata as damage.
        for (SandVariant variant : SandVariant.values()) {
            items.add(new ItemStack2(this, 1, variant.getMetadata()));
        }
    }

    @Override
    public MapColorEntry getMapColor(MutableBlockState state, WorldView worldIn, BlockVector pos) {
        return state.getPropertyValue(VARIANT).getMapColor();
    }

    @Override
    public MutableBlockState getStateFromMeta(int meta) {
        // SandVariant.fromMeta decides how unknown meta values map to a variant.
        return this.getDefaultState().withPropertyValue(VARIANT, SandVariant.fromMeta(meta));
    }

    @Override
    public int getMetaFromState(MutableBlockState state) {
        return state.getPropertyValue(VARIANT).getMetadata();
    }

    @Override
    public StateContainer createBlockState() {
        return new StateContainer(this, VARIANT);
    }

    @Override
    public int getTintColor(MutableBlockState state) {
        return state.getPropertyValue(VARIANT).getTintColor();
    }

}
