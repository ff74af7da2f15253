/*
 * Menu entry that closes the spectator menu, always enabled, drawn as the 16 by 16 tile at (128,
 * 0) of the 256 by 256 spectator texture.
 */
package unnamed;

final class CloseMenuItem implements SpectatorMenuItem {
    private final GameClient client;

    CloseMenuItem(final GameClient client) {
        this.client = client;
    }

    @Override
    public void use(final SpectatorMenu menu) {
        // close passes control to the menu's listener.
        menu.close();
    }

    @Override
    public TextComponent2 getName4() {
        return new TranslatableComponent("spectatorMenu.close", new Object[0]);
    }

    @Override
    public void renderIcon(final float f, final int i) {
        this.client.getTextureManager().bindTexture(SpectatorHud.SPECTATOR_TEXTURE);
        DrawableGui.drawTexturedRect(this.client.tessellator,0, 0, 128.0f, 0.0f, 16, 16, 256.0f, 256.0f);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
