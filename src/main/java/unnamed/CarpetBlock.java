/*
 * Defines a one-sixteenth-high covering block coloured by a dye property. That colour also serves
 * as its metadata, its map colour and its colour metadata. Placement needs some non-air block
 * beneath. A side facing up, or facing another carpet, reports as solid, and the creative tab
 * lists one stack for each metadata value from 0 to 15.
 */
package unnamed;

public final class CarpetBlock extends BaseBlock
{
    /**
     * Holds the dye colour; getStateFromMeta and getMetaFromState convert it through EnumDyeColor
     * metadata.
     */
    public static final GenericEnumProperty<EnumDyeColor> COLOR = GenericEnumProperty.createFromCollection("color", EnumDyeColor.class, EnumDyeColor.SET);
    /**
     * The shape covers the whole floor of the block but rises only 0.0625.
     */
    protected static final AxisAlignedBB2 SHAPE = new AxisAlignedBB2(0.0D, 0.0D, 0.0D, 1.0D, 0.0625D, 1.0D).toImmutable();

    public CarpetBlock()
    {
        super(BlockMaterial.CLOTH);
        this.setDefaultState(this.stateContainer.getBaseState().withProperty(COLOR, EnumDyeColor.WHITE));
        this.setTickRandomly(true);
        this.setCreativeTab(CreativeTabs.DECORATIONS);
    }

    @Override
    public AxisAlignedBB2 getBoundingBox(MutableBlockState State, WorldView source, int pos_x, int pos_y, int pos_z)
    {
        return SHAPE;
    }

    @Override
    public MapColorEntry getMapColor(MutableBlockState state, WorldView worldIn, BlockVector pos)
    {
        return MapColorEntry.fromDye((EnumDyeColor)state.getPropertyValue(COLOR));
    }

    @Override
    public boolean isOpaqueCube(MutableBlockState state)
    {
        return false;
    }

    @Override
    public boolean isFullCube(MutableBlockState state)
    {
        return false;
    }

    /**
     * Checks if this block can be placed exactly at the given position.
     */
    @Override
    public boolean canPlaceBlockAt(World2 worldIn, int pos_x, int pos_y, int pos_z)
    {
        return super.canPlaceBlockAt(worldIn, pos_x, pos_y, pos_z)? this.hasSolidGround(worldIn, pos_x, pos_y, pos_z) : false;
    }

    private boolean hasSolidGround(World2 worldIn, int pos_x, int pos_y, int pos_z)
    {
        // Any non-air block counts as ground here, not only solid materials.
        return !worldIn.isAirBlock(pos_x, pos_y - 1, pos_z);
    }

    private boolean canBlockStay(World2 world, BlockVector pos)
    {
        return this.hasSolidGround(world, pos.x, pos.y, pos.z);
    }

    @Override
    public boolean isSideSolid(MutableBlockState state, WorldView world, int pos_x, int pos_y, int pos_z, Direction side)
    {
        // UP is always solid; any other side is solid when the neighbour across it is also this
        // block, and otherwise the base class decides.
        return side == Direction.UP ? true : (world.getBlockState(pos_x + side.getXOffset(), pos_y + side.getYOffset(), pos_z + side.getZOffset()).getOwnerBlock() == this ? true : super.isSideSolid(state, world, pos_x, pos_y, pos_z, side));
    }

    @Override
    public int getColorMetadata(MutableBlockState state)
    {
        return ((EnumDyeColor)state.getPropertyValue(COLOR)).getMetadata();
    }

    /**
     * Adds one stack for each of the 16 metadata values to the list
     */
    @Override
    public void getSubBlocks(CreativeTabs itemIn, FilledList<ItemStack2> items)
    {
        // Damage values 0 to 15 become the stack metadata, which getStateFromMeta later turns into
        // a colour.
        for (int i = 0; i < 16; ++i)
        {
            items.add(new ItemStack2(this, 1, i));
        }
    }

    /**
     * Convert the given metadata into a BlockState for this Block
     */
    @Override
    public MutableBlockState getStateFromMeta(int meta)
    {
        return this.getDefaultState().withProperty(COLOR, EnumDyeColor.byMetadata(meta));
    }

    /**
     * Convert the BlockState into the correct metadata value
     */
    @Override
    public int getMetaFromState(MutableBlockState state)
    {
        return ((EnumDyeColor)state.getPropertyValue(COLOR)).getMetadata();
    }

    @Override
    public StateContainer createBlockState()
    {
        return new StateContainer(this, COLOR);
    }

    @Override
    public FaceShapeType getBlockFaceShape(WorldView worldIn, MutableBlockState state, int pos_x, int pos_y, int pos_z, Direction face)
    {
        // Only the bottom face reports SOLID; every other face is UNDEFINED.
        return face == Direction.DOWN ? FaceShapeType.SOLID : FaceShapeType.UNDEFINED;
    }
}
