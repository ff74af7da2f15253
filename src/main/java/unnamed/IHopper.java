package unnamed;

/**
 * Marker for the things that work as a hopper: the hopper block entity and the hopper minecart.
 */
public interface IHopper {
}
