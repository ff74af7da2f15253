/*
 * Its ordinal is the id that BoatEntity syncs, and byId reverses that: byId(2) gives BIRCH, while
 * 6 or -1 fall back to OAK. Reordering the values changes what a synced id means.
 */
package unnamed;

/**
 * The wood a boat is made of; its name picks the boat texture.
 */
public enum BoatType {
    OAK("oak"),
    SPRUCE("spruce"),
    BIRCH("birch"),
    JUNGLE("jungle"),
    ACACIA("acacia"),
    DARK_OAK("dark_oak");

    public static final BoatType[] VALUES = values();

    private final String name;

    BoatType(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public static BoatType byId(int id) {
        return id >= 0 && id < VALUES.length ? VALUES[id] : OAK;
    }
}
