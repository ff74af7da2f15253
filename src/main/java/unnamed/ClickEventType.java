/*
 * Each action carries its JSON name and a chat flag. byCanonicalName maps a name back to its
 * constant through a table filled once when the enum loads.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * What a click on styled text does; the canonical name is the one used in JSON text.
 */
public enum ClickEventType implements dev.xdark.clientapi.text.ClickEvent.Action {
    OPEN_URL("open_url", true),
    OPEN_FILE("open_file", false),
    RUN_COMMAND("run_command", true),
    SUGGEST_COMMAND("suggest_command", true),
    CHANGE_PAGE("change_page", true);

    private static final Map<String, ClickEventType> BY_NAME = new HashMap<>();

    static {
        // Enum constants are built before this block runs, so values() already holds all five
        // here.
        for (ClickEventType type : values()) {
            BY_NAME.put(type.canonicalName, type);
        }
    }

    private final String canonicalName;
    /**
     * False for actions that text received from a server may not carry.
     */
    private final boolean allowedInChat;

    ClickEventType(String canonicalName, boolean allowedInChat) {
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
     * Exact, case-sensitive match; an unknown or null name gives null.
     */
    public static ClickEventType byCanonicalName(String name) {
        return BY_NAME.get(name);
    }
}
