/*
 * A single, eagerly created instance holds one CosmeticConfig and one CosmeticTexture; every
 * caller of getInstance shares and changes these same objects.
 */
package unnamed;

/**
 * The cosmetic settings every player renderer reads.
 */
public final class CosmeticsManager {
    private static final CosmeticsManager INSTANCE = new CosmeticsManager();

    public final CosmeticConfig config = new CosmeticConfig();
    public final CosmeticTexture texture = new CosmeticTexture();

    private CosmeticsManager() {
    }

    public static CosmeticsManager getInstance() {
        return INSTANCE;
    }
}
