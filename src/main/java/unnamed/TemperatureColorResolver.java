package unnamed;

/**
 * The resolved value is whatever getTemperatureAt returns for that position.
 */
final class TemperatureColorResolver implements ColorResolver {

    @Override
    public int resolve(BlockState2 holder, BlockPos2 position) {
        return holder.getTemperatureAt(position);
    }
}
