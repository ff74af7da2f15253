/*
 * Enum of hover actions, each with its JSON name and a chat flag. A static map built once from
 * values() lets byCanonicalName find a constant from its JSON name.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * What hovering over styled text shows; the canonical name is the one used in JSON text.
 */
public enum HoverEventType implements dev.xdark.clientapi.text.HoverEvent.Action {
    SHOW_TEXT("show_text", true),
    SHOW_ACHIEVEMENT("show_achievement", true),
    SHOW_ITEM("show_item", true),
    SHOW_ENTITY("show_entity", true);

    /**
     * Filled in the static block below; enum constants are built before it runs, so values() is
     * complete there.
     */
    private static final Map<String, HoverEventType> BY_NAME = new HashMap<>();

    static {
        for (HoverEventType type : values()) {
            BY_NAME.put(type.canonicalName, type);
        }
    }

    private final String canonicalName;
    /**
     * False for actions that text received from a server may not carry.
     */
    private final boolean allowedInChat;

    /**
     * Every constant here passes true, so isAllowedInChat currently returns true for all four.
     */
    HoverEventType(String canonicalName, boolean allowedInChat) {
        this.canonicalName = canonicalName;
        this.allowedInChat = allowedInChat;
    }

    public String getCanonicalName() {
        return canonicalName;
    }

    public boolean isAllowedInChat() {
        return allowedInChat;
    }

    /**
     * Exact, case-sensitive lookup; an unknown name such as "show_foo" gives null.
     */
    public static HoverEventType byCanonicalName(String name) {
        return BY_NAME.get(name);
    }
}
