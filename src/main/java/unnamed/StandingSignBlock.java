/*
 * Sign block whose only state property is ROTATION. Metadata and state convert one to one, since
 * the meta is the rotation value itself. Rotating and mirroring pass the current value and 16 to
 * Rotation2 and Mirror and store what they return.
 */
package unnamed;

public final class StandingSignBlock extends SignBlock
{
    /**
     * withRotation and withMirror pass 16 as the step count, matching this 0..15 range.
     */
    public static final RangedIntProperty ROTATION = RangedIntProperty.create("rotation", IntRanges.RANGE_0_15);

    public StandingSignBlock(WoodType args) {
        super(args);
        // A newly placed sign starts at rotation 0.
        this.setDefaultState(this.stateContainer.getBaseState().withPropertyValue(ROTATION, Integer.valueOf(0)));
    }

    /**
     * Meta is used directly as ROTATION, so it must already lie in 0..15.
     */
    @Override
    public MutableBlockState getStateFromMeta(int meta)
    {
        return getDefaultState().withPropertyValue(ROTATION, Integer.valueOf(meta));
    }

    @Override
    public int getMetaFromState(MutableBlockState state)
    {
        return state.getPropertyValue(ROTATION);
    }

    @Override
    public MutableBlockState withRotation(MutableBlockState state, Rotation2 rot)
    {
        return state.withPropertyValue(ROTATION, Integer.valueOf(rot.rotate(state.getPropertyValue(ROTATION).intValue(), 16)));
    }

    @Override
    public MutableBlockState withMirror(MutableBlockState state, Mirror mirrorIn)
    {
        return state.withPropertyValue(ROTATION, Integer.valueOf(mirrorIn.mirrorRotation(state.getPropertyValue(ROTATION).intValue(), 16)));
    }

    @Override
    public StateContainer createBlockState()
    {
        // The container lists only ROTATION, so the states of this block differ by rotation alone.
        return new StateContainer(this, ROTATION);
    }
}
