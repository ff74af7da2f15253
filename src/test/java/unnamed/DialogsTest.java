/*
 * Drives the game menu on a joined client's thread by clicking button ids, then checks from the
 * server's end that the socket closed and from the client's end that it has no connection left.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.EOFException;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The game menu Escape opens in game: an options page and back, back to the game, and Disconnect,
 * which leaves the server for the server list.
 */
class DialogsTest {

	@TempDir
	Path dir;

	@Test
	void theGameMenuLeadsToOptionsBackToTheGameAndOutToTheServerList() throws Exception {
		try (JoinedClient joined = new JoinedClient(this.dir.toFile())) {
			joined.onClient(() -> {
				GameClient client = joined.client;
				// The same menu instance is shown again after returning to the game.
				GameMenuScreen menu = new GameMenuScreen(null);
				client.displayGuiScreen(menu);
				// controls (button 1), and its Done (200) back to the menu
				JoinedClient.click(menu, 1);
				assertInstanceOf(ControlsScreen.class, client.currentScreen);
				// Done is clicked on whatever screen is current, which the assertion above proved
				// to be ControlsScreen.
				JoinedClient.click(client.currentScreen, 200);
				assertInstanceOf(GameMenuScreen.class, client.currentScreen);
				// back to the game (button 0)
				JoinedClient.click(client.currentScreen, 0);
				assertNull(client.currentScreen);
				client.displayGuiScreen(menu);
				// disconnect (button 8)
				JoinedClient.click(menu, 8);
				assertNull(client.world);
				assertInstanceOf(MultiplayerScreen.class, client.currentScreen);
			});
			// the server sees the connection end
			assertThrows(EOFException.class, () -> joined.next(ChatPacket.class));
			// With getConnection() null, onClient sends no keep-alive and just runs the checks.
			joined.onClient(() -> {
				assertInstanceOf(MultiplayerScreen.class, joined.client.currentScreen);
				assertNull(joined.client.getConnection());
			});
		}
	}
}
