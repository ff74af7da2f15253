package unnamed;

/**
 * Joins GlTexture and Tickable and declares no members of its own.
 */
public interface TickableBlurTexture extends GlTexture, Tickable {
}
