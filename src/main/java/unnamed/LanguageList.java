/*
 * A scroll list of the language manager's languages, 18 pixels per row. Codes are kept in order,
 * and a map from code to Language lets each row resolve back to its language. Clicking a row
 * switches the current language and reloads resources. It then updates font flags and the screen's
 * button texts, saves the settings, and calls afterSelect. afterSelect refreshes the force-unicode
 * label when a LanguageScreen is current.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

class LanguageList extends ScrollList {
	
	private final List<String> languageCodes = new ArrayList<>();
	private final Map<String, Language> languages = new HashMap<>();
	final LanguageScreen screen;
	
	public LanguageList(LanguageScreen screen, GameClient client) {
		// Rows are 18 pixels high, matching getContentHeight; the bottom edge is the screen height
		// minus 61.
		super(client, screen.width, screen.height, 32, screen.height - 65 + 4, 18);
		this.screen = screen;
		 // Rows keep the sorted set's iteration order; a repeated code would be listed twice but
		 // map to the last Language seen.
		 for (Language language : (SortedSet<Language>) screen.languageManager.getLanguages()) {
			 languages.put(language.getCode(), language);
			 languageCodes.add(language.getCode());
		 }
	}
	
	@Override
	protected int getItemCount() {
		return languageCodes.size();
	}
	
	@Override
	public void renderList(int mouseX, int mouseY, float partialTicks) {
		// Re-enabling on every frame undoes the setEnabled(false) done after a click.
		setEnabled(true);
		super.renderList(mouseX, mouseY, partialTicks);
	}
	
	@Override
	protected void elementClicked(int index, boolean doubleClick, int mouseX, int mouseY) {
		final LanguageScreen screen = this.screen;
		GameSettings settings = screen.settings;
		GameClient client = settings.client;
		Language language = languages.get(languageCodes.get(index));
		// The manager and the settings both get the new language before the resources are reloaded
		// and refreshed.
		screen.languageManager.setCurrentLanguage(language);
		settings.language = language.getCode();
		screen.languageManager.onResourceManagerReload(client.getResourceManager());
		LocaleLookup.update(client.getLanguageManager(), settings);
		client.refreshResources();
		// Unicode rendering is on when the new locale needs it or when it is forced globally.
		screen.fontRenderer.setUnicodeFlag(screen.languageManager.isCurrentLocaleUnicode() || GameSettings.forceUnicodeFont);
		screen.fontRenderer.setBidiFlag(screen.languageManager.isCurrentLanguageBidirectional());
		// The Done label is re-translated into the newly chosen language.
		screen.doneButton.text = LanguageHelper.formatMessage("gui.done");
		screen.forceUnicodeButton.text = settings.getDisplayString(GameOption.FORCE_UNICODE_FONT);
		settings.save();
		this.setEnabled(false);
		CallbackInfo ci = new CallbackInfo("elementClicked", false);
		afterSelect(index, doubleClick, mouseX, mouseY, ci);
	}

	@Override
	protected boolean isSelected(int index) {
		// A row counts as selected when its code equals the current language's code.
		return languageCodes.get(index).equals(screen.languageManager.getCurrentLanguage().getCode());
	}

	@Override
	protected int getContentHeight() {
		return this.getItemCount() * 18;
	}

	@Override
	protected void drawBackground() {
		screen.drawDefaultBackground();
	}

	@Override
	protected void drawSlot(int slotIndex, int x, int y, int slotHeight, int mouseX, int mouseY, float partialTicks) {
		// Bidi is forced on while each language name is drawn, then set back to the current
		// language's own flag.
		screen.fontRenderer.setBidiFlag(true);
		screen.drawCenteredString(screen.fontRenderer, languages.get(languageCodes.get(slotIndex)).toString(), this.width / 2, y + 1, 16777215);
		screen.fontRenderer.setBidiFlag(screen.languageManager.getCurrentLanguage().isBidirectional());
	}
	
	protected void afterSelect(int index, boolean doubleClick, int mouseX, int mouseY, CallbackInfo ci) {
		BaseScreen screen = client.currentScreen;
		if (screen instanceof LanguageScreen)
			((LanguageScreenHook) screen).updateForceUnicodeButton();
	}
}
