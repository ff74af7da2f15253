package unnamed;

/**
 * Interface for objects able to store values bounded to numeric IDs.
 */
public interface Registry extends Iterable {
}
