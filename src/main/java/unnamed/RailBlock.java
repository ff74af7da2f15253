/*
 * Models a plain, unpowered rail whose only state is one shape value taken from RailShape. The
 * shape moves between stored metadata and block state through getStateFromMeta and
 * getMetaFromState, and withRotation and withMirror remap it when the block is turned or
 * reflected. The inherited bounding-box logic reads the same property through getShapeProperty to
 * choose the flat or raised box, so every path here shares the one static shape property.
 */
package unnamed;

/**
 * Normal minecraft rail
 *
 */
public final class RailBlock extends BaseRailBlock {

  /**
   * The rail shape variant of this normal rail
   */
  public static final GenericEnumProperty<RailShape> shape = GenericEnumProperty
      .createFromArray("shape", RailShape.class, RailShape.VALUES);

  /**
   * Passes false so the inherited powered flag is cleared, and starts a new rail as NORTH_SOUTH.
   */
  public RailBlock() {
    super(false);
    setDefaultState(blockState.getBaseState().withPropertyValue(shape, RailShape.NORTH_SOUTH));
  }

  /**
   * Lets the base class read this rail's shape. For an ascending shape such as ASCENDING_NORTH,
   * its bounding box becomes the half-height one instead of the flat one.
   */
  @Override
  public StateProperty<RailShape> getShapeProperty() {
    return shape;
  }

  /**
   * Decodes only the shape from the metadata number, starting from the default state so any other
   * state values keep their defaults.
   */
  @Override
  public MutableBlockState getStateFromMeta(int meta) {
    return this.getDefaultState().withPropertyValue(shape, RailShape.fromMeta(meta));
  }

  /**
   * Inverse of getStateFromMeta: the stored number is just the shape's own meta value.
   */
  @Override
  public int getMetaFromState(MutableBlockState state) {
    return state.<RailShape> getPropertyValue(shape).getMeta();
  }

  @Override
  public MutableBlockState withRotation(MutableBlockState state, Rotation2 rotation) {
    switch (rotation) {
      // A half turn reverses each slope and moves each curve to the opposite corner, so SOUTH_EAST
      // becomes NORTH_WEST. NORTH_SOUTH and EAST_WEST look the same after a half turn, so they
      // reach the default branch and come back unchanged.
      case CLOCKWISE_180:
        switch ((RailShape) state.getPropertyValue(shape)) {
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
          default:
            return state;
        }

      // A quarter turn to the left sends east to north, so ASCENDING_EAST becomes ASCENDING_NORTH
      // and the two straight shapes swap.
      case COUNTERCLOCKWISE_90:
        switch ((RailShape) state.getPropertyValue(shape)) {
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
          case NORTH_SOUTH:
            return state.withPropertyValue(shape, RailShape.EAST_WEST);
          case EAST_WEST:
            return state.withPropertyValue(shape, RailShape.NORTH_SOUTH);
          default:
            // carry on !
        }

      // A quarter turn to the right sends east to south, so ASCENDING_EAST becomes ASCENDING_SOUTH
      // and NORTH_EAST becomes SOUTH_EAST.
      case CLOCKWISE_90:
        switch ((RailShape) state.getPropertyValue(shape)) {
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
          case NORTH_SOUTH:
            return state.withPropertyValue(shape, RailShape.EAST_WEST);
          case EAST_WEST:
            return state.withPropertyValue(shape, RailShape.NORTH_SOUTH);
          default:
            return state;
        }

      default:
        return state;
    }
  }

  @Override
  public MutableBlockState withMirror(MutableBlockState state, Mirror mirror) {
    RailShape railShape = (RailShape) state.getPropertyValue(shape);

    switch (mirror) {
      // This mirror swaps only north and south, so NORTH_WEST becomes SOUTH_WEST. East and west
      // slopes and the straight shapes are not changed here and go to the inherited handling.
      case LEFT_RIGHT:
        switch (railShape) {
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
            return super.withMirror(state, mirror);
        }
      // This mirror swaps only east and west, so SOUTH_EAST becomes SOUTH_WEST. North and south
      // slopes and the straight shapes go to the inherited handling.
      case FRONT_BACK:
        switch (railShape) {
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
            return super.withMirror(state, mirror);
        }
      default:
        return super.withMirror(state, mirror);
    }
  }

  /**
   * Registers shape as the only property of this block's states. The default state, the metadata
   * methods and the transform methods all read and write this property.
   */
  @Override
  public StateContainer createBlockState() {
    return new StateContainer(this, new StateProperty[] { shape });
  }

}
