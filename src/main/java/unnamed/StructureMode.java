/*
 * The four structure block modes, each with a name and a numeric id. The static block fills MODES
 * by id. fromId maps an out-of-range id to MODES[0], SAVE; for example, fromId(7) gives SAVE.
 */
package unnamed;

public enum StructureMode implements NamedValue {
    SAVE("save", 0),
    LOAD("load", 1),
    CORNER("corner", 2),
    DATA("data", 3);

    public static final StructureMode[] VALUES = values();
    private static final StructureMode[] MODES = new StructureMode[VALUES.length];

    static {
        for (StructureMode mode : VALUES) {
            MODES[mode.getModeId()] = mode;
        }
    }

    final String modeName;
    private final int modeId;

    StructureMode(String modeName, int modeId) {
        this.modeName = modeName;
        this.modeId = modeId;
    }

    @Override
    public String getName() {
        return modeName;
    }

    public int getModeId() {
        return modeId;
    }

    public static StructureMode fromId(int id) {
        return id >= 0 && id < MODES.length ? MODES[id] : MODES[0];
    }
}
