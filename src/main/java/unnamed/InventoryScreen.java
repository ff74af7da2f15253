/*
 * Extends the container screen so that, when the player has active potion effects at open time,
 * initGui shifts the window right and drawScreen adds the effect panels each frame. With no
 * effects at that moment, nothing extra is drawn.
 */
package unnamed;

import java.util.Collection;

/**
 * Container screen of the player's own inventory: besides the container it lists the player's
 * active effects in a column left of the window while hideBackground is set (the space there is
 * free), moving the window right to make room.
 */
public abstract class InventoryScreen extends AbstractContainerScreen {
    /** Whether the effect column is shown; set while nothing else covers the left side. */
    protected boolean hideBackground;

    public InventoryScreen(Container container) {
        super(container);
    }

    @Override
    public void initGui() {
        super.initGui();
        if (!this.minecraft.player.getActivePotionEffects().isEmpty()) {
            // Example: width 400 and xSize 176 give 160 + (400 - 176 - 200) / 2 = 172.
            this.guiLeft = 160 + (this.width - this.xSize - 200) / 2;
            this.hideBackground = true;
        } else {
            this.hideBackground = false;
        }
    }

    /** Called every tick after the container screen's own update. */
    public void tick() {
    }

    @Override
    public void updateScreen() {
        super.updateScreen();
        this.tick();
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        super.drawScreen(mouseX, mouseY, partialTicks);
        if (this.hideBackground) {
            this.drawActiveEffects();
        }
    }

    /** One 120x32 panel per effect with its icon, name, level and remaining time. */
    private void drawActiveEffects() {
        Collection<PotionEffect> effects = this.minecraft.player.getActivePotionEffects();
        if (effects.isEmpty()) {
            return;
        }
        int x = this.guiLeft - 124;
        int y = this.guiTop;
        // More than five effects share 132 pixels of spacing; 7 effects give 132 / 6 = 22 pixels
        // apart, otherwise panels sit 33 apart.
        int step = effects.size() > 5 ? 132 / (effects.size() - 1) : 33;
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.disableLighting();
        for (PotionEffect effect : effects) {
            Potion2 potion = effect.getPotion();
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            this.minecraft.getTextureManager().bindTexture(BACKGROUND_TEXTURE);
            this.drawTexturedModalRect(x, y, 0, 166, 140, 32);
            if (potion.hasStatusIcon()) {
                int icon = potion.getStatusIconIndex();
                // The icon sheet holds 8 icons per row, 18 pixels each, starting at v = 198; icon
                // 10 is read from u = 36, v = 216.
                this.drawTexturedModalRect(x + 6, y + 7, icon % 8 * 18, 198 + icon / 8 * 18, 18, 18);
            }
            String name = LanguageHelper.formatMessage(potion.getName());
            // Amplifiers 1 to 3 append level key 2 to 4; amplifier 0 and anything above 3 show the
            // bare name.
            if (effect.getAmplifier() >= 1 && effect.getAmplifier() <= 3) {
                name = name + " " + LanguageHelper.formatMessage("enchantment.level." + (effect.getAmplifier() + 1));
            }
            this.fontRenderer.drawStringWithShadow(name, (float) (x + 10 + 18), (float) (y + 6), 16777215);
            this.fontRenderer.drawStringWithShadow(durationString(effect), (float) (x + 10 + 18), (float) (y + 6 + 10), 8355711);
            y += step;
        }
    }

    /** Remaining time as m:ss, or "**:**" for effects that last (practically) forever. */
    private static String durationString(PotionEffect effect) {
        // Durations of 32767 ticks or more count as unending.
        if (effect.getDuration() >= 32767) {
            return "**:**";
        }
        // At 20 ticks per second, 1250 ticks is 62 seconds, shown as 1:02.
        int seconds = effect.getDuration() / 20;
        return seconds / 60 + ":" + (seconds % 60 < 10 ? "0" : "") + seconds % 60;
    }
}
