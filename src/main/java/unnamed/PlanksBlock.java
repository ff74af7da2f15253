/*
 * Defines the plank block with one TYPE property whose metadata is used unchanged as block
 * metadata, item damage and creative subtype, so a dropped or listed item maps back to the same
 * type.
 */
package unnamed;

/**
 * Wood block with a TYPE variant. The map colour is always WOOD whatever the type.
 */
public final class PlanksBlock extends BaseBlock {
    public static final GenericEnumProperty<TypeVariant> TYPE = GenericEnumProperty.createFromArray("type", TypeVariant.class, TypeVariant.VALUES);

    public PlanksBlock() {
        super(BlockMaterial.WOOD);
        // Planks default to TypeVariant.DEFAULT.
        this.setDefaultState(this.blockState.getBaseState().withPropertyValue(TYPE, TypeVariant.DEFAULT));
        this.setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
    }

    @Override
    public int damageDropped(MutableBlockState state) {
        // The drop damage equals the metadata, so the dropped item keeps its type.
        return state.getPropertyValue(TYPE).getMetadata();
    }

    @Override
    public void getSubBlocks(CreativeTabs tab, FilledList<ItemStack2> list) {
        // One creative entry per type, with the type's metadata as the damage.
        for (TypeVariant variant : TypeVariant.values()) {
            list.add(new ItemStack2(this, 1, variant.getMetadata()));
        }
    }

    @Override
    public MapColorEntry getMapColor(MutableBlockState state, WorldView worldIn, BlockVector pos) {
        return MapColorEntry.WOOD;
    }

    @Override
    public MutableBlockState getStateFromMeta(int meta) {
        // TypeVariant.fromMeta alone decides what unmatched metadata becomes; this block adds no
        // check.
        return this.getDefaultState().withPropertyValue(TYPE, TypeVariant.fromMeta(meta));
    }

    @Override
    public int getMetaFromState(MutableBlockState state) {
        // Same value as damageDropped, which keeps block metadata and item damage in step.
        return state.getPropertyValue(TYPE).getMetadata();
    }

    @Override
    public StateContainer createBlockState() {
        return new StateContainer(this, TYPE);
    }

}
