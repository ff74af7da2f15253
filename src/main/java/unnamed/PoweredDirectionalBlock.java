package unnamed;

/**
 * Directional rock block with a powered flag. It emits the maximum signal through the one side it
 * faces when powered, and nothing otherwise. Placement points it opposite to the direction derived
 * from the placer, and rotation or mirroring transform its facing. Metadata stores the facing
 * index in the low three bits and POWERED in bit 8.
 */
public final class PoweredDirectionalBlock extends DirectionalBlock
{
    public static final BooleanStateProperty POWERED = BooleanStateProperty.create("powered");

    public PoweredDirectionalBlock()
    {
        super(BlockMaterial.ROCK);
        // The default is facing south and unpowered, so the block emits nothing until POWERED is
        // set.
        this.setDefaultState(this.stateContainer.getBaseState().withPropertyValue(DirectionalBlock.FACING, Direction.SOUTH)
                .withPropertyValue(PoweredDirectionalBlock.POWERED, Boolean.FALSE));
        this.setCreativeTab(CreativeTabs.REDSTONE);
    }

    @Override
    public StateContainer createBlockState()
    {
        return new StateContainer(this, new StateProperty[] { DirectionalBlock.FACING,
                PoweredDirectionalBlock.POWERED });
    }

    @Override
    public MutableBlockState withRotation(
            final MutableBlockState state,
            final Rotation2 rot)
    {
        return state.withPropertyValue(DirectionalBlock.FACING,
                rot.rotate(state.getPropertyValue(DirectionalBlock.FACING)));
    }

    @Override
    public MutableBlockState withMirror(
            final MutableBlockState state,
            final Mirror mirrorIn)
    {
        // Builds the result from the mirrored facing alone, not by copying the given state's other
        // properties.
        return state.withRotationState(mirrorIn.mirror(state.getPropertyValue(DirectionalBlock.FACING)));
    }

    /**
     * Can this block provide power.
     */
    @Override
    public boolean canProvidePower(
            final MutableBlockState state)
    {
        return true;
    }

    @Override
    public int getStrongPower(
            final MutableBlockState blockState,
            final WorldView blockAccess,
            final int pos,
            final int x,
            final int y,
            final Direction side)
    {
        // Strong power is taken from the state's weak power, so both are always equal.
        return blockState.getWeakPowerRaw(blockAccess, pos, x, y, side);
    }

    @Override
    public int getWeakPower(
            final MutableBlockState blockState,
            final WorldView blockAccess,
            final int pos,
            final int x,
            final int y,
            final Direction side)
    {
        // Returns 15 only when powered and the queried side equals FACING. Any other side, or an
        // unpowered state, gives 0.
        return blockState.getPropertyValue(PoweredDirectionalBlock.POWERED).booleanValue()
                && blockState.getPropertyValue(DirectionalBlock.FACING) == side ? 15 : 0;
    }

    public void onBlockAdded(
            final World2 worldIn,
            final BlockVector pos,
            final MutableBlockState state)
    {
    }

    @Override
    public MutableBlockState getStateForPlacement(
            final World2 worldIn,
            final int x,
            final int y,
            final int z,
            final Direction facing,
            final float hitX,
            final float hitY,
            final float hitZ,
            final int meta,
            final EntityLivingBase2 placer)
    {
        // The facing is reversed from what getFacingFromEntity reports for the placer at this
        // position.
        return this.getDefaultState().withPropertyValue(DirectionalBlock.FACING,
                Direction.getFacingFromEntity(x, y, z, placer).getOpposite());
    }

    /**
     * Convert the BlockState into the correct metadata value
     */
    @Override
    public int getMetaFromState(
            final MutableBlockState state)
    {
        int i = 0;
        // For example, a facing with index 2 that is powered gives 2 | 8 = 10.
        i = i | state.getPropertyValue(DirectionalBlock.FACING).getIndex();

        if (state.getPropertyValue(PoweredDirectionalBlock.POWERED).booleanValue())
        {
            i |= 8;
        }

        return i;
    }

    /**
     * Convert the given metadata into a BlockState for this Block
     */
    @Override
    public MutableBlockState getStateFromMeta(
            final int meta)
    {
        // Reversing the example, 10 & 7 = 2 selects the facing and 10 & 8 is non-zero, so POWERED
        // is true.
        return this.getDefaultState().withPropertyValue(DirectionalBlock.FACING,
                Direction.byIndex(meta & 7))
                .withPropertyValue(PoweredDirectionalBlock.POWERED, Boolean.valueOf((meta & 8) != 0));
    }
}
