/*
 * Each constant pairs a translation key with a flag for whether the setting is a float. A
 * constant's id is its ordinal, so reordering or inserting constants changes every following id.
 * byId turns an id back into a constant.
 */
package unnamed;

/**
 * The settings the option screens show as a button (cycling) or a slider (float); the id is the
 * button id of the option.
 */
public enum GameOption {
    INVERT_MOUSE("options.invertMouse", false),
    SENSITIVITY("options.sensitivity", true),
    TOUCHSCREEN("options.touchscreen", false),
    AUTO_JUMP("options.autoJump", false),
    FORCE_UNICODE_FONT("options.forceUnicodeFont", false),
    MAIN_HAND("options.mainHand", false),
    REDUCED_DEBUG_INFO("options.reducedDebugInfo", false),
    CHAT_VISIBILITY("options.chat.visibility", false),
    CHAT_COLOR("options.chat.color", false),
    CHAT_LINKS("options.chat.links", false),
    CHAT_LINKS_PROMPT("options.chat.links.prompt", false),
    CHAT_OPACITY("options.chat.opacity", true),
    CHAT_SCALE("options.chat.scale", true),
    CHAT_WIDTH("options.chat.width", true),
    CHAT_HEIGHT_FOCUSED("options.chat.height.focused", true),
    CHAT_HEIGHT_UNFOCUSED("options.chat.height.unfocused", true),
    CHAT_LINES("options.chat.line_spacing", true);

    /**
     * Cached once, because values() returns a new array copy on every call.
     */
    private static final GameOption[] VALUES = values();

    private final String translation;
    private final boolean isFloat;

    GameOption(String translation, boolean isFloat) {
        this.translation = translation;
        this.isFloat = isFloat;
    }

    /**
     * Ids outside 0 to 16, such as -1 or 17, give null rather than an exception.
     */
    public static GameOption byId(int id) {
        return id >= 0 && id < VALUES.length ? VALUES[id] : null;
    }

    public int getId() {
        return this.ordinal();
    }

    public String getTranslation() {
        return this.translation;
    }

    public boolean isFloat() {
        return this.isFloat;
    }
}
