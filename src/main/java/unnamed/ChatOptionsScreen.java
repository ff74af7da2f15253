/*
 * Builds a two-column screen for the chat options in CHAT_OPTIONS, with sliders for float options,
 * toggle buttons for the rest, and a done button with id 200. A toggle click advances its option
 * and refreshes its label, and both the done button and key code 1 save the game settings.
 */
package unnamed;

public class ChatOptionsScreen extends BaseScreen {
	private static final GameOption[] CHAT_OPTIONS = { GameOption.CHAT_VISIBILITY, GameOption.CHAT_COLOR,
			GameOption.CHAT_LINKS, GameOption.CHAT_OPACITY, GameOption.CHAT_LINKS_PROMPT, GameOption.CHAT_SCALE,
			GameOption.CHAT_HEIGHT_FOCUSED, GameOption.CHAT_HEIGHT_UNFOCUSED, GameOption.CHAT_WIDTH,
			GameOption.REDUCED_DEBUG_INFO, GameOption.CHAT_LINES };
	private final BaseScreen parentScreen;
	private final GameSettings options;
	private String title;
	private final GameClient minecraft;

	public ChatOptionsScreen(GameClient minecraft, BaseScreen parentScreen, GameSettings options) {
		this.minecraft = minecraft;
		this.parentScreen = parentScreen;
		this.options = options;
	}

	@Override
	public void initGui() {
		this.title = LanguageHelper.formatMessage("options.chat.title");
		int index = 0;
		for (GameOption option : CHAT_OPTIONS) {
			if (option.isFloat()) {
				// Each widget's id is its option id; the column is index%2 and the row is
				// index>>1, so index 3 sits 160 to the right of and 24 below the first widget.
				this.buttonList.add(new SettingSlider(this.minecraft.gameSettings, option.getId(), this.width / 2 - 155 + index % 2 * 160, this.height / 6 + 24 * (index >> 1), option));
			} else {
				OptionButton2 optionButton = new OptionButton2(option.getId(), this.width / 2 - 155 + index % 2 * 160, this.height / 6 + 24 * (index >> 1), option, this.options.getDisplayString(option));
				this.buttonList.add(optionButton);
			}
			index += 1;
		}
		// The eleven options fill six rows, the last at height/6+120, so the done button at +144
		// sits below them.
		this.buttonList.add(new ButtonWidget(200, this.width / 2 - 100, this.height / 6 + 144, LanguageHelper.formatMessage("gui.done")));
	}

	@Override
	protected void keyTyped(final char typedChar, final int keyCode) {
		if (keyCode == 1) {
			minecraft.gameSettings.save();
		}
		super.keyTyped(typedChar, keyCode);
	}

	@Override
	public void actionPerformed(final ButtonWidget button) {
		if (button.enabled) {
			if (button.id < 100 && button instanceof OptionButton2) {
				// The label is rebuilt from the option looked up by the button id, which initGui
				// set to that option's id.
				this.options.setOptionValue(((OptionButton2) button).getOptionValue(), 1);
				button.text = this.options.getDisplayString(GameOption.byId(button.id));
			}

			if (button.id == 200) {
				minecraft.gameSettings.save();
				minecraft.displayGuiScreen(parentScreen);
			}
		}
	}

	@Override
	public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
		this.drawDefaultBackground();
		this.drawCenteredString(this.fontRenderer, title, this.width / 2, 20, 0xFFFFFF);
		super.drawScreen(mouseX, mouseY, partialTicks);
	}
}
