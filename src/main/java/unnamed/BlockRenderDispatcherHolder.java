/*
 * Lets code with no renderer at hand drop all cached block models; nothing happens before the
 * client or its dispatcher exists.
 */
package unnamed;

/**
 * Reaches the client's block models from code that has no renderer at hand.
 */
public final class BlockRenderDispatcherHolder {
    private BlockRenderDispatcherHolder() {
    }

    /** Rebuilds the block models (leaves switch between fancy and fast ones, for example). */
    public static void refresh() {
        GameClient client = GameClient.getInstance();
        if (client != null && client.getBlockRenderDispatcher() != null) {
            client.getBlockRenderDispatcher().getBlockAccess().clearCache();
        }
    }
}
