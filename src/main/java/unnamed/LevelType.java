/*
 * Gives each level type a numeric id, a name string and a version number, and byName scans the
 * constants in declaration order. Ids are not contiguous: 6 and 7 are unused and DEFAULT_1_1 is 8,
 * so ordinal and id differ. Only DEFAULT has version 1.
 */
package unnamed;

/**
 * The level (generator) type named in the join and respawn packets.
 */
public enum LevelType {
    DEFAULT(0, "default", 1),
    FLAT(1, "flat", 0),
    LARGE_BIOMES(2, "largeBiomes", 0),
    AMPLIFIED(3, "amplified", 0),
    CUSTOMIZED(4, "customized", 0),
    DEBUG(5, "debug_all_block_states", 0),
    DEFAULT_1_1(8, "default_1_1", 0);

    private final int id;
    private final String name;
    private final int version;

    LevelType(int id, String name, int version) {
        this.id = id;
        this.name = name;
        this.version = version;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public int getVersion() {
        return this.version;
    }

    /**
     * Null for an unknown name; the name is matched without regard to case.
     */
    public static LevelType byName(String name) {
        for (LevelType type : values()) {
            // equalsIgnoreCase is false for a null argument, so byName(null) returns null.
            if (type.name.equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }
}
