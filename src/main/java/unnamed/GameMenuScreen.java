/*
 * One screen with two pages: the main game menu and a grid of video options. The videoPage flag
 * picks which layout initGui builds. Toggling the flag always calls initGui again, so the button
 * list is rebuilt from scratch. actionPerformed handles clicks by button id. Ids from FIRST_OPTION
 * upward index into OPTIONS, step the matching option, save the settings and relabel that one
 * button. BACK and Escape go from the video page to the main page, and from the main page to the
 * parent screen.
 */
package unnamed;

import dev.xdark.optlibrary.IntOption;
import dev.xdark.optlibrary.Option;
import org.lwjgl.input.Keyboard;

/**
 * The game menu, opened with Escape in game and from the server list: Back, the option screens
 * (controls, language, skin, chat, resource packs), the video settings (the values of GameOptions, on a second page
 * of this screen, each button stepping its option), statistics, advancements and Disconnect, which
 * leaves the server for the server list. Statistics, advancements and Disconnect need a world.
 */
public class GameMenuScreen extends BaseScreen {
    /**
     * Button ids for both pages. BACK is also the id of the Done button on the video page, and
     * SHADERS exists only on that page.
     */
    private static final int BACK = 0;
    private static final int CONTROLS = 1;
    private static final int LANGUAGE = 2;
    private static final int SKIN = 3;
    private static final int CHAT = 4;
    private static final int VIDEO = 5;
    private static final int STATS = 6;
    private static final int ADVANCEMENTS = 7;
    private static final int DISCONNECT = 8;
    private static final int RESOURCE_PACKS = 9;
    private static final int SHADERS = 10;
    /** Ids of the option buttons of the video page start here, in the order of OPTIONS. */
    private static final int FIRST_OPTION = 100;
    /**
     * The position in this array fixes each option's button id and its grid slot on the video
     * page. With 13 entries the ids run from 100 to 112, which stays clear of the fixed ids above.
     */
    private static final Option<?>[] OPTIONS = {
            GameOptions.graphics, GameOptions.renderDistance, GameOptions.ambientOcclusion, GameOptions.framerateLimit,
            GameOptions.viewBobbing, GameOptions.guiScale, GameOptions.gamma, GameOptions.renderClouds,
            GameOptions.particles, GameOptions.fov, GameOptions.sensitivity, GameOptions.invertMouse,
            GameOptions.fboEnable
    };

    private final BaseScreen parent;
    /**
     * False shows the main page. VIDEO sets it, and BACK or Escape clears it.
     */
    private boolean videoPage;

    public GameMenuScreen(BaseScreen parent) {
        this.parent = parent;
    }

    @Override
    public void initGui() {
        // initGui runs again after every page switch, so the old buttons must be dropped first or
        // the two layouts would pile up.
        this.buttonList.clear();
        if (this.videoPage) {
            this.initVideoPage();
            return;
        }
        // Both a world and a player are required. The result sets the first button's label and
        // enables the buttons that use the player or world.
        boolean inGame = this.minecraft.world != null && this.minecraft.player != null;
        // Two 150-wide columns with a 10-pixel gap, centred on the screen: at width 320, left is 5
        // and right is 165.
        int left = this.width / 2 - 155;
        int right = this.width / 2 + 5;
        int top = this.height / 6;
        this.buttonList.add(new ButtonWidget(BACK, this.width / 2 - 100, top, LanguageHelper.formatMessage(inGame ? "menu.returnToGame" : "gui.back")));
        this.buttonList.add(new ButtonWidget(CONTROLS, left, top + 24, 150, 20, LanguageHelper.formatMessage("options.controls")));
        this.buttonList.add(new ButtonWidget(LANGUAGE, right, top + 24, 150, 20, LanguageHelper.formatMessage("options.language")));
        this.buttonList.add(new ButtonWidget(SKIN, left, top + 48, 150, 20, LanguageHelper.formatMessage("options.skinCustomisation")));
        this.buttonList.add(new ButtonWidget(CHAT, right, top + 48, 150, 20, LanguageHelper.formatMessage("options.chat.title")));
        this.buttonList.add(new ButtonWidget(VIDEO, left, top + 72, 150, 20, LanguageHelper.formatMessage("options.video")));
        // addButton returns the button, so its enabled flag can be set inline. A disabled button
        // still shows, but actionPerformed ignores it.
        this.addButton(new ButtonWidget(STATS, right, top + 72, 150, 20, LanguageHelper.formatMessage("gui.stats"))).enabled = inGame;
        // Also requires a tracker, because the ADVANCEMENTS case passes that tracker to the new
        // screen.
        this.addButton(new ButtonWidget(ADVANCEMENTS, left, top + 96, 150, 20, LanguageHelper.formatMessage("gui.advancements"))).enabled = inGame && this.minecraft.advancementTracker != null;
        this.addButton(new ButtonWidget(DISCONNECT, right, top + 96, 150, 20, LanguageHelper.formatMessage("menu.disconnect"))).enabled = inGame;
        this.buttonList.add(new ButtonWidget(RESOURCE_PACKS, this.width / 2 - 100, top + 120, LanguageHelper.formatMessage("options.resourcepack")));
    }

