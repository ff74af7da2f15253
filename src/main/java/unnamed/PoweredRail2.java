/*
 * Rail block limited to straight and ascending shapes, with a powered flag. searchRail and
 * canConnectTo call each other to follow rails of this same block along one axis in one direction.
 * They return true once a powered rail in the chain stands on a powered position, giving up after
 * 8 steps. Shape and powered are packed into meta, and rotate and mirror remap the shape.
 */
package unnamed;

public final class PoweredRail2 extends BaseRailBlock {
	/**
	 * Built through StraightShapePredicate, so the four corner shapes are filtered out of the
	 * allowed shape values.
	 */
	public static final GenericEnumProperty<RailShape> shape = GenericEnumProperty.createFilteredArray("shape", RailShape.class, new StraightShapePredicate(), RailShape.VALUES);
	/**
	 * Powered flag for this rail, stored in meta bit 8 and required on each rail in a searched
	 * chain.
	 */
	public static final BooleanStateProperty powered2 = BooleanStateProperty.create("powered");

	public PoweredRail2() {
		super(true);
		setDefaultState(stateContainer.getBaseState().withPropertyValue(shape, RailShape.NORTH_SOUTH).withPropertyValue(powered2, Boolean.FALSE));
	}

	/**
	 * Steps one block from pos along the rail's axis and tests the neighbour through canConnectTo,
	 * which recurses back here with distance+1. Starting at 0, rails up to 8 steps away are
	 * examined.
	 */
	protected boolean searchRail(final World2 world, final BlockVector pos, final MutableBlockState state, final boolean forward, final int distance) {
		// this is for powered rails all the way up to 8
		if(distance >= 8) {
			return false;
		}

		int x = pos.x;
		int y = pos.y;
		int z = pos.z;
		boolean checkBelow = true;
		RailShape railShape = state.getPropertyValue(shape);

		// Flat shapes move along their axis: forward is +z for NORTH_SOUTH and -x for EAST_WEST.
		// On each ascending shape one direction also climbs a block and then skips the lower
		// check.
		switch(railShape) {
			case NORTH_SOUTH:
				if(forward) {
					z++;
				} else {
					z--;
				}
				break;
			case EAST_WEST:
				if(forward) {
					x--;
				} else {
					x++;
				}
				break;
			case ASCENDING_EAST:
				if(forward) {
					x--;
				} else {
					x++;
					y++;
					checkBelow = false;
				}
				// Ascending shapes are reduced to their flat axis so canConnectTo only compares
				// against NORTH_SOUTH or EAST_WEST.
				railShape = RailShape.EAST_WEST;
				break;
			case ASCENDING_WEST:
				if(forward) {
					x--;
					y++;
					checkBelow = false;
				} else {
					x++;
				}
				railShape = RailShape.EAST_WEST;
				break;
			case ASCENDING_NORTH:
				if(forward) {
					z++;
				} else {
					z--;
					y++;
					checkBelow = false;
				}
				railShape = RailShape.NORTH_SOUTH;
				break;
			case ASCENDING_SOUTH:
				if(forward) {
					z++;
					y++;
					checkBelow = false;
				} else {
					z--;
				}
				railShape = RailShape.NORTH_SOUTH;
				break;
		}

		// The neighbour at the same height is tried first, then, unless the step climbed, the
		// block one lower, which covers a rail sloping down.
		if(canConnectTo(world, new BlockVector(x, y, z), forward, distance, railShape)) {
			return true;
		} else if(checkBelow && canConnectTo(world, new BlockVector(x, y - 1, z), forward, distance, railShape)) {
			return true;
		}
		return false;
	}

