/*
 * Base screen that asks for confirmation before selecting: askToSelect opens a ConfirmScreen whose
 * click handler holds this screen and the index, and subclasses implement select.
 */
package unnamed;

/**
 * A screen whose entries are chosen only after the player confirms: askToSelect opens a yes/no
 * dialog, a yes selects the entry, and either answer comes back to screen (this screen unless a
 * subclass sets another).
 */
public abstract class OwnerScreen extends BaseScreen {
	protected BaseScreen screen = this;

	/** Chooses the entry at index; called after the player confirmed. */
	public abstract void select(int index);

	protected void askToSelect(int index, String title, String message) {
		// The index is given both to the handler and to the confirm screen.
		this.minecraft.displayGuiScreen(new ConfirmScreen(new ConfirmClickHandler(this, index), title, message, index));
	}
}
