/*
 * Round-trips options through options.txt in a temporary game directory and checks how the ambient
 * occlusion option affects smooth lighting. Several options live in static GameSettings fields, so
 * each test instance snapshots them when it is created and the after-each hook writes them back.
 * This keeps values set here out of other tests.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.input.Keyboard;

class DataOptionsTest {

	@TempDir
	Path dir;

	private final boolean invertMouse = GameSettings.invertMouse;
	private final float sensitivity = GameSettings.sensitivity;
	private final float fov = GameSettings.fov;

	@AfterEach
	void putBackTheStaticOptions() {
		GameSettings.invertMouse = this.invertMouse;
		GameSettings.sensitivity = this.sensitivity;
		GameSettings.fov = this.fov;
	}

	@Test
	void settingsSurviveASaveAndALoadOfOptionsTxt() throws Exception {
		File gameDir = this.dir.toFile();
		GameClient client = new GameClient(null, gameDir, null, 0);
		GameSettings settings = new GameSettings(client, gameDir);
		assertEquals(CloudRenderMode.FANCY, GameOptions.renderClouds.get(), "an option the file leaves out keeps its default");
		GameOptions.invertMouse.set(true);
		GameOptions.sensitivity.set(1.7F);
		settings.keyBindJump.setKeyCode(Keyboard.KEY_J);
		settings.saveOptions();
		// Sensitivity was set to 1.7, yet the file holds 1.0.
		assertTrue(Files.readAllLines(this.dir.resolve("options.txt")).contains("options.sensitivity:1.0"));

		// The statics are changed away from the saved values so the next constructor must restore
		// them from the file.
		GameSettings.invertMouse = false;
		GameSettings.sensitivity = 0.5F;
		GameSettings loaded = new GameSettings(client, gameDir);
		assertTrue(GameSettings.invertMouse);
		assertEquals(1.0F, GameSettings.sensitivity);
		assertEquals(Keyboard.KEY_J, loaded.keyBindJump.getKeyCode());

		// Replacing the file with a single empty fov entry checks the fallback for a blank value.
		Files.writeString(this.dir.resolve("options.txt"), "options.fov:\n");
		new GameSettings(client, gameDir);
		assertEquals(70.0F, GameSettings.fov, "an empty value takes the option's default");
	}

	@Test
	void aoOffTurnsSmoothLightingOffAndMaxOn() {
		int saved = GameSettings.ambientOcclusion;
		GameOptions.ambientOcclusion.set(AmbientOcclusionOption.OFF);
		boolean off = GameClient.isSmoothLighting();
		GameOptions.ambientOcclusion.set(AmbientOcclusionOption.MAX);
		boolean max = GameClient.isSmoothLighting();
		// Restored before the assertions so that a failure still leaves the shared static as it
		// was.
		GameSettings.ambientOcclusion = saved;
		assertFalse(off);
		assertTrue(max);
	}
}
