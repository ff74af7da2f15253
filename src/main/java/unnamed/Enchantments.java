/*
 * Each constant is looked up once, when the class is first loaded, and then kept. A key missing
 * from the registry throws during that loading, so class initialization fails and the class cannot
 * be used afterwards.
 */
package unnamed;

/**
 * The enchantments the code refers to by name, looked up in Enchantment.REGISTRY. Only read these
 * after Enchantment.registerEnchantments() has run (Bootstrap does that first).
 */
public final class Enchantments {
    public static final Enchantment PROTECTION = get("protection");
    public static final Enchantment FEATHER_FALLING = get("feather_falling");
    public static final Enchantment THORNS = get("thorns");
    public static final Enchantment DEPTH_STRIDER = get("depth_strider");
    public static final Enchantment FROST_WALKER = get("frost_walker");
    public static final Enchantment BINDING_CURSE = get("binding_curse");
    public static final Enchantment KNOCKBACK = get("knockback");
    public static final Enchantment FIRE_ASPECT = get("fire_aspect");
    public static final Enchantment LOOT_BONUS_MOBS = get("looting");
    public static final Enchantment SWEEPING_EDGE = get("sweeping");
    /**
     * The same object as SWEEPING_EDGE; both names stay valid.
     */
    public static final Enchantment SWEEPING = SWEEPING_EDGE;
    public static final Enchantment EFFICIENCY = get("efficiency");
    public static final Enchantment SILK_TOUCH = get("silk_touch");
    public static final Enchantment UNBREAKING = get("unbreaking");
    public static final Enchantment LOOT_BONUS_BLOCKS = get("fortune");
    public static final Enchantment INFINITY = get("infinity");
    public static final Enchantment LURE = get("lure");
    public static final Enchantment MENDING = get("mending");
    /**
     * The same object as MENDING.
     */
    public static final Enchantment MENDING_PRESENT = MENDING;
    public static final Enchantment VANISHING_CURSE = get("vanishing_curse");

    /**
     * No instances; only the static constants are used.
     */
    private Enchantments() {
    }

    private static Enchantment get(String key) {
        // The key must match the one given in Enchantment.registerEnchantments.
        Enchantment enchantment = (Enchantment) Enchantment.REGISTRY.get(new NamespacedId(key));
        if (enchantment == null) {
            // Fails at load time rather than leaving a null constant.
            throw new IllegalStateException("Invalid Enchantment requested: " + key);
        }
        return enchantment;
    }
}
