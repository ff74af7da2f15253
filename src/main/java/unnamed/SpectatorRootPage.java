/*
 * First page of the spectator menu, listing the player teleport item and then the team teleport
 * item.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class SpectatorRootPage implements SpectatorMenuPage {
    private final List<SpectatorMenuItem> items = new ArrayList<SpectatorMenuItem>();

    public SpectatorRootPage(GameClient client) {
        this.items.add(new PlayerTeleportMenuItem(client));
        this.items.add(new TeamTeleportMenuItem(client));
    }

    @Override
    public List<SpectatorMenuItem> getItems() {
        // Returns the live list, so a caller's changes alter this page.
        return this.items;
    }

    @Override
    public TextComponent2 getPrompt() {
        return new TranslatableComponent("spectatorMenu.root.prompt", new Object[0]);
    }
}
