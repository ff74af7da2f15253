/*
 * Draws one arrow of the spectator menu's paging row and, when used, steps the menu's page index
 * by the arrow's direction. The direction decides both the label and the arrow picked from the
 * shared spectator texture, and the enabled flag decides the tint.
 */
package unnamed;

/**
 * Arrow in the spectator menu that moves the shown page of items back (-1) or forward (1); a
 * disabled one is drawn dimmed and does nothing.
 */
final class ScrollMenuItem implements SpectatorMenuItem {
    private final GameClient client;
    private final int direction;
    private final boolean enabled;

    ScrollMenuItem(GameClient client, int direction, boolean enabled) {
        this.client = client;
        this.direction = direction;
        this.enabled = enabled;
    }

    @Override
    public void use(SpectatorMenu menu) {
        // Adds the direction straight to the menu's page index, so -1 goes back one page and 1
        // goes forward one.
        menu.pageIndex += this.direction;
    }

    @Override
    public TextComponent2 getName4() {
        return this.direction < 0 ? new TranslatableComponent("spectatorMenu.previous_page", new Object[0]) : new TranslatableComponent("spectatorMenu.next_page", new Object[0]);
    }

    @Override
    public void renderIcon(float brightness, int alpha) {
        this.client.getTextureManager().bindTexture(SpectatorHud.SPECTATOR_TEXTURE);
        // Left arrow at u 144, right arrow at u 160 of the 256x256 spectator texture.
        float u = this.direction < 0 ? 144.0F : 160.0F;
        if (this.enabled) {
            // Enabled arrows take the caller's brightness as their grey level. The alpha is scaled
            // from 0..255 to 0..1, so 128 becomes about 0.502.
            GlStateManager.color(brightness, brightness, brightness, (float) alpha / 255.0F);
        } else {
            // Disabled arrows use a fixed half grey whatever the brightness, with the same alpha
            // scaling.
            GlStateManager.color(0.5F, 0.5F, 0.5F, (float) alpha / 255.0F);
        }
        // Draws the 16x16 cell at (u, 0) of the 256x256 texture at the item's origin.
        DrawableGui.drawTexturedRect(this.client.tessellator, 0, 0, u, 0.0F, 16, 16, 256.0F, 256.0F);
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }
}
