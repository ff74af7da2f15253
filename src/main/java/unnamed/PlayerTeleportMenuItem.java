/*
 * Spectator menu entry that opens a teleport page listing every value of the connection's
 * player-info map. It is disabled while that map is empty, so an empty page can't be opened. Its
 * icon is the top-left 16×16 cell of the 256×256 spectator texture sheet.
 */
package unnamed;

/**
 * Root spectator menu item that opens the page of all players on the server.
 */
public class PlayerTeleportMenuItem implements SpectatorMenuItem {
    private final GameClient client;

    public PlayerTeleportMenuItem(GameClient client) {
        this.client = client;
    }

    @Override
    public void use(SpectatorMenu menu) {
        menu.selectPage(new TeleportToPlayerMenu(this.client, this.client.getConnection().playerInfoMap.values()));
    }

    @Override
    public TextComponent2 getName4() {
        return new TranslatableComponent("spectatorMenu.teleport", new Object[0]);
    }

    @Override
    public void renderIcon(float brightness, int alpha) {
        this.client.getTextureManager().bindTexture(SpectatorHud.SPECTATOR_TEXTURE);
        // Alpha arrives as 0–255 and is scaled to the 0–1 range the colour call takes, while
        // brightness tints all three channels equally.
        GlStateManager.color(brightness, brightness, brightness, (float) alpha / 255.0F);
        DrawableGui.drawTexturedRect(this.client.tessellator, 0, 0, 0.0F, 0.0F, 16, 16, 256.0F, 256.0F);
    }

    @Override
    public boolean isEnabled() {
        return !this.client.getConnection().playerInfoMap.isEmpty();
    }
}
