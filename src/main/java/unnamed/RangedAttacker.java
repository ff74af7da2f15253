package unnamed;

/**
 * Marker for mobs and animals, as opposed to other entities; code tests for it with instanceof.
 */
public interface RangedAttacker {
}
