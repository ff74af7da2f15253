/*
 * Lays out the pack's options as a grid of buttons and sliders whose ids are indexes into options,
 * with PROFILE and DONE set far above any index. Every change goes through changed(), which has
 * the ShaderManager apply the pack again and then rebuilds every label from the current option
 * values. A sub-screen is a new instance with this screen as its parent, so DONE steps back one
 * level at a time.
 */
package unnamed;

import java.util.Arrays;

/**
 * The options of a shader pack's main screen (screen null) or of one of its sub-screens, as the
 * pack's OptionGroup lays them out: a click steps an option to its next value and a right click to
 * the previous one, a slider follows the mouse, a sub-screen's button opens it, and Profile steps
 * through the pack's profiles. Each change is saved and the pack applied again, so the world is
 * drawn with it at once.
 */
public class ShaderOptionsScreen extends BaseScreen {

	/**
	 * These ids stay clear of the option indexes only while a screen has fewer than 1000 options.
	 */
	private static final int PROFILE = 1000;
	private static final int DONE = 1001;
	private final BaseScreen parent;
	private final ShaderManager.ShaderPack pack;
	private final String screen;
	private GameOption2[] options;
	private OptionSet[] profiles;
	private ButtonWidget profile;

	public ShaderOptionsScreen(BaseScreen parent, ShaderManager.ShaderPack pack, String screen) {
		this.parent = parent;
		this.pack = pack;
		this.screen = screen;
	}

	@Override
	public void initGui() {
		OptionGroup group = this.pack.getOptionGroup(this.screen);
		GameOption2[] options = this.options = group.getOptions();
		int columns = Math.max(1, group.getColumns());
		// Buttons share a 310-pixel row with 10-pixel gaps; two columns give (310 - 10) / 2 = 150
		// each and three give 96.
		int width = (310 - (columns - 1) * 10) / columns;
		for (int i = 0; i < options.length; ++i) {
			// x steps by width + 10 per column starting 155 left of centre and y by 24 per row, so
			// with two columns option 3 is in column 1, row 1.
			int x = this.width / 2 - 155 + i % columns * (width + 10);
			int y = this.height / 6 - 12 + 24 * (i / columns);
			// A sub-screen button is never a slider, even if the sliders line names it.
			if (!(options[i] instanceof ScreenOption) && this.pack.isSlider(options[i].getName())) {
				this.buttonList.add(new OptionSlider2(this.fontRenderer, x, y, width, 20, i, options[i], ""));
			} else {
				this.buttonList.add(new GameOptionButton(i, x, y, width, 20, options[i], ""));
			}
		}
		// Reset on every init, so a pack without profiles never keeps an earlier profile button.
		this.profile = null;
		this.profiles = this.pack.getProfiles();
		if (this.profiles.length > 0) {
			this.profile = this.addButton(new ButtonWidget(PROFILE, this.width / 2 - 155, this.height - 38, 150, 20, ""));
		}
		this.buttonList.add(new ButtonWidget(DONE, this.width / 2 + 5, this.height - 38, 150, 20, LanguageHelper.formatMessage("gui.done")));
		this.updateLabels();
	}

	private void updateLabels() {
		for (ButtonWidget button : this.buttonList) {
			// The id < options.length test selects the option buttons only, which relies on
			// PROFILE and DONE being larger than any index.
			if (button.id < this.options.length) {
				GameOption2 option = this.options[button.id];
				button.refresh();
				button.text = option instanceof ScreenOption ? option.getDisplayName() : OptionLabelFactory.createLabel(this.fontRenderer, option, button.width);
			}
		}
		if (this.profile != null) {
			// With no profile matching the current values, the button shows the custom label.
			OptionSet current = OptionSetMatcher.findMatching(this.profiles, this.pack.getOptions(), false);
			String name = current == null ? LanguageHelper.formatMessage("options.shaders.profile.custom") : I18n.translate("profile." + current.getName(), current.getName());
			this.profile.text = LanguageHelper.formatMessage("options.shaders.profile") + ": " + name;
		}
	}

	/** Saves the values and applies the pack again. */
	private void changed() {
		this.minecraft.shaderManager.applyShaderPack(this.minecraft.particles);
		this.updateLabels();
	}

	@Override
	protected void actionPerformed(ButtonWidget button) {
		// Sliders are applied when released, in mouseReleased, so their clicks do nothing here;
		// disabled buttons do nothing either.
		if (!button.enabled || button instanceof OptionSlider2) {
			return;
		}
		if (button.id == DONE) {
			this.minecraft.displayGuiScreen(this.parent);
		} else if (button.id == PROFILE) {
			OptionSet current = OptionSetMatcher.findMatching(this.profiles, this.pack.getOptions(), false);
			// Moves to the profile after the matching one; with none matching, indexOf gives -1
			// and (-1 + 1) % n picks profile 0, and with three profiles and profile 2 matching, (2
			// + 1) % 3 also picks profile 0.
			this.profiles[(Arrays.asList(this.profiles).indexOf(current) + 1) % this.profiles.length].applyTo(this.pack.getOptions());
			this.changed();
		} else {
			GameOption2 option = this.options[button.id];
			if (option instanceof ScreenOption) {
				// The sub-screen's name is the text that was inside the brackets.
				this.minecraft.displayGuiScreen(new ShaderOptionsScreen(this, this.pack, option.getName()));
			} else {
				option.nextValue();
				this.changed();
			}
		}
	}

	/** A right click steps an option back. */
	@Override
	protected void mouseClicked(int mouseX, int mouseY, int mouseButton) {
		if (mouseButton == 1) {
			for (ButtonWidget button : this.buttonList) {
				// Only option buttons that do not open a sub-screen take a right click; the first
				// one whose onPressed is true steps back, and the event stops there.
				if (button instanceof GameOptionButton && !(((GameOptionButton) button).getOption() instanceof ScreenOption) && button.onPressed(this.minecraft, mouseX, mouseY)) {
					((GameOptionButton) button).getOption().previousValue();
					this.changed();
					return;
				}
			}
		}
		// Left clicks, and right clicks that no option button took, go to the base handling.
		super.mouseClicked(mouseX, mouseY, mouseButton);
	}

	/** A slider's value is applied when it is let go. */
	@Override
	protected void mouseReleased(int mouseX, int mouseY, int state) {
		// Sampled before super.mouseReleased so that the drag state during the drag is what
		// decides.
		boolean slid = false;
		for (ButtonWidget button : this.buttonList) {
			slid |= button instanceof OptionSlider2 && ((OptionSlider2) button).dragging;
		}
		super.mouseReleased(mouseX, mouseY, state);
		if (slid) {
			this.changed();
		}
	}

	@Override
	public void drawScreen(int mouseX, int mouseY, float partialTicks) {
		this.drawDefaultBackground();
		// The main screen is titled with the pack's file name and a sub-screen with its translated
		// screen.NAME key, falling back to the name.
		String title = this.screen == null ? this.pack.getName() : I18n.translate("screen." + this.screen, this.screen);
		this.drawCenteredString(this.fontRenderer, title, this.width / 2, 15, 16777215);
		super.drawScreen(mouseX, mouseY, partialTicks);
	}
}