    private void initVideoPage() {
        for (int i = 0; i < OPTIONS.length; ++i) {
            // i % 2 picks the column and i >> 1 the row. For example, i = 5 gives the right column
            // (width/2 + 5) and row 2 (height/6 - 12 + 48).
            int x = this.width / 2 - 155 + i % 2 * 160;
            int y = this.height / 6 - 12 + 24 * (i >> 1);
            this.buttonList.add(new ButtonWidget(FIRST_OPTION + i, x, y, 150, 20, label(OPTIONS[i])));
        }
        // The shaders button takes the next grid slot after the options. Index 13 lands in the
        // right column on row 6.
        int shaders = OPTIONS.length;
        this.buttonList.add(new ButtonWidget(SHADERS, this.width / 2 - 155 + shaders % 2 * 160, this.height / 6 - 12 + 24 * (shaders >> 1), 150, 20, LanguageHelper.formatMessage("options.shaders")));
        // Sits 8 pixels below the last row: (13 + 1) >> 1 = 7 rows, so y = height/6 - 12 + 168 +
        // 8. It uses the BACK id, so clicking it returns to the main page.
        this.buttonList.add(new ButtonWidget(BACK, this.width / 2 - 100, this.height / 6 - 12 + 24 * ((OPTIONS.length + 1) >> 1) + 8, LanguageHelper.formatMessage("gui.done")));
    }

