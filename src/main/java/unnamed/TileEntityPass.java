/*
 * A global static counter, bumped once per begin call and read back with getPasses.
 */
package unnamed;

/**
 * Marks the start of the block entity render pass of a frame; the pass number lets a frame tell its
 * passes apart.
 */
public final class TileEntityPass {
    private static int passes;

    private TileEntityPass() {
    }

    public static void begin(GameClient client) {
        // Unsynchronised; after Integer.MAX_VALUE calls the count wraps to a negative number.
        ++passes;
    }

    public static int getPasses() {
        return passes;
    }
}
