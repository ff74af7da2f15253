/*
 * Ways to render score values, each with a lowercase name; a static name map gives lookup, and
 * unknown names map to INTEGER.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public enum ScoreRenderType {

    INTEGER("integer"),
    HEARTS("hearts");

    private static final Map<String, ScoreRenderType> BY_NAME = new HashMap<>();
    private final String renderType;

    ScoreRenderType(String renderType) {
        this.renderType = renderType;
    }

    static {
        // Runs after the constants exist, filling BY_NAME from each constant's name.
        for (ScoreRenderType type : values()) {
            BY_NAME.put(type.getName(), type);
        }
    }

    public String getName() {
        return renderType;
    }

    public static ScoreRenderType fromName(String name) {
        ScoreRenderType type = BY_NAME.get(name);
        // E.g. "hearts" gives HEARTS, while null or an unlisted name such as "bars" gives INTEGER.
        return type == null ? INTEGER : type;
    }
}
