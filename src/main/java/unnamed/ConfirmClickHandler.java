/*
 * Answers a yes/no confirmation: on yes the owner selects the stored index, and either way the
 * owner's saved screen is shown again.
 */
package unnamed;

class ConfirmClickHandler implements ConfirmCallback {
	final int index;
	final OwnerScreen owner;

	ConfirmClickHandler(final OwnerScreen owner, final int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void confirmClicked(final boolean confirmed, final int id) {
		if(confirmed) {
			owner.select(index);
		}

		owner.minecraft.displayGuiScreen(owner.screen);
	}
}
