package unnamed;

final class PowerLookup implements BlockTintProvider {

    @Override
    public int tintColor(final BlockState2 state, final BlockAccess2 access, final BlockPos2 pos, final int tintIndex) {
        final MapColor2 mapColor = state.getMapColorState(access, pos);
        return mapColor != null ? mapColor.colorValue : -1;
    }

}
