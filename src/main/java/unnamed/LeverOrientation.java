/*
 * Maps each lever placement to a metadata value, a name and the direction it faces. byMetadata
 * turns stored metadata back into a constant, and fromFacing picks one from the clicked side and
 * the placer's facing.
 */
package unnamed;

/**
 * Where a lever sits and which way it points: on a side wall (facing away from it) or on the floor or
 * ceiling, lying along X or Z. The metadata is the low three bits of the lever's metadata.
 */
public enum LeverOrientation implements NamedValue {
	DOWN_X(0, "down_x", Direction.DOWN),
	EAST(1, "east", Direction.EAST),
	WEST(2, "west", Direction.WEST),
	SOUTH(3, "south", Direction.SOUTH),
	NORTH(4, "north", Direction.NORTH),
	UP_Z(5, "up_z", Direction.UP),
	UP_X(6, "up_x", Direction.UP),
	DOWN_Z(7, "down_z", Direction.DOWN);

	public static final LeverOrientation[] VALUES = values();

	private final int meta;
	private final String name;
	private final Direction facing;

	LeverOrientation(int meta, String name, Direction facing) {
		this.meta = meta;
		this.name = name;
		this.facing = facing;
	}

	public int getMetadata() {
		return this.meta;
	}

	public Direction getFacing() {
		return this.facing;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public String toString() {
		return this.name;
	}

	public static LeverOrientation byMetadata(int meta) {
		// This relies on the constants being declared in metadata order, 0 to 7. Any other value,
		// such as 9 or -1, falls back to DOWN_X.
		return meta >= 0 && meta < VALUES.length ? VALUES[meta] : DOWN_X;
	}

	/**
	 * On the floor or ceiling the lever lies along the placer's horizontal facing axis.
	 */
	public static LeverOrientation fromFacing(Direction side, Direction placerFacing) {
		// For example, side DOWN with the placer facing east gives DOWN_X, and facing north gives
		// DOWN_Z.
		boolean alongX = placerFacing.getAxis() == Axis.X;
		switch (side) {
			case DOWN:
				return alongX ? DOWN_X : DOWN_Z;
			case UP:
				return alongX ? UP_X : UP_Z;
			case NORTH:
				return NORTH;
			case SOUTH:
				return SOUTH;
			case WEST:
				return WEST;
			case EAST:
			// The default branch shares EAST's result.
			default:
				return EAST;
		}
	}
}
