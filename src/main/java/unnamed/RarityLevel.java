package unnamed;

/**
 * Each tier carries a fixed weight; COMMON's 10 is ten times VERY_RARE's 1.
 */
public enum RarityLevel {
    COMMON(10),
    UNCOMMON(5),
    RARE(2),
    VERY_RARE(1);

    private final int weight;

    RarityLevel(int weight) {
        this.weight = weight;
    }

    public int getWeight() {
        return weight;
    }
}
