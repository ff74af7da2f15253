/*
 * Spectator menu entry for a team. The constructor gathers each member who has player info on the
 * connection. It picks one of their skins at random for the icon, or the default skin when none is
 * found. Using the entry opens a teleport page over those players, and the entry is enabled only
 * when at least one was found.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Spectator menu item for a team, drawn with the head of a randomly chosen member.
 */
final class RandomPlayerHead implements SpectatorMenuItem {
    private final GameClient minecraft;
    private final ScorePlayerTeam data;
    private final NamespacedId headTexture;
    /**
     * Members without player info on the connection are skipped, so this list can be shorter than
     * the team.
     */
    private final List<PlayerTextureHolder> players;

    public RandomPlayerHead(GameClient minecraftIn, ScorePlayerTeam teamIn) {
        this.minecraft = minecraftIn;
        this.data = teamIn;
        this.players = new ArrayList<>();

        for (String s : teamIn.getMembers()) {
            PlayerTextureHolder networkplayerinfo = minecraftIn.getConnection().getPlayerInfo(s);

            if (networkplayerinfo != null) {
                this.players.add(networkplayerinfo);
            }
        }

        if (this.players.isEmpty()) {
            this.headTexture = DefaultSkins.getDefaultTexture();
        } else {
            // The head is chosen once here, so the icon keeps the same face for the life of this
            // item.
            this.headTexture = this.players.get((new Random()).nextInt(this.players.size())).getSkinTexture();
        }
    }

    @Override
    public void use(SpectatorMenu menu) {
        menu.selectPage(new TeleportToPlayerMenu(this.minecraft, this.players));
    }

    @Override
    public TextComponent2 getName4() {
        return new TextComponent(this.data.getDisplayName());
    }

    @Override
    public void renderIcon(float brightness, int alpha) {
        // The value -1 means no team colour, which skips the background square below.
        int i = -1;
        String s = FontRenderer.getFormatCodes(this.data.getPrefix());

        // The colour comes from the second character of the prefix's format codes; fewer than two
        // characters leaves i at -1.
        if (s.length() >= 2) {
            i = this.minecraft.fontRenderer.getColorCode(s.charAt(1));
        }

        Tessellator tessellator = this.minecraft.tessellator;

        if (i >= 0) {
            // Each RGB channel of the colour is scaled by brightness, and alpha is shifted into
            // the top byte.
            DrawableGui.drawRect(tessellator, 1, 1, 15, 15, MathHelper.rgb((float) (i >> 16 & 255) / 255.0F * brightness, (float) (i >> 8 & 255) / 255.0F * brightness, (float) (i & 255) / 255.0F * brightness) | alpha << 24);
        }

        this.minecraft.getTextureManager().bindTexture(this.headTexture);
        GlStateManager.color(brightness, brightness, brightness, (float) alpha / 255.0F);
        // Both draws take an 8×8 region of the 64×64 skin and scale it to 12×12; the second, at u
        // 40, is layered over the first.
        DrawableGui.drawScaledTexturedRect(tessellator, 2, 2, 8.0F, 8.0F, 8, 8, 12, 12, 64.0F, 64.0F);
        DrawableGui.drawScaledTexturedRect(tessellator, 2, 2, 40.0F, 8.0F, 8, 8, 12, 12, 64.0F, 64.0F);
    }

    @Override
    public boolean isEnabled() {
        return !this.players.isEmpty();
    }
}
