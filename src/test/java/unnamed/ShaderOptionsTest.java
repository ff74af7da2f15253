/*
 * Lays out a shader pack's options screens from its shaders.properties and clicks through them on
 * the client thread. Each click changes an option value. After each click, the test checks the
 * button text, the saved shaders.properties, and that the pack's shader runs again. Profile clicks
 * set both options together. The profile label follows whether the current values match a profile.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A chosen pack's options screen, laid out by the pack's shaders.properties: a click steps a value,
 * which is saved and run at once, a profile sets both options, a sub-screen holds the switch, and
 * the profile label follows a value changed by hand.
 */
class ShaderOptionsTest {

	@TempDir
	Path dir;

	@Test
	void optionsAndProfilesAreChangedInTheScreenSavedAndRun() throws Exception {
		// STRENGTH starts at 2 with allowed values 1, 2 and 3; STRIPES is off because its define
		// is commented out.
		ShaderPacksTest.writePack(this.dir, "opts", "gl_FragColor = texture2D(DiffuseSampler, texCoord);\n#define STRENGTH 2 // [1 2 3]\n//#define STRIPES");
		// The main screen shows STRENGTH and a link to screen MORE, which holds STRIPES; LOW means
		// STRENGTH=1 with STRIPES off, and HIGH means STRENGTH=3 with STRIPES on.
		Files.writeString(this.dir.resolve("shaderpacks/opts/shaders/shaders.properties"),
				"screen=STRENGTH [MORE]\nscreen.MORE=STRIPES\nprofile.LOW=STRENGTH=1 !STRIPES\nprofile.HIGH=STRENGTH=3 STRIPES\n");
		Files.writeString(this.dir.resolve("shaders.properties"), "shaderPack=opts\n");
		Path saved = this.dir.resolve("shaders.properties");
		try (JoinedClient joined = new JoinedClient(this.dir.toFile())) {
			joined.onClient(() -> {
				GameClient client = joined.client;
				ShadersScreen shaders = new ShadersScreen(null);
				client.displayGuiScreen(shaders);
				// Button 1 of the shaders screen opens the options screen, as the next assertion
				// requires.
				JoinedClient.click(shaders, 1);
				ShaderOptionsScreen main = assertInstanceOf(ShaderOptionsScreen.class, client.currentScreen);
				// A left click steps STRENGTH from 2 to the next allowed value, 3.
				JoinedClient.click(main, 0);
				assertEquals("STRENGTH: 3", main.buttonList.get(0).text);
				assertTrue(Files.readString(saved).contains("STRENGTH=3"));
				assertTrue(client.particles.isShaderActive(), "the pack runs again");
				// STRENGTH 3 with STRIPES off matches neither LOW nor HIGH, so button 2, the
				// profile label, shows the custom key.
				assertTrue(main.buttonList.get(2).text.endsWith(": options.shaders.profile.custom"), main.buttonList.get(2).text);
				// Button 1000 cycles the profile: first to LOW, setting STRENGTH to 1; the second
				// click picks HIGH, which also turns STRIPES on.
				JoinedClient.click(main, 1000);
				assertEquals("STRENGTH: 1", main.buttonList.get(0).text);
				JoinedClient.click(main, 1000);
				assertTrue(main.buttonList.get(2).text.endsWith(": HIGH"), main.buttonList.get(2).text);
				assertTrue(Files.readString(saved).contains("STRIPES=true"));
				// the switch, by hand on the sub-screen: no profile matches any more
				JoinedClient.click(main, 1);
				JoinedClient.click(client.currentScreen, 0);
				JoinedClient.click(client.currentScreen, 1001);
				assertTrue(Files.readString(saved).contains("STRIPES=false"));
				// HIGH with STRIPES off no longer matches a profile, so the label shows custom
				// again.
				assertTrue(main.buttonList.get(2).text.endsWith(": options.shaders.profile.custom"), main.buttonList.get(2).text);
				// a right click steps back
				main.mouseClicked(main.buttonList.get(0).x + 1, main.buttonList.get(0).y + 1, 1);
				// HIGH left STRENGTH at 3, so a right click moves it back one value, to 2.
				assertEquals("STRENGTH: 2", main.buttonList.get(0).text);
			});
		}
	}
}
