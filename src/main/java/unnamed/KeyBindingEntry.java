/*
 * A row in the controls list for one key binding, showing its label, a key button and a reset
 * button. An edit button also appears when the conflict registry holds an active conflict for this
 * binding. drawEntry and mousePressed each end by calling a hook (onDrawEntry, onMousePressed)
 * with a callback object. For presses the hook may cancel and replace the result. Pressing the key
 * button sets the parent screen's pendingBinding to this key, which then draws highlighted. Reset
 * restores the default code.
 */
package unnamed;

import org.lwjgl.input.Keyboard;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public final class KeyBindingEntry implements ListEntry {

	// Key binding
	private final KeyBinding key;
	// Label
	private final String label;
	// Main button
	private final ButtonWidget keyButton;
	// Reset button
	private final ButtonWidget resetButton;
	// Parent list
	final ControlsList owner;
	// Edit button
	private final ButtonWidget editButton = new ButtonWidget(0, 0, 0, 60, 20, LanguageHelper.formatMessage("core.keybinding.edit"));
	// Horizontal offset of the key and edit buttons
	private static final int EDIT_OFFSET = 116;

	KeyBindingEntry(ControlsList owner, KeyBinding key) {
		this.owner = owner;
		final Tessellator tessellator = owner.client.tessellator;
		this.key = key;
		label = LanguageHelper.formatMessage(key.getName());
		// The 75 passed here is ignored; getKeyButtonWidth always returns 95.
		keyButton = new ButtonWidget(0, 0, 0, getKeyButtonWidth(75), 20, LanguageHelper.formatMessage(key.getName()));
		keyButton.tessellator = tessellator;
		resetButton = new ButtonWidget(0, 0, 0, 50, 20, LanguageHelper.formatMessage("controls.reset"));
		resetButton.tessellator = tessellator;
	}

	@Override
	public void drawEntry(int i, int left, int top, int width, int height, int mouseX, int mouseY, boolean hovered, float frameDuration) {
		// The row counts as selected while the parent screen's pending binding is this key.
		boolean selected = this.owner.parent.pendingBinding == key;
		// Vertical centring uses top + height / 2 - fontHeight / 2; with height 20 and fontHeight
		// 9 the text starts at top + 6.
		this.owner.client.fontRenderer.drawString(this.label, left + 90 - this.owner.maxWidth, top + height / 2 - this.owner.client.fontRenderer.fontHeight / 2, 16777215);
		this.resetButton.x = left + getResetButtonX(190);
		this.resetButton.y = top;
		// Reset is clickable only when the current code differs from the default.
		this.resetButton.enabled = key.getKeyCode() != key.getKeyCodeDefault();
		this.resetButton.render(this.owner.client, mouseX, mouseY, frameDuration);
		this.keyButton.x = left + getKeyButtonOffset(105);
		this.keyButton.y = top;
		this.keyButton.text = GameSettings.getKeyDisplayString(key.getKeyCode());
		boolean conflicted = false;
		// A key code of 0 is never checked for conflicts.
		if(key.getKeyCode() != 0) {
				for(KeyBinding keybinding1 : owner.client.gameSettings.keyBindings) {
					// Any other binding in the settings with the same code is enough; the loop
					// stops at the first match.
					if(keybinding1 != key && keybinding1.getKeyCode() == key.getKeyCode()) {
						conflicted = true;
						break;
					}
				}
			}

		// Selection takes precedence over conflict, so a pending key shows as "> KEY <" even when
		// it clashes.
		if(selected) {
			this.keyButton.text = ChatFormatting.WHITE + "> " + ChatFormatting.YELLOW + keyButton.text + ChatFormatting.WHITE + " <";
		} else if(conflicted) {
			this.keyButton.text = ChatFormatting.RED + "" + this.keyButton.text;
		}
		this.keyButton.render(this.owner.client, mouseX, mouseY, frameDuration);
		// This callback is not cancellable, and nothing is read back from it after the hook.
		CallbackInfo ci = new CallbackInfo("drawEntry", false);
		onDrawEntry(i, left, top, width, height, mouseX, mouseY, hovered, frameDuration, ci);
	}

	@Override
	public boolean mousePressed(int i, int left, int top, int buttonId, int relativeX, int relativeY) {
		// The key button is tested first, so only one of the two buttons acts on a single press.
		if(this.keyButton.onPressed(this.owner.client, left, top)) {
			this.owner.parent.pendingBinding = key;
			// The callback starts with a return value of true; if the hook cancels it, the hook's
			// value is returned instead.
			CallbackInfoReturnable<Boolean> ci = new CallbackInfoReturnable<>("mousePressed", true, true);
			onMousePressed(i, left, top, buttonId, relativeX, relativeY, ci);
			if(ci.isCancelled())
				return ci.getReturnValueZ();
			return true;
		}
		else if(this.resetButton.onPressed(this.owner.client, left, top)) {
			this.owner.client.gameSettings.setKeyBinding(key, key.getKeyCodeDefault());
			KeyBinding.resetBindings();
			CallbackInfoReturnable<Boolean> ci = new CallbackInfoReturnable<>("mousePressed", true, true);
			onMousePressed(i, left, top, buttonId, relativeX, relativeY, ci);
			if(ci.isCancelled())
				return ci.getReturnValueZ();
			return true;
		} else {
			// The default here is false, so a press only returns true through this path when the
			// hook cancels, as it does for the edit button.
			CallbackInfoReturnable<Boolean> ci = new CallbackInfoReturnable<>("mousePressed", true, false);
			onMousePressed(i, left, top, buttonId, relativeX, relativeY, ci);
			if(ci.isCancelled())
				return ci.getReturnValueZ();
			return false;
		}
	}

	@Override
	public void mouseReleased(int i, int mouseX, int mouseY, int button, int relativeX, int relativeY) {
		// Both buttons receive the release whatever was pressed.
		this.keyButton.mouseReleased(mouseX, mouseY);
		this.resetButton.mouseReleased(mouseX, mouseY);
	}

	@Override
	public void tick(int i, int left, int top, float ticks) {

	}

	/**
	 * Ignores its argument and fixes the key button at 95 pixels wide.
	 */
	public int getKeyButtonWidth(int original) {
		return 95;
	}

	/**
	 * The key button starts at EDIT_OFFSET, and onDrawEntry places the 60-wide edit button so that
	 * it ends exactly there.
	 */
	public int getKeyButtonOffset(int original) {
		return EDIT_OFFSET;
	}

	/**
	 * Ignores its argument; the reset button sits 210 pixels from the row's left edge.
	 */
	public int getResetButtonX(int original) {
		return 210;
	}

	public void onDrawEntry(int index, int listLeft, int listTop, int width, int height, int mouseX, int mouseY, boolean hovered, float frameDuration, CallbackInfo ci) {
		// Conflicts are looked up by the binding's name; with no entry or an inactive one, no edit
		// button is drawn.
		KeyConflict conflict = (KeyConflict) KeyConflictRegistry.instance.conflicts.get(key.getName());
		if(conflict != null && conflict.active) {
			// With the 60-pixel width this gives listLeft + 116 - 60 = listLeft + 56.
			editButton.x = listLeft + EDIT_OFFSET - editButton.getButtonWidth();
			editButton.y = listTop;
			editButton.render(GameClient.getInstance(), mouseX, mouseY, frameDuration);
		}
	}

	public void onMousePressed(int i, int left, int top, int button, int relativeX, int relativeY, CallbackInfoReturnable ci) {
		GameClient mc = GameClient.getInstance();
		if(editButton.onPressed(mc, left, top)) {
			KeyCategory category = (KeyCategory) KeyConflictRegistry.instance.categories.get(key.getCategory());
			KeyConflict conflict = (KeyConflict) KeyConflictRegistry.instance.conflicts.get(key.getName());
			// While key 42 is held, the ShiftKeyScreen variant opens instead of KeyScreen; both
			// are given the current screen, the category and the conflict.
			if (Keyboard.isKeyDown(42)) {
				mc.displayGuiScreen(new ShiftKeyScreen(mc.currentScreen, category, conflict, false));
			} else {
				mc.displayGuiScreen(new KeyScreen(mc.currentScreen, category, conflict, false));
			}
			// Setting true and cancelling makes mousePressed return true for an edit-button press.
			ci.setReturnValue(true);
			ci.cancel();
		}
	}
}
