/*
 * Exposes a player's render handler, which receives the draw position and partial tick before
 * normal drawing.
 */
package unnamed;

/**
 * A player whose rendering a mod can take over through a handler.
 */
public interface ExtendedPlayer {
    Handler getHandler();

    interface Handler {
        /**
         * Called before the player is drawn; returning true skips the normal render.
         */
        boolean onRender(ClientPlayerBase player, double x, double y, double z, float partialTicks);
    }
}