    @Override
    protected void actionPerformed(ButtonWidget button) {
        // This check is what makes a disabled button inert, including the Disconnect button after
        // its first click.
        if (!button.enabled) {
            return;
        }
        // Option ids are checked before the switch, so ids 100 to 112 never reach it.
        if (button.id >= FIRST_OPTION && button.id < FIRST_OPTION + OPTIONS.length) {
            Option<?> option = OPTIONS[button.id - FIRST_OPTION];
            step(option);
            // Settings are saved after every single step, not when the page closes.
            this.minecraft.gameSettings.saveOptions();
            // Only the clicked button is relabelled. Its text is read back from the option after
            // step has changed it.
            button.text = label(option);
            if (option == GameOptions.guiScale) {
                // The scale changes the screen size, so the screen is laid out again.
                AutoScaledResolution resolution = new AutoScaledResolution(this.minecraft);
                this.minecraft.setResolution(resolution);
                this.setWorldAndResolution(this.minecraft, resolution.getScaledWidth(), resolution.getScaledHeight());
            }
            return;
        }
        switch (button.id) {
            case BACK:
                // BACK means "previous page" on the video page and "leave this screen" on the main
                // page.
                if (this.videoPage) {
                    this.videoPage = false;
                    this.initGui();
                } else {
                    this.minecraft.displayGuiScreen(this.parent);
                }
                break;
            case CONTROLS:
                // The sub-screens opened here receive this screen as an argument, unlike the
                // advancements screen.
                this.minecraft.displayGuiScreen(new ControlsScreen(this, this.minecraft.gameSettings));
                break;
            case LANGUAGE:
                this.minecraft.displayGuiScreen(new LanguageScreen(this, this.minecraft.gameSettings, this.minecraft.getLanguageManager()));
                break;
            case SKIN:
                this.minecraft.displayGuiScreen(new SkinOptionsScreen(this));
                break;
            case CHAT:
                this.minecraft.displayGuiScreen(new ChatOptionsScreen(this.minecraft, this, this.minecraft.gameSettings));
                break;
            case RESOURCE_PACKS:
                this.minecraft.displayGuiScreen(new ResourcePackScreen(this));
                break;
            case VIDEO:
                this.videoPage = true;
                this.initGui();
                break;
            case SHADERS:
                this.minecraft.displayGuiScreen(new ShadersScreen(this));
                break;
            case STATS:
                // Reached only while the button is enabled, which requires inGame, so player is
                // non-null here.
                this.minecraft.displayGuiScreen(new StatsScreen(this, this.minecraft.player.getInventory()));
                break;
            case ADVANCEMENTS:
                this.minecraft.displayGuiScreen(new AdvancementsGui(this.minecraft.advancementTracker));
                break;
            case DISCONNECT:
                // The button is disabled first, so a second click during the disconnect is ignored
                // by the check at the top.
                button.enabled = false;
                NetworkConnection connection = this.minecraft.getConnection();
                // Without a connection, only the world is unloaded.
                if (connection != null) {
                    connection.closeChannel(new TranslatableComponent("disconnect.quitting", new Object[0]));
                }
                // Without a world the client shows the server list.
                this.minecraft.loadWorld(null);
                break;
            default:
                break;
        }
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode) {
        // Escape mirrors BACK: on the video page it only switches back to the main page.
        if (keyCode == Keyboard.KEY_ESCAPE && this.videoPage) {
            this.videoPage = false;
            this.initGui();
            return;
        }
        // On the main page, Escape opens the parent directly instead of passing the key to the
        // base class.
        if (keyCode == Keyboard.KEY_ESCAPE) {
            this.minecraft.displayGuiScreen(this.parent);
            return;
        }
        super.keyTyped(typedChar, keyCode);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        String title = LanguageHelper.formatMessage(this.videoPage ? "options.videoTitle" : "menu.game");
        // The title sits higher on the video page (y 5 instead of 40) because that grid starts at
        // height/6 - 12.
        this.drawCenteredString(this.fontRenderer, title, this.width / 2, this.videoPage ? 5 : 40, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    /** "Name: value", with on/off for switches. */
    private static String label(Option<?> option) {
        // Booleans show the translated on/off text. Enums show their constant name in lower case.
        // Floats show two decimals, so 0.5 becomes "0.50". Locale.ROOT keeps the decimal point the
        // same whatever the default locale is.
        Object value = option.get();
        String shown;
        if (value instanceof Boolean) {
            shown = LanguageHelper.formatMessage((Boolean) value ? "options.on" : "options.off");
        } else if (value instanceof Enum) {
            shown = ((Enum<?>) value).name().toLowerCase(java.util.Locale.ROOT);
        } else if (value instanceof Float) {
            shown = String.format(java.util.Locale.ROOT, "%.2f", (Float) value);
        } else {
            shown = String.valueOf(value);
        }
        return LanguageHelper.formatMessage(option.getName()) + ": " + shown;
    }

    /**
     * Moves an option to its next value: switches flip, choices go to the next constant, numbers
     * rise by one step (a tenth of the range for decimals); past the largest value comes the least.
     */
    @SuppressWarnings("unchecked")
    private static void step(Option<?> option) {
        // A value of any other type, such as a string, is left unchanged.
        Object value = option.get();
        if (value instanceof Boolean) {
            ((Option<Boolean>) option).set(!(Boolean) value);
        } else if (value instanceof Enum) {
            // The next constant wraps by ordinal: with three constants, the last one (ordinal 2)
            // leads to ordinal 0.
            Object[] constants = ((Enum<?>) value).getDeclaringClass().getEnumConstants();
            Option<Object> any = (Option<Object>) option;
            Object next = constants[(((Enum<?>) value).ordinal() + 1) % constants.length];
            // The option may allow only part of the constants: past its last one, start again.
            any.set(next.equals(any.normalize(next)) ? next : any.normalize(constants[0]));
        } else if (value instanceof Integer) {
            Option<Integer> ints = (Option<Integer>) option;
            // A step from IntOption below 1 is raised to 1, so the value always moves.
            int step = option instanceof IntOption ? Math.max(1, ((IntOption) option).getStep()) : 1;
            // normalize(Integer.MAX_VALUE) is taken as the largest allowed value, and
            // normalize(Integer.MIN_VALUE) as the least.
            int max = ints.normalize(Integer.MAX_VALUE);
            int current = (Integer) value;
            // For a range of 2 to 16 with step 2, the value goes 14 to 16, then 16 back to 2.
            // Below the maximum, current + step is passed to set unclamped.
            ints.set(current >= max ? ints.normalize(Integer.MIN_VALUE) : current + step);
        } else if (value instanceof Float) {
            Option<Float> floats = (Option<Float>) option;
            float min = floats.normalize(-Float.MAX_VALUE);
            float max = floats.normalize(Float.MAX_VALUE);
            float current = (Float) value;
            // The step is a tenth of the range: 0.1 for a range of 0 to 1.
            float step = (max - min) / 10.0F;
            // Wrapping begins half a step below the maximum, which absorbs float rounding. For 0
            // to 1, 0.9 rises to 1.0, and any value from 0.95 up goes back to 0.
            floats.set(current >= max - step / 2.0F ? min : current + step);
        }
    }
}
