/*
 * The private constructor leaves INSTANCE as the only holder, and focusedInput starts as null,
 * meaning no input has the focus.
 */
package unnamed;

import dev.xdark.clientapi.gui.TextField;

/**
 * The state mods' screen widgets share with the client's screens: the text input that has the
 * keyboard focus, if any. While one is focused, the chat screen lets Escape and Enter only take
 * the focus away from it.
 */
public final class GuiState {
    public static final GuiState INSTANCE = new GuiState();

    public TextField focusedInput;

    private GuiState() {
    }
}
