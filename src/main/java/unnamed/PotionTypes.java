/*
 * Holds the three types that other code compares by identity; registerPotionTypes registers these
 * same instances under empty, water and poison, so lookups return them.
 */
package unnamed;

/**
 * The potion types the code names directly; the rest are only in {@link PotionType#REGISTRY}.
 */
public final class PotionTypes {
    public static final PotionType EMPTY = new PotionType();
    public static final PotionType WATER = new PotionType();
    public static final PotionType POISON = new PotionType(new PotionEffect(Potion.POISON, 900));

    private PotionTypes() {
    }
}
