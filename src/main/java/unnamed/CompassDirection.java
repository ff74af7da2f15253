package unnamed;

/**
 * A simple enum specifying every compass direction.
 */
enum CompassDirection {
    /**
     * Ordinals index QuadRotator's per-sprite cache arrays, so reordering constants changes cache
     * slots.
     */
    UP,
    UP_RIGHT,
    RIGHT,
    DOWN_RIGHT,
    DOWN,
    DOWN_LEFT,
    LEFT,
    UP_LEFT;

    public static final CompassDirection[] VALUES = values();
}
