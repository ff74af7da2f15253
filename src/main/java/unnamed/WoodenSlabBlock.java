/*
 * Wooden slab block over the six wood types. Its state holds VARIANT and, unless isDouble, HALF;
 * getStateFromMeta and getMetaFromState convert between that state and 4-bit metadata. Items,
 * creative stacks and translation keys all carry the variant's metadata, and the half bit is
 * masked off when an item is read back.
 */
package unnamed;

/**
 * Slab metadata keeps the variant in bits 0-2 and, for single slabs only, the top half in bit 3.
 */
public abstract class WoodenSlabBlock extends SlabBlock2 {

    /**
     * Allows every WoodType value, so the variant's metadata ranges over 0 to 5 and fits bits 0-2.
     */
    public static final GenericEnumProperty<WoodType> VARIANT = GenericEnumProperty.createFromArray("variant", WoodType.class, WoodType.VALUES);

    public WoodenSlabBlock() {
        super(BlockMaterial.MATERIAL_3);
        MutableBlockState milestone1 = blockState.getBaseState();

        // Double slabs have no HALF property (see createBlockState), so HALF is only set when the
        // state carries it.
        if (!isDouble()) {

            milestone1 = milestone1.withPropertyValue(HALF, BlockHalf.BOTTOM);
        }

        // OAK is the default variant; a single slab also defaults to the bottom half.
        setDefaultState(milestone1.withPropertyValue(VARIANT, WoodType.OAK));
        setCreativeTab(CreativeTabs.BLOCKS);
    }

    @Override
    public MapColorEntry getStateForPlacement(MutableBlockState state2, WorldView blockAccess, BlockVector pos) {
        // Returns the variant's map colour.
        return state2.getPropertyValue(VARIANT).getMapColor();
    }

    @Override
    public ItemStack2 getItem(World2 worldIn, int pos1, int y, int z, MutableBlockState state) {
        // The item is always the wooden slab item, carrying the variant's metadata.
        return new ItemStack2(Blocks.WOODEN_SLAB, 1, state.getPropertyValue(VARIANT).getMetadata());
    }

    @Override
    public String getSlabVariantName(int itemDamage) {
        // Example: damage 5 gives the base key followed by .big_oak; damage outside 0 to 5 falls
        // back to oak.
        return super.getTranslationKey() + '.' + WoodType.byMetadata(itemDamage).getTranslationSuffix();
    }

    @Override
    public StateProperty<?> getVariantProperty() {
        return VARIANT;
    }

    @Override
    public Comparable<?> getVariant(ItemStack2 stack) {
        // Masks off the half bit so that top-half item metadata maps to the same variant.
        return WoodType.byMetadata(stack.getMetadata() & 7);
    }

    @Override
    public void fillItemGroup(CreativeTabs tab, FilledList<ItemStack2> list) {
        // Adds one stack per wood type with metadata 0 to 5, so every creative stack carries
        // bottom-half metadata.
        for (WoodType itemBlockArgs : WoodType.VALUES) {
            list.add(new ItemStack2(this, 1, itemBlockArgs.getMetadata()));
        }
    }

    @Override
    public MutableBlockState getStateFromMeta(int meta) {
        // Example: meta 10 decodes to the variant with metadata 2, top half; a double slab ignores
        // bit 3.
        MutableBlockState milestone1 = getDefaultState().withPropertyValue(VARIANT, WoodType.byMetadata(meta & 7));

        if (!isDouble()) {
            milestone1 = milestone1.withPropertyValue(HALF, (meta & 8) == 0 ? BlockHalf.BOTTOM : BlockHalf.TOP);
        }

        return milestone1;
    }

    @Override
    public int getMetaFromState(MutableBlockState state) {
        int meta = 0;

        // OR-ing works because the variant uses only bits 0-2, and bit 3 is set separately below.
        meta |= state.getPropertyValue(VARIANT).getMetadata();

        // Inverse of getStateFromMeta: the variant with metadata 2 on the top half encodes to 2 |
        // 8 = 10.
        if (!isDouble() && state.getPropertyValue(HALF) == BlockHalf.TOP) {
            meta |= 8;
        }

        return meta;
    }

    @Override
    public StateContainer createBlockState() {
        // A double slab's container has no HALF, which is why the other methods test isDouble
        // before they touch HALF.
        return this.isDouble() ? new StateContainer(this, VARIANT) : new StateContainer(this, HALF, VARIANT);
    }

    @Override
    public int getLightOpacity(MutableBlockState state) {
        return state.getPropertyValue(VARIANT).getMetadata();
    }
}
