/*
 * Overworld provider that keeps every base default and reports OVERWORLD unless
 * ConstantFlags.dimensionOverride is set.
 */
package unnamed;

public class OverworldProvider extends WorldProvider {

	@Override
	public DimensionType getDimensionType() {
        final DimensionType override = ConstantFlags.dimensionOverride;
        return override != null ? override : DimensionType.OVERWORLD;
    }
}
