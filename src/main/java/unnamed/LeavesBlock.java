/*
 * Leaf block for the wood types in WoodType.OLD, with two decay flags beside the variant. Metadata
 * packs all three into four bits: the low two bits hold the variant meta, bit 4 is set when the
 * leaves are not decayable, and bit 8 holds CHECK_DECAY. getStateFromMeta and getMetaFromState are
 * exact inverses for variants whose meta fits in two bits.
 */
package unnamed;

public final class LeavesBlock extends LeavesBlock2
{
    /**
     * VARIANT allows only the values in WoodType.OLD.
     */
    public static final GenericEnumProperty<WoodType> VARIANT = GenericEnumProperty
            .createFromArray("variant", WoodType.class, WoodType.OLD);

    public LeavesBlock()
    {
        // Leaves start as oak, decayable, and already marked for a decay check.
        this.setDefaultState(this.stateContainer.getBaseState().withPropertyValue(LeavesBlock.VARIANT, WoodType.OAK)
                .withPropertyValue(LeavesBlock2.CHECK_DECAY, Boolean.TRUE).withPropertyValue(LeavesBlock2.DECAYABLE, Boolean.TRUE));
    }

    @Override
    public void getSubBlocks(
            final CreativeTabs itemIn,
            final FilledList<ItemStack2> items)
    {
        items.add(new ItemStack2(this, 1, WoodType.OAK.getMeta()));
        items.add(new ItemStack2(this, 1, WoodType.SPRUCE.getMeta()));
        items.add(new ItemStack2(this, 1, WoodType.BIRCH.getMeta()));
        items.add(new ItemStack2(this, 1, WoodType.JUNGLE.getMeta()));
    }

    /**
     * The stack carries the variant meta only, so both decay flags are dropped.
     */
    protected ItemStack2 createVariantStack(
            final MutableBlockState state)
    {
        return new ItemStack2(BaseItem.fromBlock(this), 1, state.getPropertyValue(LeavesBlock.VARIANT).getMeta());
    }

    /**
     * Convert the given metadata into a BlockState for this Block
     */
    @Override
    public MutableBlockState getStateFromMeta(
            final int meta)
    {
        // For example, meta 13 is 8 | 4 | 1. That gives variant byMetadata(1), DECAYABLE false
        // (bit 4 set) and CHECK_DECAY true (bit 8 set).
        return this.getDefaultState().withPropertyValue(LeavesBlock.VARIANT,
                this.getLeafVariant(meta)).withPropertyValue(LeavesBlock2.DECAYABLE, Boolean
                        .valueOf((meta & 4) == 0)).withPropertyValue(LeavesBlock2.CHECK_DECAY, Boolean
                                .valueOf((meta & 8) > 0));
    }

    /**
     * Convert the BlockState into the correct metadata value
     */
    @Override
    public int getMetaFromState(
            final MutableBlockState state)
    {
        int i = 0;
        i = i | state.getPropertyValue(LeavesBlock.VARIANT).getMeta();

        // The bit is inverted: set means not decayable, so a default decayable leaf contributes 0
        // here.
        if (!state.getPropertyValue(LeavesBlock2.DECAYABLE).booleanValue())
        {
            i |= 4;
        }

        if (state.getPropertyValue(LeavesBlock2.CHECK_DECAY).booleanValue())
        {
            i |= 8;
        }

        return i;
    }

    @Override
    public WoodType getLeafVariant(
            final int meta)
    {
        // The mask already limits the value to 0–3, so the modulo changes nothing.
        return WoodType.byMetadata((meta & 3) % 4);
    }

    @Override
    public StateContainer createBlockState()
    {
        return new StateContainer(this, new StateProperty[] { LeavesBlock.VARIANT,
                LeavesBlock2.CHECK_DECAY, LeavesBlock2.DECAYABLE });
    }

    @Override
    public int getDamageValue(
            final MutableBlockState state)
    {
        // Drops lose both decay bits and keep just the variant.
        return state.getPropertyValue(LeavesBlock.VARIANT).getMeta();
    }
}