	protected boolean canConnectTo(final World2 world, final BlockVector pos, final boolean forward, final int distance, final RailShape railShape) {
		MutableBlockState state = world.getBlockState(pos);
		// Only rails of this exact block instance carry the chain; any other block ends it.
		if(state.getOwnerBlock() != this) {
			return false;
		} else {
			RailShape otherShape = state.getPropertyValue(shape);

			// A rail on the perpendicular axis is rejected, e.g. an EAST_WEST search reaching a
			// NORTH_SOUTH or ASCENDING_NORTH rail returns false.
			if(railShape == RailShape.EAST_WEST && (otherShape == RailShape.NORTH_SOUTH || otherShape == RailShape.ASCENDING_NORTH
					|| otherShape == RailShape.ASCENDING_SOUTH)) {
				return false;
			}

			if(railShape == RailShape.NORTH_SOUTH && (otherShape == RailShape.EAST_WEST || otherShape == RailShape.ASCENDING_EAST
					|| otherShape == RailShape.ASCENDING_WEST)) {
				return false;
			}
		}
		// An unpowered rail breaks the chain even if the block under it is powered.
		if(!state.getPropertyValue(powered2)) {
			return false;
		}
		// A directly powered position ends the search with true; otherwise the search continues
		// from this rail using its own shape, one step deeper.
		return world.isBlockPowered(pos) || searchRail(world, pos, state, forward, distance + 1);
	}

	@Override
	public StateProperty<RailShape> getShapeProperty() {
		return shape;
	}

	@Override
	public MutableBlockState stateFromMeta(final int meta) {
		// Low three meta bits hold the shape and bit 8 the powered flag, so meta 8|m gives shape
		// fromMeta(m), powered.
		return this.getDefaultState().withPropertyValue(shape, RailShape.fromMeta(meta & 7)).withPropertyValue(powered2, (meta & 8) > 0);
	}

	@Override
	public int toMeta(final MutableBlockState state) {
		int i = 0;
		// Inverse of stateFromMeta: the shape's meta ORed with 8 when powered.
		i = i | state.getPropertyValue(shape).getMeta();

		if(state.getPropertyValue(powered2)) {
			i |= 8;
		}
		return i;
	}

	/**
	 * Returns the blockstate with the given rotation from the passed blockstate. If inapplicable, returns the passed
	 * blockstate.
	 */
	@Override
	public MutableBlockState rotate(final MutableBlockState state, final Rotation2 rot) {
		// A 180-degree turn swaps each ascending shape and corner with its opposite and leaves the
		// two flat shapes as they are; the quarter turns swap the flat axes and move ascending
		// shapes and corners a quarter round. Each inner switch returns for every shape value.
		switch(rot) {
			case CLOCKWISE_180:
				switch(state.getPropertyValue(shape)) {
					case ASCENDING_EAST:
						return state.withPropertyValue(shape, RailShape.ASCENDING_WEST);
					case ASCENDING_WEST:
						return state.withPropertyValue(shape, RailShape.ASCENDING_EAST);
					case ASCENDING_NORTH:
						return state.withPropertyValue(shape, RailShape.ASCENDING_SOUTH);
					case ASCENDING_SOUTH:
						return state.withPropertyValue(shape, RailShape.ASCENDING_NORTH);
					case SOUTH_EAST:
						return state.withPropertyValue(shape, RailShape.NORTH_WEST);
					case SOUTH_WEST:
						return state.withPropertyValue(shape, RailShape.NORTH_EAST);
					case NORTH_WEST:
						return state.withPropertyValue(shape, RailShape.SOUTH_EAST);
					case NORTH_EAST:
						return state.withPropertyValue(shape, RailShape.SOUTH_WEST);
					case NORTH_SOUTH:
					case EAST_WEST:
						return state;
				}
			case COUNTERCLOCKWISE_90:
				switch(state.getPropertyValue(shape)) {
					case NORTH_SOUTH:
						return state.withPropertyValue(shape, RailShape.EAST_WEST);
					case EAST_WEST:
						return state.withPropertyValue(shape, RailShape.NORTH_SOUTH);
					case ASCENDING_EAST:
						return state.withPropertyValue(shape, RailShape.ASCENDING_NORTH);
					case ASCENDING_WEST:
						return state.withPropertyValue(shape, RailShape.ASCENDING_SOUTH);
					case ASCENDING_NORTH:
						return state.withPropertyValue(shape, RailShape.ASCENDING_WEST);
					case ASCENDING_SOUTH:
						return state.withPropertyValue(shape, RailShape.ASCENDING_EAST);
					case SOUTH_EAST:
						return state.withPropertyValue(shape, RailShape.NORTH_EAST);
					case SOUTH_WEST:
						return state.withPropertyValue(shape, RailShape.SOUTH_EAST);
					case NORTH_WEST:
						return state.withPropertyValue(shape, RailShape.SOUTH_WEST);
					case NORTH_EAST:
						return state.withPropertyValue(shape, RailShape.NORTH_WEST);
				}
			case CLOCKWISE_90:
				switch(state.getPropertyValue(shape)) {
					case NORTH_SOUTH:
						return state.withPropertyValue(shape, RailShape.EAST_WEST);
					case EAST_WEST:
						return state.withPropertyValue(shape, RailShape.NORTH_SOUTH);
					case ASCENDING_EAST:
						return state.withPropertyValue(shape, RailShape.ASCENDING_SOUTH);
					case ASCENDING_WEST:
						return state.withPropertyValue(shape, RailShape.ASCENDING_NORTH);
					case ASCENDING_NORTH:
						return state.withPropertyValue(shape, RailShape.ASCENDING_EAST);
					case ASCENDING_SOUTH:
						return state.withPropertyValue(shape, RailShape.ASCENDING_WEST);
					case SOUTH_EAST:
						return state.withPropertyValue(shape, RailShape.SOUTH_WEST);
					case SOUTH_WEST:
						return state.withPropertyValue(shape, RailShape.NORTH_WEST);
					case NORTH_WEST:
						return state.withPropertyValue(shape, RailShape.NORTH_EAST);
					case NORTH_EAST:
						return state.withPropertyValue(shape, RailShape.SOUTH_EAST);
				}
			// Any other rotation, such as none, returns the state unchanged.
			default:
				return state;
		}
	}

