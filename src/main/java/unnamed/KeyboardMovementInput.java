/*
 * Refills the inherited movement holders from the game's key bindings on each update. Each held
 * direction key adds +1 or -1 to its axis, and each key's held state is mirrored into its flag.
 * Sneaking then scales both axes.
 */
package unnamed;

public final class KeyboardMovementInput extends MovementInput {

	private final GameSettings keyBindings;

	public KeyboardMovementInput(GameSettings keyBindings) {
		this.keyBindings = keyBindings;
	}

	@Override
	public void update() {
		// Axes restart from zero each call. Forward and back held together sum to 0; left alone
		// gives strafe +1, right alone gives -1.
		this.strafeAxis.set(0f);
		this.forwardAxis.set(0f);

		final GameSettings settings = this.keyBindings;
		if (settings.keyBindForward.isKeyDown()) {
			this.forwardAxis.set(this.forwardAxis.get() + 1.0f);
			this.forwardKey.set(true);
		} else {
			this.forwardKey.set(false);
		}
		if (settings.keyBindBack.isKeyDown()) {
			this.forwardAxis.set(this.forwardAxis.get() - 1.0f);
			this.backKey.set(true);
		} else {
			this.backKey.set(false);
		}
		if (settings.keyBindLeft.isKeyDown()) {
			this.strafeAxis.set(this.strafeAxis.get() + 1.0f);
			this.leftKey.set(true);
		} else {
			this.leftKey.set(false);
		}
		if (settings.keyBindRight.isKeyDown()) {
			this.strafeAxis.set(this.strafeAxis.get() - 1.0f);
			this.rightKey.set(true);
		} else {
			this.rightKey.set(false);
		}

		this.jumpKey.set(settings.keyBindJump.isKeyDown());
		boolean sneak = settings.keyBindSneak.isKeyDown();
		this.sneakKey.set(sneak);

		// Scaling runs after the key sums, so an axis that cancelled to 0 stays 0 while sneaking.
		if (sneak) {
			// Scale both axes by a decoded factor while sneaking
			this.strafeAxis.set((float) (this.strafeAxis.get() * ConstantDecoder.asDouble(ConstantDecoder.decode(-356123025392822780L) ^ ConstantDecoder.decode(ConstantDecoder.decode(4260976108974070472L) ^ -1L))));
			this.forwardAxis.set((float) (this.forwardAxis.get() * ConstantDecoder.asDouble(ConstantDecoder.decode(-3768704008856269232L) ^ ConstantDecoder.decode(ConstantDecoder.decode(837127914582753948L) ^ -1L))));
		}
	}
}
