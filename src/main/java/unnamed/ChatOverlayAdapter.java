/*
 * Holds one chat overlay, fixed at construction and never null, because the constructor rejects
 * null with a NullPointerException naming "delegate"; getDelegate returns that same object to the
 * code that installs it.
 */
package unnamed;

import dev.xdark.clientapi.gui.ChatOverlay;

import java.util.Objects;

/**
 * The chat overlay as mods see it: it stands for the overlay it wraps (the client's chat history,
 * or one a mod set), so that the client's own class is not handed out. Setting an adapter as the
 * chat overlay installs the overlay it wraps.
 */
public final class ChatOverlayAdapter implements ChatOverlay {
    private final ChatOverlay delegate;

    public ChatOverlayAdapter(ChatOverlay delegate) {
        this.delegate = Objects.requireNonNull(delegate, "delegate");
    }

    public ChatOverlay getDelegate() {
        return this.delegate;
    }
}
