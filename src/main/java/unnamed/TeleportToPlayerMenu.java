/*
 * A page built once. The constructor copies the given players, sorts the copy with
 * ProfileIdComparator and wraps each player in a PlayerMenuItem. Later changes to the passed
 * collection are not seen.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Spectator menu page with one item per player, ordered by profile id; using an item asks the
 * server to teleport there.
 */
public class TeleportToPlayerMenu implements SpectatorMenuPage {
    private final List<SpectatorMenuItem> items = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public TeleportToPlayerMenu(GameClient client, Collection<PlayerTextureHolder> players) {
        // Sorting a copy leaves the caller's collection in its own order.
        List<PlayerTextureHolder> sorted = new ArrayList<>(players);
        sorted.sort(new ProfileIdComparator());
        for (PlayerTextureHolder player : sorted) {
            this.items.add(new PlayerMenuItem(client, player));
        }
    }

    @Override
    public List<SpectatorMenuItem> getItems() {
        return this.items;
    }

    @Override
    public TextComponent2 getPrompt() {
        return new TranslatableComponent("spectatorMenu.teleport.prompt", new Object[0]);
    }
}
