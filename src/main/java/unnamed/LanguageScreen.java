/*
 * The language selection screen, holding the LanguageList, a force-unicode button and a Done
 * button, with mouse input passed on to the list. initGui builds the buttons and then the list. It
 * then gives the force-unicode button DONE_ID and labels it with the settings hook's language
 * name. actionPerformed first lets handleDoneClick take clicks on that button, which saves the
 * settings hook. Other enabled buttons go through the switch: id 6 returns to the parent, and
 * unknown ids, such as the scroll ids 7 and 8, go to the list.
 */
package unnamed;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class LanguageScreen extends BaseScreen implements LanguageScreenHook {

	protected BaseScreen parent;

	// The list of languages
	private LanguageList list;
	// Provide access to settings
	final GameSettings settings;
	// Provide access to the language manager
	final LanguageManager languageManager;
	// Force unicode button
	OptionButton2 forceUnicodeButton;
	// The "Done" button
	OptionButton2 doneButton;
	// ID given to the force unicode button so its clicks save the settings hook
	private static final int DONE_ID = 200;

	public LanguageScreen(BaseScreen screen, GameSettings settings, LanguageManager languageManager) {
		parent = screen;
    	this.settings = settings;
    	this.languageManager = languageManager;
	}
	
	@Override
    public void initGui() {
		forceUnicodeButton = addButton(new OptionButton2(100, width / 2 - 155, height - 38, GameOption.FORCE_UNICODE_FONT, settings.getDisplayString(GameOption.FORCE_UNICODE_FONT)));
		doneButton = addButton(new OptionButton2(6, width / 2 - 155 + 160, height - 38, LanguageHelper.formatMessage("gui.done")));
        this.list = new LanguageList(this, minecraft);
        this.list.setScrollButtonIds(7, 8);
        // This must run after the buttons exist, because it renumbers and relabels
        // forceUnicodeButton.
        initDoneButton(new CallbackInfo("initGui", false));
    }

	
	@Override
    public void handleMouseInput() {
        super.handleMouseInput();
        list.handleInput();
    }

	@Override
    public void actionPerformed(ButtonWidget button) {
		CallbackInfo ci = new CallbackInfo("actionPerformed", true);
		// The hook runs before the switch, and a cancel stops any further handling.
		handleDoneClick(button, ci);
		if(ci.isCancelled())
			return;
		if(button.enabled) {
			switch(button.id) {
				case 5:
					break;
				case 6:
					minecraft.displayGuiScreen(parent);
					break;
				case 100:
					if (button instanceof OptionButton2) {
						// Advances the option by one, relabels the button, then reapplies the
						// resolution and re-initialises the screen at the new scaled size.
						settings.setOptionValue(((OptionButton2) button).getOptionValue(), 1);
						button.text = settings.getDisplayString(GameOption.FORCE_UNICODE_FONT);
						AutoScaledResolution resolution = minecraft.getScaledResolution();
						minecraft.setResolution(resolution);
						int scaleWidth = resolution.getScaledWidth();
						int scaleHeight = resolution.getScaledHeight();
						setWorldAndResolution(minecraft, scaleWidth, scaleHeight);
					}
					break;
				default:
					list.actionPerformed(button);
			}
		}
    }
	
	@Override
 	public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        // The list is drawn first so that the title, the warning and the buttons drawn by super
        // end up on top of it.
        list.renderList(mouseX, mouseY, partialTicks);
        drawCenteredString(fontRenderer, LanguageHelper.formatMessage("options.language"), width / 2, 16, 16777215);
        drawCenteredString(fontRenderer, '(' + LanguageHelper.formatMessage("options.languageWarning") + ')', width / 2, height - 56, 8421504);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

 	private void initDoneButton(CallbackInfo ci) {
		((OptionButton2) forceUnicodeButton).id = DONE_ID;
		updateForceUnicodeButton();
	}
 	
 	private void handleDoneClick(ButtonWidget button, CallbackInfo ci) {
		// A disabled button leaves the callback uncancelled, so actionPerformed goes on to its own
		// enabled check.
		if(!button.enabled)
			return;
		if(button.id == DONE_ID) {
			((ClientHook) minecraft).getSettingsHook().save();
			updateForceUnicodeButton();
			ci.cancel();
		}
	}

 	@Override
	public void updateForceUnicodeButton() {
		// The label shows the settings hook's language name in place of an option string.
		forceUnicodeButton.text = ((ClientHook) minecraft).getSettingsHook().getLanguage().getName();
	}
}
