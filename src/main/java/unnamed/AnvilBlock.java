/*
 * Anvil block: a falling block whose state holds a horizontal facing and a damage level from 0 to
 * 2. On placement it turns toward the placer and takes its damage from the item meta. The meta
 * methods pack both properties into four bits and unpack them again, and the bounding box is
 * narrowed along the axis across its facing.
 */
package unnamed;

import org.apache.logging.log4j.Logger;

/**
 * Facing sits in meta bits 0-1 and DAMAGE in bits 2-3. Example: facing index 1 and damage 2 give 1
 * | 2 << 2 = 9.
 */
public class AnvilBlock extends FallingBlock {
    public static final DirectionProperty FACING = FenceBlockBase.FACING;
    /**
     * Damage levels 0, 1 and 2, matching the three stacks that getSubBlocks lists.
     */
    public static final RangedIntProperty DAMAGE = RangedIntProperty.create("damage", IntRanges.RANGE_0_2);
    /**
     * Each box trims 1/8 from both sides on one axis. getBoundingBox picks Z_SHAPE when FACING
     * lies on the X axis.
     */
    protected static final AxisAlignedBB2 Z_SHAPE = new AxisAlignedBB2(0.0D, 0.0D, 0.125D, 1.0D, 1.0D, 0.875D).toImmutable();
    protected static final AxisAlignedBB2 X_SHAPE = new AxisAlignedBB2(0.125D, 0.0D, 0.0D, 0.875D, 1.0D, 1.0D).toImmutable();
    protected static final Logger LOGGER = GameClient.LOGGER;

	public AnvilBlock() {
		super(BlockMaterial.PLANTS);
        // By default it faces north, undamaged.
        this.setDefaultState(this.stateContainer.getBaseState().withPropertyValue(FACING, Direction.NORTH).withPropertyValue(DAMAGE, 0));
        // Light opacity 0 lets light pass through.
        this.setLightOpacity(0);
        this.setCreativeTab(CreativeTabs.DECORATIONS);
	}

    public boolean canSpawnAt(MutableBlockState state) {
        return false;
    }

    public FaceShapeType getBlockFaceShape(WorldView worldIn, MutableBlockState state, int x, int y, int z, Direction face) {
        return FaceShapeType.UNDEFINED;
    }

    public boolean isSolidRendering(MutableBlockState state) {
        return false;
    }

    public MutableBlockState getStateForPlacement(World2 worldIn, int x, int y, int z, Direction facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase2 placer) {
        // The block faces back toward the placer.
        Direction placedFacing = placer.getHorizontalFacing().getOpposite();

        try {
            // DAMAGE comes from meta >> 2. For example, meta 13 gives 3, which is outside the 0-2
            // range of DAMAGE.
            return super.getStateForPlacement(worldIn, x, y, z, facing, hitX, hitY, hitZ, meta, placer)
                    .withPropertyValue(FACING, placedFacing).withPropertyValue(DAMAGE, meta >> 2);
        } catch(IllegalArgumentException e) {
            // If the first attempt throws IllegalArgumentException, placement is retried with meta
            // 0 and damage 0.
            return super.getStateForPlacement(worldIn, x, y, z, facing, hitX, hitY, hitZ, 0, placer)
                    .withPropertyValue(FACING, placedFacing).withPropertyValue(DAMAGE, 0);
        }
    }

    public boolean onBlockActivated(World2 worldIn, int x, int y, int z, MutableBlockState state, EntityPlayer2 playerIn, Hand hand, Direction facing, float hitX, float hitY, float hitZ) {
        // Always reports the click as handled, and the state is left unchanged.
        return true;
    }

    public int getDamageValue(MutableBlockState state) {
        return (Integer)state.getPropertyValue(DAMAGE);
    }

    public AxisAlignedBB2 getBoundingBox(MutableBlockState state, WorldView worldIn, int x, int y, int z) {
        // Facing east or west gives the box trimmed on Z. Facing north or south gives the one
        // trimmed on X.
        return ((Direction)state.getPropertyValue(FACING)).getAxis() == Axis.X ? Z_SHAPE : X_SHAPE;
    }

    public void getSubBlocks(CreativeTabs itemIn, FilledList<ItemStack2> items) {
        // One stack each for damage 0, 1 and 2.
        items.add(new ItemStack2(this));
        items.add(new ItemStack2(this, 1, 1));
        items.add(new ItemStack2(this, 1, 2));
    }

    /**
     * Placement against any side is allowed.
     */
    public boolean canPlaceBlockOnSide(MutableBlockState state, WorldView worldIn, int x, int y, int z, Direction side) {
        return true;
    }

    /**
     * Meta 6 gives horizontal index 2 and damage 1. Bits above the low four are ignored.
     */
    public MutableBlockState getStateFromMeta(int meta) {
        // Masking with 15 keeps DAMAGE to meta bits 2-3.
        return this.getDefaultState().withPropertyValue(FACING, Direction.getHorizontal(meta & 3)).withPropertyValue(DAMAGE, (meta & 15) >> 2);
    }

    public int getMetaFromState(MutableBlockState state) {
        // Inverse of getStateFromMeta. Damage 2 with horizontal index 3 gives 3 | 8 = 11.
        int i = 0;
        i = i | ((Direction)state.getPropertyValue(FACING)).getHorizontalIndex();
        i = i | (Integer)state.getPropertyValue(DAMAGE) << 2;
        return i;
    }

    public MutableBlockState withRotation(MutableBlockState state, Rotation2 rot) {
        // Only a state owned by this block is rotated. Any other state is returned unchanged.
        return state.getOwnerBlock() != this ? state : state.withPropertyValue(FACING, rot.rotate(state.getPropertyValue(FACING)));
    }

    protected StateContainer createBlockState() {
        return new StateContainer(this, new StateProperty[] {FACING, DAMAGE});
    }
}
