/*
 * Settings screen with a toggle button per skin layer, a main-hand button, three personalisation
 * buttons and a done button, laid out in a two-column grid. initGui places the standard buttons,
 * then initButtons appends the personalisation buttons and moves the done button beneath them.
 * Clicks pass through handleButtonPress first, which updates and saves the shared personalisation
 * settings, before the game settings are changed.
 */
package unnamed;

import java.util.Objects;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class SkinOptionsScreen extends BaseScreen {
    private final BaseScreen parent;
    private String title;

    /**
     * requireNonNull makes class initialization fail if the settings instance has not been set
     * yet.
     */
    private static final PersonalisationSettings settings = Objects.requireNonNull(PersonalisationSettings.instance);
    private ButtonWidget renderWhenButton;
    private ButtonWidget smoothSkeletonButton;
    private ButtonWidget highQualityButton;

    public SkinOptionsScreen(BaseScreen parent) {
        this.parent = parent;
    }

    @Override
    public void initGui() {
        int offsetIndex = 0;
        title = LanguageHelper.formatMessage("options.skinCustomisation.title");
        for (SkinLayer part : SkinLayer.VALUES) {
            // Grid slot from offsetIndex: even indexes go in the left column and odd ones 160
            // pixels right, and each pair shares a 24-pixel row, e.g. index 3 lands at width/2 +
            // 5, height/6 + 24.
            this.buttonList.add(new SkinPartButton(this, part.getPartId(), this.width / 2 - 155 + offsetIndex % 2 * 160, this.height / 6 + 24 * (offsetIndex >> 1), 150, 20, part));
            offsetIndex++;
        }
        this.buttonList.add(new OptionButton2(199, this.width / 2 - 155 + offsetIndex % 2 * 160, this.height / 6 + 24 * (offsetIndex >> 1), GameOption.MAIN_HAND, this.minecraft.gameSettings.getDisplayString(GameOption.MAIN_HAND)));
        offsetIndex++;
        // Rounds up to an even index so the done button starts a fresh row.
        if (offsetIndex % 2 == 1) {
            ++offsetIndex;
        }
        this.buttonList.add(new ButtonWidget(200, this.width / 2 - 100, this.height / 6 + 24 * (offsetIndex >> 1), LanguageHelper.formatMessage("gui.done")));
        // Must follow the done button, since initButtons finds it by its place in the list.
        initButtons(new CallbackInfo("initGui", false));
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode) {
        // Key code 1 saves game options; every key still reaches the base handler.
        if (keyCode == 1) {
            this.minecraft.gameSettings.saveOptions();
        }

        super.keyTyped(typedChar, keyCode);
    }

    @Override
    public void actionPerformed(ButtonWidget button) {
        // Runs first, so the personalisation settings are saved before the game settings are saved
        // and the parent screen is shown.
        handleButtonPress(button, new CallbackInfo("actionPerformed", false));

        if (button.enabled) {
            if (button.id == 200) {
                this.minecraft.gameSettings.saveOptions();
                this.minecraft.displayGuiScreen(this.parent);
            } else if (button.id == 199) {
                this.minecraft.gameSettings.setOptionValue(GameOption.MAIN_HAND, 1);
                button.text = this.minecraft.gameSettings.getDisplayString(GameOption.MAIN_HAND);
                this.minecraft.gameSettings.sendSettingsToServer();
            } else if (button instanceof SkinPartButton) {
                SkinLayer skinpart = ((SkinPartButton) button).part;
                this.minecraft.gameSettings.toggleSkinPart(skinpart);
                button.text = getPartLabel(skinpart);
            }
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        drawDefaultBackground();
        // 16777215 is 0xFFFFFF, so the title is drawn in white at y 20.
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 20, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    /**
     * Label is the layer's display name, a colon and a localized on or off, read from the
     * currently enabled skin parts; SkinPartButton takes its starting text from here.
     */
    String getPartLabel(SkinLayer part) {
        String s;

        if (this.minecraft.gameSettings.getEnabledSkinParts().contains(part)) {
            s = LanguageHelper.formatMessage("options.on");
        } else {
            s = LanguageHelper.formatMessage("options.off");
        }

        return part.getDisplayName().getFormattedText() + ": " + s;
    }

    public void initButtons(CallbackInfo ci) {
        // Index 8 starts the three extra buttons at row 4 of the grid, in the left column.
        int offsetIndex = 8;

        renderWhenButton = new ButtonWidget(500, this.width / 2 - 155 + offsetIndex % 2 * 160, this.height / 6 + 24 * (offsetIndex >> 1), 150, 20, "");
        this.buttonList.add(this.renderWhenButton);
        offsetIndex++;

        smoothSkeletonButton = new ButtonWidget(501, this.width / 2 - 155 + offsetIndex % 2 * 160, this.height / 6 + 24 * (offsetIndex >> 1), 150, 20, "");
        this.buttonList.add(this.smoothSkeletonButton);
        offsetIndex++;

        highQualityButton = new ButtonWidget(502, this.width / 2 - 155 + offsetIndex % 2 * 160, this.height / 6 + 24 * (offsetIndex >> 1), 150, 20, "");
        this.buttonList.add(this.highQualityButton);

        offsetIndex++;
        updateLabels();

        // After three buttons the index is 11, rounded to 12, so the done button moves to row 6,
        // at height/6 + 144.
        if (offsetIndex % 2 == 1) {
            ++offsetIndex;
        }

        // Move the done button below the added buttons
        this.buttonList.get(buttonList.size() - 4).y = this.height / 6 + 24 * (offsetIndex >> 1);
    }

    private void updateLabels() {
        renderWhenButton.text = LanguageHelper.formatMessage("p13n.settings.renderwhen", settings.config.renderWhen.getDisplayName());
        smoothSkeletonButton.text = LanguageHelper.formatMessage("p13n.settings.smoothskeleton." + (settings.config.smoothSkeleton ? "true" : "false"));
        highQualityButton.text = LanguageHelper.formatMessage("p13n.settings.highquality." + (settings.isHighQuality() ? "true" : "false"));
    }

    protected void handleButtonPress(ButtonWidget button, CallbackInfo ci) {
        if (button.enabled) {
            if (button.id == 200) {
                // Pressing done while DeveloperMode reports enabled also turns on the flag in the
                // saved config.
                if (DeveloperMode.isEnabled()) {
                    System.out.println("Developer mode activated!");
                    settings.config.developerMode = true;
                }
                settings.save();
            } else if (button.id == 500) {
                settings.cycleRenderWhen();
                updateLabels();
            } else if (button.id == 501) {
                settings.config.smoothSkeleton = !settings.config.smoothSkeleton;
                updateLabels();
            } else if (button.id == 502) {
                settings.toggleHighQuality();
                updateLabels();
            }
        }
    }
}
