package unnamed;

/**
 * Marker for items that are eaten.
 */
public interface Edible {
}
