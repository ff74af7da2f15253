/*
 * Tints a block with the color value of its map color entry at that position, or -1 when the state
 * gives none; the tint index is not used.
 */
package unnamed;

final class MapColorTintProvider implements BlockTintProvider {

    @Override
    public int tintColor(final MutableBlockState state, final WorldView access, final BlockVector pos, final int tintIndex) {
        final MapColorEntry mapColor = state.getMapColorState(access, pos);
        return mapColor != null ? mapColor.colorValue : -1;
    }

}
