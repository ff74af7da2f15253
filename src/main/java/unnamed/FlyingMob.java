package unnamed;

/**
 * Marks mobs that fly rather than walk.
 */
public interface FlyingMob {
}
