/*
 * Implementations decide how drawing uses partialTicks and what reset clears.
 */
package unnamed;

/**
 * What the client asks of the in-game overlay: drawing it each frame, the chat area, and clearing
 * it when the world changes.
 */
public interface IngameOverlay {
    void render(float partialTicks);

    ChatHistory getChatGui();

    void reset();
}
