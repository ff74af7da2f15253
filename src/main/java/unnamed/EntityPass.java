/*
 * Counts entity render passes in one static total that begin raises by one per call and getPasses
 * reads, never reset here.
 */
package unnamed;

/**
 * Marks the start of the entity render pass of a frame; the pass number lets a frame tell its
 * passes apart.
 */
public final class EntityPass {
    private static int passes;

    private EntityPass() {
    }

    public static void begin(GameClient client) {
        ++passes;
    }

    public static int getPasses() {
        return passes;
    }
}
