/*
 * Menu entry for one player: using it sends a SpectatePacket with the player's profile id, its
 * label is the profile name, and its icon is drawn from the skin.
 */
package unnamed;

public class PlayerMenuItem implements SpectatorMenuItem {
    private final GameClient client;
    private final PlayerTextureHolder skinHolder;

    public PlayerMenuItem(GameClient client, PlayerTextureHolder skinHolder) {
        this.client = client;
        this.skinHolder = skinHolder;
    }

    @Override
    public void use(SpectatorMenu menu) {
        this.client.getConnection().sendPacket(new SpectatePacket(this.skinHolder.getGameProfile().getId()));
    }

    @Override
    public TextComponent2 getName4() {
        return new TextComponent(this.skinHolder.getGameProfile().getName());
    }

    @Override
    public void renderIcon(float f, int i) {
        this.client.getTextureManager().bindTexture(this.skinHolder.getSkinTexture());
        // i is alpha out of 255, so 255 draws opaque and 128 about half transparent.
        GlStateManager.color(1.0F, 1.0F, 1.0F, i / 255.0F);
        // Each layer is an 8 by 8 region of the 64 by 64 skin, drawn at 12 by 12 from offset (2,
        // 2).
        final Tessellator tessellator = this.client.tessellator;
        // Face layer, then the hat overlay on top of it
        DrawableGui.drawScaledTexturedRect(tessellator, 2, 2, 8.0F, 8.0F, 8, 8, 12, 12, 64.0F, 64.0F);
        DrawableGui.drawScaledTexturedRect(tessellator, 2, 2, 40.0F, 8.0F, 8, 8, 12, 12, 64.0F, 64.0F);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
