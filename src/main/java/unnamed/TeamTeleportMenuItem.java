/*
 * A spectator menu entry that is also the page it opens. use and isEnabled both rebuild one shared
 * item list from the scoreboard teams of the players in the connection's player map; use then
 * shows this object as the page. The list is rebuilt in place, so a list returned earlier by
 * getItems changes with each of those calls.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Root spectator menu item that opens a page of the teams of the players on the server; each
 * team item opens the page of its members.
 */
public class TeamTeleportMenuItem implements SpectatorMenuItem, SpectatorMenuPage {
    private final GameClient client;
    /**
     * Rebuilt by collectTeams. It is empty when there is no world.
     */
    private final List<SpectatorMenuItem> items = new ArrayList<>();

    public TeamTeleportMenuItem(GameClient client) {
        this.client = client;
    }

    /** Rebuilds the team items from the players known now. */
    private void collectTeams() {
        this.items.clear();
        if (this.client.world == null) {
            return;
        }
        Scoreboard scoreboard = this.client.world.getScoreboard();
        // A LinkedHashSet keeps each team once, in the order its first member is met in the player
        // map.
        Set<ScorePlayerTeam> teams = new LinkedHashSet<>();
        for (PlayerTextureHolder player : this.client.getConnection().playerInfoMap.values()) {
            ScorePlayerTeam team = scoreboard.getPlayerTeam(player.getGameProfile().getName());
            // Players who are on no team add nothing.
            if (team != null) {
                teams.add(team);
            }
        }
        for (ScorePlayerTeam team : teams) {
            this.items.add(new RandomPlayerHead(this.client, team));
        }
    }

    @Override
    public void use(SpectatorMenu menu) {
        this.collectTeams();
        menu.selectPage(this);
    }

    @Override
    public List<SpectatorMenuItem> getItems() {
        return this.items;
    }

    @Override
    public TextComponent2 getPrompt() {
        return new TranslatableComponent("spectatorMenu.team_teleport.prompt", new Object[0]);
    }

    @Override
    public TextComponent2 getName4() {
        return new TranslatableComponent("spectatorMenu.team_teleport", new Object[0]);
    }

    @Override
    public void renderIcon(float brightness, int alpha) {
        this.client.getTextureManager().bindTexture(SpectatorHud.SPECTATOR_TEXTURE);
        // Alpha arrives in 0–255 and is scaled to 0–1, so 255 gives full opacity.
        GlStateManager.color(brightness, brightness, brightness, (float) alpha / 255.0F);
        DrawableGui.drawTexturedRect(this.client.tessellator, 0, 0, 16.0F, 0.0F, 16, 16, 256.0F, 256.0F);
    }

    @Override
    public boolean isEnabled() {
        // The list is rebuilt first, so the answer reflects the players known now. It is false
        // with no world, no teams, or no team item that is enabled.
        this.collectTeams();
        for (SpectatorMenuItem item : this.items) {
            if (item.isEnabled()) {
                return true;
            }
        }
        return false;
    }
}
