package unnamed;

/**
 * Joins ResourceData and Tickable and declares no members of its own.
 */
public interface TickableBlurTexture extends ResourceData, Tickable {
}
