/*
 * Rebinds jump to J, presses the controls screen's button 201 by calling actionPerformed, and then
 * reads a fresh GameSettings from the same folder to see that jump is back on space in the saved
 * file.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.input.Keyboard;

class KeyRebindingTest {

	@TempDir
	Path dir;

	@Test
	void resetAllIsSavedToTheOptionsFile() throws Exception {
		File gameDir = this.dir.toFile();
		GameClient client = new GameClient(null, gameDir, null, 0);
		client.gameSettings = new GameSettings(client, gameDir);
		client.gameSettings.setKeyBinding(client.gameSettings.keyBindJump, Keyboard.KEY_J);
		ControlsScreen screen = new ControlsScreen(null, client.gameSettings);
		// actionPerformed works through the screen's minecraft field, so it is set by hand.
		screen.minecraft = client;
		screen.actionPerformed(new ButtonWidget(201, 0, 0, ""));
		// A new GameSettings reads options.txt, so this sees what reset all saved, not the state
		// held in memory.
		assertEquals(Keyboard.KEY_SPACE, new GameSettings(client, gameDir).keyBindJump.getKeyCode());
	}
}
