/*
 * Four difficulties with ids 0 to 3, declared in id order, so indexing values() by id gives back
 * the matching constant.
 */
package unnamed;

public enum Difficulty {
    PEACEFUL(0),
    EASY(1),
    NORMAL(2),
    HARD(3);

    private static final Difficulty[] BY_ID = values();

    private final int id;

    Difficulty(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }

    /**
     * Scales the local difficulty: the id, so peaceful gives 0 and hard 3.
     */
    public float getMultiplier() {
        return (float) this.id;
    }

    /**
     * The id wraps around the four difficulties.
     */
    public static Difficulty fromId(int id) {
        // For example, fromId(6) gives 6 % 4 = 2, which is NORMAL.
        return BY_ID[id % BY_ID.length];
    }
}
