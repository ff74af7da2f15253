/*
 * Abstract base for slabs with a single-value variant property. The subclass's isDouble decides
 * whether the HALF property exists. A single slab defaults to BOTTOM and stores TOP as meta bit 8.
 * A double slab has only the variant and always encodes as meta 0. Pick-block yields a stone slab
 * stack for every slab.
 */
package unnamed;

public abstract class SlabBlock extends SlabBlock2 {
    /**
     * DEFAULT is the only allowed value, so the variant never adds information to meta or items.
     */
    public static final GenericEnumProperty<SlabVariant> VARIANT = GenericEnumProperty.createFromArray("variant", SlabVariant.class, new SlabVariant[]{SlabVariant.DEFAULT});

    public SlabBlock() {
        super(BlockMaterial.WOOD, MapColorEntry.SLAB);
        MutableBlockState blockstate = this.blockState.getBaseState();
        // isDouble is called from the constructor, so subclass implementations must not depend on
        // their own instance fields. The ones shown return constants.
        if (!this.isDouble()) {
            blockstate = blockstate.withPropertyValue(HALF, BlockHalf.BOTTOM);
        }

        this.setDefaultState(blockstate.withPropertyValue(VARIANT, SlabVariant.DEFAULT));
        this.setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
    }

    @Override
    public ItemStack2 getPickBlock(World2 worldIn, int x, int y, int z, MutableBlockState state) {
        return new ItemStack2(Blocks.STONE_SLAB);
    }

    @Override
    public MutableBlockState getStateFromMeta(int meta) {
        MutableBlockState blockstate = this.getDefaultState().withPropertyValue(VARIANT, SlabVariant.DEFAULT);

        if (!this.isDouble()) {
            // Only bit 8 is read. For example, meta 8 or 9 gives TOP, while meta 0 or 1 gives
            // BOTTOM.
            blockstate = blockstate.withPropertyValue(HALF, (meta & 8) == 0 ? BlockHalf.BOTTOM : BlockHalf.TOP);
        }

        return blockstate;
    }

    @Override
    public int getMetaFromState(MutableBlockState state) {
        int i = 0;

        // A double slab, or a single slab with a BOTTOM half, always encodes as 0.
        if (!this.isDouble() && state.getPropertyValue(HALF) == BlockHalf.TOP) {
            i |= 8;
        }
        return i;
    }

    @Override
    public StateContainer createBlockState() {
        // Must agree with the constructor and the meta methods: HALF is registered only for single
        // slabs, and those are the only ones that read or write it.
        return this.isDouble() ? new StateContainer(this, VARIANT) : new StateContainer(this, HALF, VARIANT);
    }

    @Override
    public String getSlabVariantName(int meta) {
        // Every meta value gives the same name, namely the superclass translation key.
        return super.getTranslationKey();
    }

    @Override
    public StateProperty<?> getVariantProperty() {
        return VARIANT;
    }

    @Override
    public Comparable<?> getVariant(ItemStack2 stack) {
        // Every stack maps to DEFAULT, because the variant has only that one value.
        return SlabVariant.DEFAULT;
    }

}
