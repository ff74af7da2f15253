/*
 * Free-standing banner that stores a 0-15 rotation as its whole metadata and uses the centred
 * SHAPE from BannerBlock as its bounding box.
 */
package unnamed;

public final class StandingBannerBlock extends BannerBlock {
	public StandingBannerBlock() {
        this.setDefaultState(this.stateContainer.getBaseState().withPropertyValue(ROTATION, IntCache.boxInt(0)));
    }

    public AxisAlignedBB2 getBoundingBox(MutableBlockState blockState, WorldView worldIn, int x, int y, int z) {
        return SHAPE;
    }

    public MutableBlockState withRotation(MutableBlockState state, Rotation2 rot) {
        // Rotation and mirroring work on the sixteen-step ROTATION value, passing 16 as the step
        // count and boxing the results through IntCache.
        return state.withPropertyValue(ROTATION, IntCache.boxInt(rot.rotate((Integer)state.getPropertyValue(ROTATION), 16)));
    }

    public MutableBlockState withMirror(MutableBlockState state, Mirror mirrorIn) {
        return state.withPropertyValue(ROTATION, IntCache.boxInt(mirrorIn.mirrorRotation((Integer)state.getPropertyValue(ROTATION), 16)));
    }

    public MutableBlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withPropertyValue(ROTATION, IntCache.boxInt(meta));
    }

    public int getMetaFromState(MutableBlockState state) {
        // Meta equals rotation, so this and getStateFromMeta round-trip for values 0 to 15.
        return state.getPropertyValue(ROTATION);
    }

    protected StateContainer createBlockState() {
        return new StateContainer(this, ROTATION);
    }
}
