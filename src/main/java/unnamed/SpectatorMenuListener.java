/*
 * Called by SpectatorMenu.close so the owner can react to closing.
 */
package unnamed;

public interface SpectatorMenuListener {
    void onMenuClosed(SpectatorMenu menu);
}
