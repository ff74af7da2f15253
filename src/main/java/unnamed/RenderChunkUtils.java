/*
 * Gives the weight of one chunk section update, taken from its snapshot column.
 */
package unnamed;

/**
 * Costs used to budget chunk updates per frame.
 */
public final class RenderChunkUtils {
    private RenderChunkUtils() {
    }

    /** 1 for a section holding blocks, 0.1 for an empty or unloaded one. */
    public static double getUpdateWeight(RenderChunk chunk) {
        ChunkColumn column = chunk.getSnapshot();
        if (column == null) {
            return 0.1D;
        }
        // Shifting right by 4 turns a block y into a section index: y 37 gives section 2. A
        // negative y gives a negative index, which yields 0.1.
        int y = chunk.getPosition().y >> 4;
        ChunkSection[] sections = column.getSections();
        if (sections == null || y < 0 || y >= sections.length || sections[y] == null || sections[y].isEmpty()) {
            return 0.1D;
        }
        return 1.0D;
    }
}
