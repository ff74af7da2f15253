/*
 * Shared base for flower blocks whose single "type" property is limited to the FlowerType values
 * matching the subclass's getColor. Placement is shifted horizontally by a per-state XZ offset
 * applied to the bounding box. Metadata, drop damage and creative-tab stacks all use the chosen
 * type's meta.
 */
package unnamed;

public abstract class FlowerBlock extends BushBlock
{
    /**
     * Filled lazily by getTypeProperty, so no field initializer can later overwrite it.
     */
    protected GenericEnumProperty<FlowerType> typeProperty;

    protected FlowerBlock()
    {
        // getColor and getTypeProperty run during construction, before subclass fields are
        // initialised, so a subclass's getColor must not rely on its own fields.
        this.setDefaultState(this.stateContainer.getBaseState().withPropertyValue(this.getTypeProperty(),
                this.getColor() == FlowerColor.RED ? FlowerType.POPPY : FlowerType.DANDELION));
    }

    /**
     * Bounding box shifted by this state's offset.
     */
    @Override
    public AxisAlignedBB2 getBoundingBox(
            final MutableBlockState state,
            final WorldView source,
            final int pos1,
            final int pos2,
            final int pos)
    {
        // The offset comes from the state at this position, so the box follows the flower's
        // shifted drawn position.
        return super.getBoundingBox(state, source, pos1, pos2, pos).offset(state.getOffsetRaw(source, pos1, pos2, pos));
    }

    /**
     * Gets the meta value of the item that this block should drop on harvest.
     *
     * @param state
     */
    @Override
    public int getDamageValue(
            final MutableBlockState state)
    {
        return state.getPropertyValue(this.getTypeProperty()).getMeta();
    }

    @Override
    public void getSubBlocks(
            final CreativeTabs itemIn,
            final FilledList<ItemStack2> items)
    {
        // One stack is added per type of this block's colour, each carrying that type's meta.
        for (final FlowerType flowertype : FlowerType.getTypes(this.getColor()))
        {
            items.add(new ItemStack2(this, 1, flowertype.getMeta()));
        }
    }

    /**
     * Convert the given metadata into a BlockState for this Block
     */
    @Override
    public MutableBlockState getStateFromMeta(
            final int meta)
    {
        // FlowerType.byMetadata resolves the meta within this block's colour, so the same number
        // can mean different types in different flower blocks.
        return this.getDefaultState().withPropertyValue(this.getTypeProperty(),
                FlowerType.byMetadata(this.getColor(), meta));
    }

    public abstract FlowerColor getColor();

    public StateProperty<FlowerType> getTypeProperty()
    {
        if (this.typeProperty == null)
        {
            // Creating the property on first use lets createBlockState and the constructor both
            // call this in either order. The predicate keeps only types of this block's colour.
            this.typeProperty = GenericEnumProperty.createFilteredArray("type", FlowerType.class,
                    new FlowerColorPredicate2(this), FlowerType.values());
        }

        return this.typeProperty;
    }

    /**
     * Convert the BlockState into the correct metadata value
     */
    @Override
    public int getMetaFromState(
            final MutableBlockState state)
    {
        return state.getPropertyValue(this.getTypeProperty()).getMeta();
    }

    @Override
    public StateContainer createBlockState()
    {
        return new StateContainer(this, new StateProperty[] { this.getTypeProperty() });
    }

    @Override
    public BlockOffsetType getOffsetType()
    {
        return BlockOffsetType.XZ;
    }
}
