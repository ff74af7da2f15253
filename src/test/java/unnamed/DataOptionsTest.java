package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.input.Keyboard;

class DataOptionsTest {

	@TempDir
	Path dir;

	@Test
	void settingsSurviveASaveAndALoadOfOptionsTxt() throws Exception {
		File gameDir = this.dir.toFile();
		GameClient client = new GameClient(null, gameDir, null, 0);
		GameSettings settings = new GameSettings(client, gameDir);
		GameOptions.invertMouse.set(true);
		GameOptions.sensitivity.set(1.7F);
		settings.keyBindJump.setKeyCode(Keyboard.KEY_J);
		settings.saveOptions();
		assertTrue(Files.readAllLines(this.dir.resolve("options.txt")).contains("options.sensitivity:1.0"));

		GameSettings.invertMouse = false;
		GameSettings.sensitivity = 0.5F;
		GameSettings loaded = new GameSettings(client, gameDir);
		assertTrue(GameSettings.invertMouse);
		assertEquals(1.0F, GameSettings.sensitivity);
		assertEquals(Keyboard.KEY_J, loaded.keyBindJump.getKeyCode());
	}

	@Test
	void handEditedValuesAreBroughtIntoRangeAndBadLinesSkipped() throws Exception {
		File gameDir = this.dir.toFile();
		Files.write(this.dir.resolve("options.txt"), java.util.List.of(
				"options.renderDistance:99", "options.framerateLimit:123", "options.guiScale:HUGE",
				"key_key.jump:oops", "key_key.sneak:42", "chatVisibility:-1"));
		GameSettings.renderDistance = 12;
		GameSettings settings = new GameSettings(new GameClient(null, gameDir, null, 0), gameDir);
		assertEquals(32, GameSettings.renderDistance);
		assertEquals(125, GameSettings.framerateLimit);
		assertEquals(GuiScaleOption.HUGE.ordinal(), GameSettings.guiScale);
		assertEquals(Keyboard.KEY_SPACE, settings.keyBindJump.getKeyCode());
		assertEquals(42, settings.keyBindSneak.getKeyCode());
		assertEquals(2, settings.chatVisibility);
		assertEquals(CloudRenderMode.FANCY, GameOptions.renderClouds.get(), "an option the file leaves out keeps its default");
	}
}
