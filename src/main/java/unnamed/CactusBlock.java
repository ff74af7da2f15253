/*
 * Defines a cactus block that hurts entities touching it and keeps its age as the block metadata.
 * It may only stand where no horizontal neighbour is solid or lava, and where it rests on cactus
 * or on sand with no liquid above. Placement runs the base check first and then canBlockStay. The
 * BlockVector overload of canBlockStay just unpacks the coordinates into the int form.
 */
package unnamed;

public final class CactusBlock extends BaseBlock
{
    /**
     * Age is the only state property, and getStateFromMeta and getMetaFromState map it one-to-one
     * to metadata.
     */
    public static final RangedIntProperty AGE = RangedIntProperty.create("age", IntRanges.RANGE_0_15);

    /**
     * Both shapes are inset 0.0625 on each horizontal side; the small one stops 0.0625 short of
     * the top, while the tall one reaches the full block height.
     */
    protected static final AxisAlignedBB2 SHAPE_SMALL = new AxisAlignedBB2(0.0625D, 0.0D, 0.0625D, 0.9375D, 0.9375D, 0.9375D);
    protected static final AxisAlignedBB2 SHAPE_TALL = new AxisAlignedBB2(0.0625D, 0.0D, 0.0625D, 0.9375D, 1.0D, 0.9375D);

    public CactusBlock()
    {
        super(BlockMaterial.CACTUS);
        setDefaultState(stateContainer.getBaseState().withProperty(AGE, 0));
        setTickRandomly(true);
        setCreativeTab(CreativeTabs.DECORATIONS);
    }

    @Override
    public AxisAlignedBB2 getLocalBoundingBox(MutableBlockState state, WorldView source, int pos_x, int pos_y, int pos_z)
    {
        return SHAPE_SMALL;
    }

    @Override
    public AxisAlignedBB2 getCollisionBoundingBox(MutableBlockState blockState, World2 worldIn, int pos_x, int pos_y, int pos_z)
    {
        // Unlike the local box, the collision box is moved into world coordinates by the block
        // position. For example, a cactus at (4, 64, -2) collides over x 4.0625 to 4.9375 and y 64
        // to 65.
        return SHAPE_TALL.offset(pos_x, pos_y, pos_z);
    }

    @Override
    public boolean isFullCube(MutableBlockState state)
    {
        return false;
    }

    @Override
    public boolean isOpaqueCube(MutableBlockState state)
    {
        return false;
    }

    @Override
    public boolean canPlaceBlockAt(World2 world, int pos_x, int pos_y, int pos_z)
    {
        return super.canPlaceBlockAt(world, pos_x, pos_y, pos_z) && canBlockStay(world, pos_x, pos_y, pos_z);
    }

    public boolean canBlockStay(World2 world, int pos_x, int pos_y, int pos_z)
    {
        // A single solid or lava neighbour in the horizontal plane is enough to refuse, before the
        // ground beneath is looked at.
        for (Direction enumfacing: DirectionPlane.HORIZONTAL.getDirections())
        {
            BlockMaterial material = world.getBlockState(pos_x + enumfacing.getXOffset(), pos_y + enumfacing.getYOffset(), pos_z + enumfacing.getZOffset()).getMaterial();

            if (material.isSolid() || material == BlockMaterial.LAVA)
            {
                return false;
            }
        }

        Block2 block = world.getBlockState(pos_x, pos_y - 1, pos_z).getOwnerBlock();
        // Stacked cactus needs nothing else; on sand, a liquid directly above fails the check, so
        // sand with water overhead rejects it.
        return ( block == Blocks.CACTUS ) || ( block == Blocks.SAND && !world.getBlockState(pos_x, pos_y + 1, pos_z).getMaterial().isLiquid() );
    }

    public boolean canBlockStay(World2 worldIn, BlockVector pos)
    {
        return this.canBlockStay(worldIn, pos.x, pos.y, pos.z);
    }

    /**
     * Called when an Entity collided with the Block
     */
    @Override
    public void onEntityCollidedWithBlock(World2 world, int x, int y, int z, MutableBlockState state, Entity2 entity)
    {
        // Every collision call deals one point of cactus damage, with no cooldown applied here.
        entity.attackEntityFrom(DamageSource2.CACTUS, 1.0f);
    }

    @Override
    public BlockRenderLayer getRenderLayer()
    {
        return BlockRenderLayer.CUTOUT;
    }

    /**
     * Convert the given metadata into a BlockState for this Block
     */
    @Override
    public MutableBlockState getStateFromMeta(int meta)
    {
        return this.getDefaultState().withProperty(AGE, meta);
    }

    /**
     * Convert the BlockState into the correct metadata value
     */
    @Override
    public int getMetaFromState(MutableBlockState state)
    {
        return (Integer)state.getPropertyValue(AGE);
    }

    @Override
    public StateContainer createBlockState()
    {
        return new StateContainer(this, AGE);
    }

    @Override
    public FaceShapeType getBlockFaceShape(WorldView worldIn, MutableBlockState state, int pos_x, int pos_y, int pos_z, Direction face)
    {
        return FaceShapeType.UNDEFINED;
    }
}
