package unnamed;

/**
 * The five kinds of protection enchantment: the name in their translation key and the enchanting
 * cost of level 1 and of each further level.
 */
public enum ProtectionType {
    ALL("all", 1, 11),
    FIRE("fire", 10, 8),
    FALL("fall", 5, 6),
    EXPLOSION("explosion", 5, 8),
    PROJECTILE("projectile", 3, 6);

    private final String name;
    private final int baseMinCost;
    private final int perLevelIncrement;

    ProtectionType(String name, int baseMinCost, int perLevelIncrement) {
        this.name = name;
        this.baseMinCost = baseMinCost;
        this.perLevelIncrement = perLevelIncrement;
    }

    public String getName() {
        return name;
    }

    public int getBaseMinCost() {
        return baseMinCost;
    }

    public int getPerLevelIncrement() {
        return perLevelIncrement;
    }
}
