/*
 * Draws the spectator menu as a hotbar and tracks when the player last interacted with it. Hotbar,
 * scroll and pick input all restamp lastSelectionTime and open the menu on first use. getOpacity
 * turns the age of that stamp into a fade that render and renderSelectedName share. render closes
 * the menu once the fade reaches zero, and onMenuClosed clears both the menu and the timestamp.
 */
package unnamed;

/**
 * The spectator's hotbar: while the spectator menu is open, its nine items in the hotbar frame,
 * fading out a few seconds after the last selection, and the selected item's name or the page
 * prompt above it.
 */
public class SpectatorHud extends DrawableGui implements SpectatorMenuListener {
    public static final NamespacedId SPECTATOR_TEXTURE = new NamespacedId("textures/gui/spectator_widgets.png");
    private static final NamespacedId WIDGETS = new NamespacedId("textures/gui/widgets.png");
    private final GameClient client;
    private SpectatorMenu menu;
    /**
     * Stamp from GameClient.getSystemTime. Closing resets it to 0, which drives getOpacity to 0
     * for any system time above 5000.
     */
    private long lastSelectionTime;

    public SpectatorHud(GameClient client) {
        this.client = client;
    }

    /** Opens the menu if needed and selects a hotbar slot in it. */
    public void onHotbarSelected(int slot) {
        this.lastSelectionTime = GameClient.getSystemTime();
        // The first call only opens the menu; the slot is applied only on a later call.
        if (this.menu != null) {
            this.menu.selectSlot(slot);
        } else {
            this.menu = new SpectatorMenu(this.client, this);
        }
    }

    /** Opens the menu if needed, else moves the selection by step to the next slot holding an item. */
    public void onMouseScroll(int step) {
        this.lastSelectionTime = GameClient.getSystemTime();
        if (this.menu == null) {
            this.menu = new SpectatorMenu(this.client, this);
            return;
        }
        // Walks from the selected slot in steps of step, skipping noop slots, and if the walk
        // leaves 0..8 nothing changes, so there is no wrap-around. Example: with slot 2 selected,
        // step 1, and slots 3 and 4 noop, slot 5 is selected.
        int slot = this.menu.getSelectedSlot() + step;
        while (slot >= 0 && slot <= 8 && this.menu.getItem(slot) == SpectatorMenu.noopItem) {
            slot += step;
        }
        if (slot >= 0 && slot <= 8) {
            this.menu.selectSlot(slot);
        }
    }

    /** The pick key uses the selected item, as a second press of its hotbar key does. */
    public void onMiddleClick() {
        this.lastSelectionTime = GameClient.getSystemTime();
        if (this.menu != null && this.menu.getSelectedSlot() >= 0) {
            this.menu.selectSlot(this.menu.getSelectedSlot());
        }
    }

    @Override
    public void onMenuClosed(SpectatorMenu menu) {
        this.menu = null;
        this.lastSelectionTime = 0L;
    }

    /** 1 for three seconds after a selection, then fading to 0 over the next two. */
    private float getOpacity() {
        // Example: 4000 after the stamp, since is 1000, giving 0.5; right after a selection since
        // is 5000, and the clamp caps it at 1.
        long since = this.lastSelectionTime - GameClient.getSystemTime() + 5000L;
        return MathHelper.clamp((float) since / 2000.0F, 0.0F, 1.0F);
    }

    public void render(AutoScaledResolution resolution, float partialTicks) {
        if (this.menu == null) {
            return;
        }
        float opacity = this.getOpacity();
        if (opacity <= 0.0F) {
            this.menu.close();
            return;
        }
        int centre = resolution.getScaledWidth() / 2;
        float oldZ = this.zLevel;
        this.zLevel = -90.0F;
        // The bar slides down as it fades: at opacity 1 its top is 22 above the bottom, at 0.5
        // only 11.
        float top = (float) resolution.getScaledHeight() - 22.0F * opacity;
        GlStateManager.enableBlend();
        // 770, 771, 1 and 0 are SRC_ALPHA, ONE_MINUS_SRC_ALPHA, ONE and ZERO in SourceFactor, so
        // colour is alpha-blended using the faded opacity.
        GlStateManager.tryBlendFuncSeparate(770, 771, 1, 0);
        GlStateManager.color(1.0F, 1.0F, 1.0F, opacity);
        this.client.getTextureManager().bindTexture(WIDGETS);
        this.drawTexturedRect((float) (centre - 91), (int) top, 0, 0, 182, 22);
        int selected = this.menu.getSelectedSlot();
        if (selected >= 0) {
            // The highlight sits one pixel left of and above the selected slot; slot 3 puts its
            // left edge at centre - 32.
            this.drawTexturedRect((float) (centre - 91 - 1 + selected * 20), (int) top - 1, 0, 22, 24, 22);
        }
        RenderHelper.enableGUIStandardItemLighting();
        for (int i = 0; i < 9; ++i) {
            SpectatorMenuItem item = this.menu.getItem(i);
            if (item == SpectatorMenu.noopItem) {
                continue;
            }
            int alpha = (int) (opacity * 255.0F);
            GlStateManager.pushMatrix();
            // Each icon starts at centre - 88 + 20 * i, two pixels inside its slot and three below
            // the bar's top.
            GlStateManager.translate((float) (centre - 90 + i * 20 + 2), top + 3.0F, 0.0F);
            // Disabled items are drawn at a quarter brightness but at the same opacity.
            float brightness = item.isEnabled() ? 1.0F : 0.25F;
            GlStateManager.color(brightness, brightness, brightness, opacity);
            item.renderIcon(brightness, alpha);
            GlStateManager.popMatrix();
        }
        RenderHelper.disableStandardItemLighting();
        GlStateManager.disableBlend();
        this.zLevel = oldZ;
    }

    public void renderSelectedName(AutoScaledResolution resolution) {
        if (this.menu == null) {
            return;
        }
        int alpha = (int) (this.getOpacity() * 255.0F);
        // alpha is opacity * 255 truncated, so any opacity under 4/255 skips the text.
        if (alpha <= 3) {
            return;
        }
        SpectatorMenuItem item = this.menu.getSelectedItem();
        // A noop selection shows the current page's prompt instead of an item name.
        String text = item == SpectatorMenu.noopItem ? this.menu.getCurrentPage().getPrompt().getFormattedText() : item.getName4().getFormattedText();
        FontRenderer font = this.client.fontRenderer;
        int x = (resolution.getScaledWidth() - font.getStringWidth(text)) / 2;
        int y = resolution.getScaledHeight() - 35;
        GlStateManager.pushMatrix();
        GlStateManager.enableBlend();
        GlStateManager.tryBlendFuncSeparate(770, 771, 1, 0);
        // The colour is white with alpha in the top byte, so alpha 127 gives 0x7FFFFFFF.
        font.drawStringWithShadow(text, (float) x, (float) y, 16777215 + (alpha << 24));
        GlStateManager.disableBlend();
        GlStateManager.popMatrix();
    }
}
