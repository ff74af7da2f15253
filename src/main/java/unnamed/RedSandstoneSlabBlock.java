/*
 * Defines a red sandstone slab whose single and double forms share one class, split by isDouble():
 * the double form carries SEAMLESS and the single form carries HALF, each beside VARIANT. Metadata
 * packs the variant in the low three bits and that second property in bit 8, and getStateFromMeta
 * and getMetaFromState are inverse codecs for that layout. Items, pick-block and drops use only
 * the variant metadata, so the half or seamless bit is not carried into any item this class
 * creates.
 */
package unnamed;

public abstract class RedSandstoneSlabBlock extends SlabBlock2
{
    public static final BooleanStateProperty SEAMLESS = BooleanStateProperty.create("seamless");
    public static final GenericEnumProperty<RedSandstoneVariant> VARIANT = GenericEnumProperty.createFromArray("variant",
            RedSandstoneVariant.class, RedSandstoneVariant.VALUES);

    public RedSandstoneSlabBlock()
    {
        super(BlockMaterial.ROCK);
        // The state starts from the base state of the container built by createBlockState, so only
        // the property that container holds for this form is set: SEAMLESS for a double slab, HALF
        // for a single one.
        MutableBlockState iblockstate = this.blockState.getBaseState();

        if (this.isDouble())
        {
            iblockstate = iblockstate.withPropertyValue(SEAMLESS, Boolean.FALSE);
        }
        else
        {
            iblockstate = iblockstate.withPropertyValue(HALF, BlockHalf.BOTTOM);
        }

        this.setDefaultState(iblockstate.withPropertyValue(VARIANT, RedSandstoneVariant.RED_SANDSTONE));
        this.setCreativeTab(CreativeTabs.NONE);
    }

    @Override
    public String getLocalizedName()
    {
        // The key always gets a fixed red_sandstone suffix, whatever the state's variant is.
        return Translations.translate(this.getTranslationKey() + ".red_sandstone.name");
    }

    @Override
    public ItemStack2 getPickBlock(World2 world, int x, int y, int z, MutableBlockState state)
    {
        // Always yields the single slab item, also when a double slab is picked, carrying only the
        // variant metadata.
        return new ItemStack2(Blocks.RED_SANDSTONE_SLAB, 1, state.getPropertyValue(VARIANT).getMetadata());
    }

    @Override
    public String getSlabVariantName(int meta)
    {
        return super.getTranslationKey() + '.' + RedSandstoneVariant.fromMetadata(meta).getVariantName();
    }

    @Override
    public StateProperty<?> getVariantProperty()
    {
        return VARIANT;
    }

    @Override
    public Comparable<?> getVariant(ItemStack2 stack)
    {
        // Masks with 7 so bit 8 of an item's metadata cannot disturb the variant lookup.
        return RedSandstoneVariant.fromMetadata(stack.getMetadata() & 7);
    }

    @Override
    public void getSubBlocks(CreativeTabs tab, FilledList<ItemStack2> list)
    {
        for(RedSandstoneVariant variant : RedSandstoneVariant.VALUES)
        {
            list.add(new ItemStack2(this, 1, variant.getMetadata()));
        }
    }

    /**
     * Convert the given metadata into a BlockState for this Block
     */
    @Override
    public MutableBlockState getStateFromMeta(int meta)
    {
        // The low three bits pick the variant; values that match no variant fall back to the first
        // one inside fromMetadata.
        MutableBlockState iblockstate = this.getDefaultState().withPropertyValue(VARIANT,
                RedSandstoneVariant.fromMetadata(meta & 7));

        // Bit 8 means seamless on a double slab and top half on a single slab; for example, meta 8
        // on a single slab decodes to RED_SANDSTONE, TOP.
        if (this.isDouble())
        {
            iblockstate = iblockstate.withPropertyValue(SEAMLESS, Boolean.valueOf((meta & 8) != 0));
        }
        else
        {
            iblockstate = iblockstate.withPropertyValue(HALF, (meta & 8) == 0 ? BlockHalf.BOTTOM : BlockHalf.TOP);
        }

        return iblockstate;
    }

    /**
     * Convert the BlockState into the correct metadata value
     */
    @Override
    public int getMetaFromState(MutableBlockState state)
    {
        int i = 0;
        // Example: a single slab in the top half encodes as 0 | 8 = 8, which getStateFromMeta
        // turns back into the same state.
        i = i | state.getPropertyValue(VARIANT).getMetadata();

        if (this.isDouble())
        {
            if (state.getPropertyValue(SEAMLESS).booleanValue())
            {
                i |= 8;
            }
        }
        else if (state.getPropertyValue(HALF) == BlockHalf.TOP)
        {
            i |= 8;
        }

        return i;
    }

    @Override
    public StateContainer createBlockState()
    {
        // The property set must agree with the isDouble branches in the constructor and in the
        // codec, since each branch reads only the property present for its form.
        return this.isDouble() ? new StateContainer(this, new StateProperty[] {SEAMLESS, VARIANT}):
                 new StateContainer(this, new StateProperty[] {HALF, VARIANT});
    }

    /**
     * Get the MapColor for this Block and the given BlockState
     */
    @Override
    public MapColorEntry getMapColor(MutableBlockState state, WorldView access, BlockPos2 pos)
    {
        return state.getPropertyValue(VARIANT).getMapColor();
    }

    /**
     * Gets the meta value of the item dropped by this block.
     */
    @Override
    public int getDamageValue(MutableBlockState state)
    {
        return state.getPropertyValue(VARIANT).getMetadata();
    }
}
