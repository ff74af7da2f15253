/*
 * Defines a stone slab family whose single and double forms share one class, chosen by isDouble():
 * the double form stores SEAMLESS and the single form stores HALF, each alongside a SlabVariant2
 * VARIANT. Metadata keeps the variant in the low three bits and that extra flag in bit 8, decoded
 * by getStateFromMeta and encoded by getMetaFromState. Pick-block, creative listing and drops
 * carry only the variant metadata.
 */
package unnamed;

public abstract class StoneSlabBlock extends SlabBlock2
{
    public static final BooleanStateProperty SEAMLESS = BooleanStateProperty.create("seamless");
    public static final GenericEnumProperty<SlabVariant2> VARIANT = GenericEnumProperty.createFromArray("variant", SlabVariant2.class,
            SlabVariant2.VALUES);

    public StoneSlabBlock()
    {
        super(BlockMaterial.ROCK);
        // Built from the container's base state, so only the form-specific property that
        // createBlockState included is given a value.
        MutableBlockState state = this.blockState.getBaseState();

        if (this.isDouble())
        {
            state = state.withPropertyValue(SEAMLESS, Boolean.FALSE);
        }
        else
        {
            state = state.withPropertyValue(HALF, BlockHalf.BOTTOM);
        }

        this.setDefaultState(state.withPropertyValue(VARIANT, SlabVariant2.STONE));
        this.setCreativeTab(CreativeTabs.NONE);
    }

    @Override
    public ItemStack2 getPickBlock(World2 world, int x, int y, int z, MutableBlockState state)
    {
        // A double slab also picks the single STONE_SLAB item, keeping just the variant metadata.
        return new ItemStack2(Blocks.STONE_SLAB, 1, state.getPropertyValue(VARIANT).getMetadata());
    }

    @Override
    public String getSlabVariantName(int meta)
    {
        return super.getTranslationKey() + '.' + SlabVariant2.fromMetadata(meta).getVariantName();
    }

    @Override
    public StateProperty<?> getVariantProperty()
    {
        return VARIANT;
    }

    @Override
    public Comparable<?> getVariant(ItemStack2 stack)
    {
        // The & 7 strips bit 8 so an item's half or seamless flag does not change the variant.
        return SlabVariant2.fromMetadata(stack.getMetadata() & 7);
    }

    @Override
    public void getSubBlocks(CreativeTabs tab, FilledList<ItemStack2> list)
    {
        // Lists one item per variant except WOOD.
        for(SlabVariant2 variant : SlabVariant2.values())
        {
            if (variant != SlabVariant2.WOOD)
            {
                list.add(new ItemStack2(this, 1, variant.getMetadata()));
            }
        }
    }

    /**
     * Convert the given metadata into a BlockState for this Block
     */
    @Override
    public MutableBlockState getStateFromMeta(int meta)
    {
        // The variant comes from the low three bits through SlabVariant2.fromMetadata.
        MutableBlockState iblockstate = this.getDefaultState().withPropertyValue(VARIANT, SlabVariant2.fromMetadata(meta & 7));

        // Bit 8 is read as seamless for a double slab and as the top half for a single one; for
        // example, meta 9 on a single slab gives variant metadata 1 in the top half.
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
        // Example: variant metadata 1 in the top half encodes as 1 | 8 = 9, which decodes back to
        // the same state.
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
        // The two property sets must match the isDouble branches in the constructor and the codec.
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
        // The drop's metadata is the variant alone, so the half or seamless bit never appears on
        // the dropped item.
        return state.getPropertyValue(VARIANT).getMetadata();
    }
}
