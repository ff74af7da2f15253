/*
 * Enumerates the three frame kinds, each with the lowercase name used in JSON, a texture offset
 * and a chat color; VALUES is shared with buffer reads that pick a constant by index.
 */
package unnamed;

public enum AdvancementFrame {

    TASK("task", 0, ChatFormatting.GREEN),
    CHALLENGE("challenge", 26, ChatFormatting.DARK_PURPLE),
    GOAL("goal", 52, ChatFormatting.GREEN);

    /**
     * Cached once, so name and index lookups don't clone the array on every call.
     */
    public static final AdvancementFrame[] VALUES = values();
    private final String name;
    private final int icon;
    private final ChatFormatting format;

    private AdvancementFrame(String name, int icon, ChatFormatting format) {
        this.name = name;
        this.icon = icon;
        this.format = format;
    }

    public String getName() {
        return this.name;
    }

    public int getTextureOffset() {
        return this.icon;
    }

    public static AdvancementFrame fromName(String name) {
        for (AdvancementFrame w : VALUES) {
            if (w.name.equals(name)) {
                return w;
            }
        }
        // Matching is exact and case-sensitive, so 'Task' or a null name reaches this throw.
        throw new IllegalArgumentException("Unknown frame type '" + name + '\'');
    }

    public ChatFormatting getFormat() {
        return format;
    }
}
