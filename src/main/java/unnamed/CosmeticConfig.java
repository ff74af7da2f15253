package unnamed;

/**
 * What the cosmetic layer draws: an extra skin layer over the player's model, or nothing.
 */
public class CosmeticConfig {
    /** The texture of the extra layer; null draws nothing. */
    public NamespacedId texture;
}
