/*
 * Gives a constant brightness factor per face: 1.0 for up, 0.8 for north and south, 0.6 for east
 * and west, and 0.5 for down.
 */
package unnamed;

/**
 * The fixed shading of block faces by direction: tops full, sides and bottoms darker.
 */
public final class DiffuseLighting {

	private DiffuseLighting() {
	}

	public static float getDiffuseLevel(Direction face) {
		switch (face) {
			case DOWN:
				return 0.5F;
			case UP:
				return 1.0F;
			case NORTH:
			case SOUTH:
				return 0.8F;
			case WEST:
			case EAST:
				return 0.6F;
			default:
				return 1.0F;
		}
	}
}
