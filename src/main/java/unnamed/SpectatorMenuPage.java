/*
 * Supplies the item list and prompt text for one menu page.
 */
package unnamed;

import java.util.List;

public interface SpectatorMenuPage {
    List<SpectatorMenuItem> getItems();

    TextComponent2 getPrompt();
}