	/**
	 * Returns the blockstate with the given mirror of the passed blockstate. If inapplicable, returns the passed
	 * blockstate.
	 */
	@Override
	public MutableBlockState mirror(final MutableBlockState state, final Mirror mirrorIn) {
		final RailShape railShape = state.getPropertyValue(shape);
		// LEFT_RIGHT swaps north and south in ascending and corner shapes; FRONT_BACK swaps east
		// and west; shapes not affected and other mirrors go to the superclass.
		switch(mirrorIn) {
			case LEFT_RIGHT:
				switch(railShape) {
					case ASCENDING_NORTH:
						return state.withPropertyValue(shape, RailShape.ASCENDING_SOUTH);
					case ASCENDING_SOUTH:
						return state.withPropertyValue(shape, RailShape.ASCENDING_NORTH);
					case SOUTH_EAST:
						return state.withPropertyValue(shape, RailShape.NORTH_EAST);
					case SOUTH_WEST:
						return state.withPropertyValue(shape, RailShape.NORTH_WEST);
					case NORTH_WEST:
						return state.withPropertyValue(shape, RailShape.SOUTH_WEST);
					case NORTH_EAST:
						return state.withPropertyValue(shape, RailShape.SOUTH_EAST);
					default:
						return super.mirror(state, mirrorIn);
				}
			case FRONT_BACK:
				switch(railShape) {
					case ASCENDING_EAST:
						return state.withPropertyValue(shape, RailShape.ASCENDING_WEST);
					case ASCENDING_WEST:
						return state.withPropertyValue(shape, RailShape.ASCENDING_EAST);
					case SOUTH_EAST:
						return state.withPropertyValue(shape, RailShape.SOUTH_WEST);
					case SOUTH_WEST:
						return state.withPropertyValue(shape, RailShape.SOUTH_EAST);
					case NORTH_WEST:
						return state.withPropertyValue(shape, RailShape.NORTH_EAST);
					case NORTH_EAST:
						return state.withPropertyValue(shape, RailShape.NORTH_WEST);
					default:
						return super.mirror(state, mirrorIn);
				}
			default:
				return super.mirror(state, mirrorIn);
		}
	}

	/**
	 * creates the StateContainer for this block
	 */
	@Override
	public StateContainer buildStateContainer() {
		// Shape and powered are the only properties, matching the meta layout above.
		return new StateContainer(this, new StateProperty[] { shape, powered2 });
	}

}
