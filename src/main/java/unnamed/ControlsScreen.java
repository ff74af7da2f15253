/*
 * A controls screen that lays out a fixed set of mouse and touch options as sliders or toggle
 * buttons above a scrolling key-binding list, with Done and Reset All buttons. While
 * pendingBinding is set, the next mouse click or key press is stored as that binding's code and
 * pendingBinding is cleared. Left clicks and releases reach the list before the base screen's
 * buttons. Reset All is enabled only while some binding differs from its default.
 */
package unnamed;

import org.lwjgl.input.Keyboard;

/**
 * Screen for editing key bindings and control options.
 */
public class ControlsScreen extends BaseScreen {

    protected String title = "Controls";
    private static final GameOption[] controlOptions = new GameOption[]{
            GameOption.INVERT_MOUSE, GameOption.SENSITIVITY, GameOption.TOUCHSCREEN, GameOption.AUTO_JUMP
    };
    /**
     * A reference to the screen object that created this. Used for navigating between screens.
     */
    private final BaseScreen parentScreen;
    /**
     * Reference to the GameSettings object.
     */
    private final GameSettings gameSettings;
    /**
     * The button used to reset all the bindings back to their default values.
     */
    private ButtonWidget resetButton;
    /**
     * The key binding waiting for a new key, or null.
     */
    public KeyBinding pendingBinding;
    /**
     * Time of the last keyboard rebinding, from GameClient.getSystemTime; mouse rebinding leaves
     * it unchanged.
     */
    public long lastChangeTime;
    private ControlsList controlsList;

    public ControlsScreen(BaseScreen parentScreenIn, GameSettings gameSettingsIn) {
        this.parentScreen = parentScreenIn;
        this.gameSettings = gameSettingsIn;
    }

    @Override
    public void initGui() {
        this.controlsList = new ControlsList(this, minecraft);
        // Ids 200 and 201 select Done and Reset All in actionPerformed; option buttons carry their
        // option's id.
        this.buttonList.add(new ButtonWidget(200, this.width / 2 - 155 + 160, this.height - 29, 150, 20, LanguageHelper.formatMessage("gui.done")));
        this.resetButton = this.addButton(new ButtonWidget(201, this.width / 2 - 155, this.height - 29, 150, 20, LanguageHelper.formatMessage("controls.resetAll")));
        this.title = LanguageHelper.formatMessage("controls.title");
        int i = 0;

        // Options fill two columns 160 pixels apart and rows 24 pixels apart starting at y 18, so
        // the fourth option (i = 3) lands in the right column at y 42.
        for (GameOption gameoption : controlOptions) {
            if (gameoption.isFloat()) {
                this.buttonList.add(new SettingSlider(this.gameSettings, gameoption.getId(), this.width / 2 - 155 + i % 2 * 160, 18 + 24 * (i >> 1), gameoption));
            } else {
                OptionButton2 guiOptionButton = new OptionButton2(gameoption.getId(), this.width / 2 - 155 + i % 2 * 160, 18 + 24 * (i >> 1), gameoption, this.gameSettings.getDisplayString(gameoption));
                this.buttonList.add(guiOptionButton);
            }

            ++i;
        }
    }

    @Override
    public void handleMouseInput() {
        super.handleMouseInput();
        this.controlsList.handleInput();
    }

    @Override
    public void actionPerformed(ButtonWidget button) {
        if (button.id == 200) {
            this.minecraft.displayGuiScreen(this.parentScreen);
        } else if (button.id == 201) {
            // Every binding returns to its default before the bindings are reset and the options
            // saved.
            for (KeyBinding keybinding : this.minecraft.gameSettings.keyBindings) {
                keybinding.setKeyCode(keybinding.getKeyCodeDefault());
            }

            KeyBinding.resetBindings();
            this.gameSettings.saveOptions();
        } else if (button.id < 100 && button instanceof OptionButton2) {
            this.gameSettings.setOptionValue(((OptionButton2) button).getOptionValue(), 1);
            button.text = this.gameSettings.getDisplayString(GameOption.byId(button.id));
        }
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        if (this.pendingBinding != null) {
            // Mouse buttons are stored offset by -100, so the left button (0) becomes -100 and the
            // right button (1) becomes -99.
            this.gameSettings.setKeyBinding(this.pendingBinding, -100 + mouseButton);
            this.pendingBinding = null;
            KeyBinding.resetBindings();
        } else if (mouseButton != 0 || !this.controlsList.mousePressed(mouseX, mouseY, mouseButton)) {
            super.mouseClicked(mouseX, mouseY, mouseButton);
        }
    }

    @Override
    protected void mouseReleased(int mouseX, int mouseY, int state) {
        if (state != 0 || !this.controlsList.mouseReleased(mouseX, mouseY, state)) {
            super.mouseReleased(mouseX, mouseY, state);
        }
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode) {
        if (this.pendingBinding != null) {
            // Escape stores 0, a real key stores its code, and a character with no key code stores
            // the character plus 256, so 'a' (97) becomes 353.
            if (keyCode == Keyboard.KEY_ESCAPE) {
                this.gameSettings.setKeyBinding(this.pendingBinding, 0);
            } else if (keyCode != 0) {
                this.gameSettings.setKeyBinding(this.pendingBinding, keyCode);
            } else if (typedChar > 0) {
                this.gameSettings.setKeyBinding(this.pendingBinding, typedChar + 256);
            }

            this.pendingBinding = null;
            this.lastChangeTime = GameClient.getSystemTime();
            KeyBinding.resetBindings();
        } else {
            super.keyTyped(typedChar, keyCode);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        this.controlsList.renderList(mouseX, mouseY, partialTicks);
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 8, 16777215);
        // This stays true only when every binding equals its default, which disables Reset All.
        boolean flag = true;

        for (KeyBinding keybinding : this.gameSettings.keyBindings) {
            if (keybinding.getKeyCode() != keybinding.getKeyCodeDefault()) {
                flag = false;
                break;
            }
        }

        this.resetButton.enabled = !flag;
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
