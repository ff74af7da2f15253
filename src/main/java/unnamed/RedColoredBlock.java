package unnamed;

/**
 * Flower block variant whose color is always reported as red.
 */
public final class RedColoredBlock extends FlowerBlock {

	@Override
	public FlowerColor getColor() {
		return FlowerColor.RED;
	}
}
