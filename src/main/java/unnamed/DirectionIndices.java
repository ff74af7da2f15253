/*
 * Holds each Direction's index in a static constant, read once when the class initializes, so
 * callers use a plain int instead of calling getIndex.
 */
package unnamed;

/**
 * Cached Direction indices.
 */
public final class DirectionIndices {

    public static final int southIndex = Direction.SOUTH.getIndex();
    public static final int upIndex    = Direction.UP.getIndex();
    public static final int eastIndex  = Direction.EAST.getIndex();
    public static final int northIndex = Direction.NORTH.getIndex();
    public static final int downIndex  = Direction.DOWN.getIndex();
    public static final int westIndex  = Direction.WEST.getIndex();

}
