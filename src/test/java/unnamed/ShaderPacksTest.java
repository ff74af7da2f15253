/*
 * Covers shader packs on disk and, when a display is available, in a running client. The first
 * test builds a folder pack, a zipped pack and a stray file, then checks which are listed. It
 * chooses a pack through shaders.properties and reads a program back with the saved option values
 * applied. Saving and a fresh manager must keep both the choice and the values. The second test
 * starts a real client with a pack that does not compile. On the client thread it checks that this
 * pack was dropped, picks a good pack, and applies it to the renderer. It also checks that the
 * entity-outline shader field was loaded.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Shader packs: the packs of shaderpacks/ (folders and zips) listed and chosen, the choice and the
 * pack's options saved and read back, the options written into the programs the passes read; and,
 * under Xvfb, the entity-outline effect loaded, and a chosen pack's programs compiled and run
 * while a broken one is dropped.
 */
class ShaderPacksTest {

	/**
	 * The program path every test pack holds, relative to the pack's shaders folder.
	 */
	private static final NamespacedId TINT = new NamespacedId("shaders/program/tint.fsh");
	/**
	 * STRENGTH and STRIPES control #if and #ifdef blocks, so reading the source shows which values
	 * were applied: strong() only when STRENGTH is 3, and stripes() only when STRIPES is defined.
	 */
	private static final String TINT_SOURCE = "#version 120\n#define STRENGTH 2 // [1 2 3]\n//#define STRIPES\nvoid main() {\n#if STRENGTH == 3\n    strong();\n#else\n"
			+ "    weak();\n#endif\n#ifdef STRIPES\n    stripes();\n#endif\n}\n";

	@TempDir
	Path dir;

	@Test
	void aPackIsListedChosenAndSavedWithTheOptionsItsProgramsAreReadWith() throws Exception {
		Path packs = Files.createDirectories(this.dir.resolve("shaderpacks"));
		Files.createDirectories(packs.resolve("plain/shaders/program"));
		Files.writeString(packs.resolve("plain/shaders/program/tint.fsh"), TINT_SOURCE);
		try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(packs.resolve("zipped.zip")))) {
			// The zip's entries sit under a top folder named after the pack, with a directory
			// entry for shaders/.
			zip.putNextEntry(new ZipEntry("zipped/shaders/"));
			zip.putNextEntry(new ZipEntry("zipped/shaders/program/tint.fsh"));
			zip.write(TINT_SOURCE.getBytes(StandardCharsets.US_ASCII));
		}
		// A plain file that must not be listed as a pack.
		Files.writeString(packs.resolve("readme.txt"), "not a pack");
		// The saved choice is the zip, with STRENGTH=3 and STRIPES=true overriding the source's
		// defaults of 2 and off.
		Files.writeString(this.dir.resolve("shaders.properties"), "shaderPack=zipped.zip\nSTRENGTH=3\nSTRIPES=true\n");

		ShaderManager manager = new ShaderManager(this.dir.toFile());
		List<String> names = new ArrayList<>();
		ShaderManager.ShaderPack plain = null;
		for (ShaderManager.ShaderPack pack : manager.listShaderPacks()) {
			names.add(pack.getName());
			if (pack.getName().equals("plain")) {
				plain = pack;
			}
		}
		// The listing order is not relied on, so the names are sorted before comparing.
		names.sort(null);
		assertEquals(List.of("plain", "zipped.zip"), names);

		// The choice and the option values are read only here; the constructor alone is not relied
		// on for them.
		manager.loadOptions();
		assertEquals("zipped.zip", manager.getShaderPack().getName());
		String source = read(manager.getShaderPack(), TINT);
		// The defines are rewritten to the saved values: STRENGTH 2 becomes 3, and the commented
		// STRIPES define is uncommented.
		assertTrue(source.contains("#define STRENGTH 3") && source.contains("#define STRIPES"), source);
		// weak() is gone, so the #if blocks were resolved with the new values in the source that
		// is returned.
		assertTrue(source.contains("strong();") && source.contains("stripes();") && !source.contains("weak();"), source);

		manager.setShaderPack(plain);
		read(plain, TINT);
		manager.saveOptions();
		// A second manager on the same directory reads the file that saveOptions wrote.
		ShaderManager restarted = new ShaderManager(this.dir.toFile());
		restarted.loadOptions();
		assertEquals("plain", restarted.getShaderPack().getName());
		Properties saved = new Properties();
		try (InputStream in = Files.newInputStream(this.dir.resolve("shaders.properties"))) {
			saved.load(in);
		}
		// The option values survive the switch to another pack and the save.
		assertEquals("3", saved.getProperty("STRENGTH"));
		assertEquals("true", saved.getProperty("STRIPES"));
	}

	@Test
	void theOutlineEffectLoadsAndABrokenPackIsDroppedForAGoodOneThatRuns() throws Exception {
		String arch = System.getProperty("os.arch");
		// The test is skipped, not failed, where the native libraries or a display are
		// unavailable.
		Assumptions.assumeTrue(arch.equals("amd64") || arch.equals("x86_64"), "LWJGL's natives are x86-64 only");
		Assumptions.assumeTrue(System.getenv("DISPLAY") != null, "no display (run under xvfb-run)");

		writePack(this.dir, "good", "gl_FragColor = texture2D(DiffuseSampler, texCoord);");
		// colour is never declared, so this fragment shader fails to compile under GLSL.
		writePack(this.dir, "broken", "gl_FragColor = colour;");
		Files.writeString(this.dir.resolve("shaders.properties"), "shaderPack=broken\n");
		Bootstrap.bootstrap();
		GameClient client = new GameClient(new GameSession("Tester", "0".repeat(32), "0"), this.dir.toFile(), null, 0);
		List<Object> seen = new ArrayList<>();
		// Waits up to 60 seconds for the client to leave STARTING, then schedules the checks on
		// the client thread. It sleeps 30 seconds more and shuts the client down itself if the
		// task never did. An interrupt, sent once run returns, ends the thread early.
		Thread stopper = new Thread(() -> {
			try {
				long deadline = System.currentTimeMillis() + 60_000L;
				while (client.statusMonitor.getStatus() == GameClient.Status.STARTING && System.currentTimeMillis() < deadline) {
					Thread.sleep(10L);
				}
				client.scheduleTask(() -> {
					ShaderManager manager = client.shaderManager;
					// Recorded before the switch: null means the broken pack chosen in
					// shaders.properties was dropped at startup.
					seen.add(manager.getShaderPack());
					seen.add(Config.isShaders());
					for (ShaderManager.ShaderPack pack : manager.listShaderPacks()) {
						if (pack.getName().equals("good")) {
							manager.setShaderPack(pack);
						}
					}
					// The chosen pack is compiled and run by the renderer passed in, and saved as
					// the choice.
					manager.applyShaderPack(client.particles);
					seen.add(manager.getShaderPack() == null ? null : manager.getShaderPack().getName());
					seen.add(client.particles.isShaderActive());
					seen.add(Config.isShaders());
					// Shutting down from the task lets client.run on the test thread return.
					client.shutdown();
				});
				Thread.sleep(30_000L);
			} catch (InterruptedException e) {
				return;
			}
			client.shutdown();
		});
		// A daemon thread cannot keep the JVM alive if the 30-second fallback is still sleeping.
		stopper.setDaemon(true);
		stopper.start();
		try {
			// Blocks on the test thread until a shutdown call ends the game loop.
			client.run();
		} finally {
			stopper.interrupt();
			// ShaderState.shadersActive is static, so it is cleared for later tests whatever
			// happened.
			ShaderState.shadersActive = false;
		}

		assertFalse(Files.exists(this.dir.resolve("crash-reports")), "the client wrote a crash report");
		// Fewer than five entries means the scheduled task never ran or stopped part way.
		assertEquals(5, seen.size(), "the task ran");
		assertNull(seen.get(0), "the broken pack is not chosen");
		assertEquals(false, seen.get(1));
		assertEquals("good", seen.get(2));
		assertEquals(true, seen.get(3), "the renderer runs the pack's passes");
		assertEquals(true, seen.get(4));
		assertTrue(Files.readString(this.dir.resolve("shaders.properties")).contains("shaderPack=good"));
		// The test resources hold an entity-outline chain, loaded with the renderer's resources.
		Field outline = WorldRenderer.class.getDeclaredField("entityOutlineShader");
		outline.setAccessible(true);
		assertNotNull(outline.get(client.renderGlobal), "the entity-outline effect is loaded");
	}

	/**
	 * Reads a pack resource whole as ASCII; the stream is closed by the try block.
	 */
	private static String read(ShaderManager.ShaderPack pack, NamespacedId location) throws Exception {
		try (InputStream in = pack.getInputStream(location)) {
			return new String(in.readAllBytes(), StandardCharsets.US_ASCII);
		}
	}

	/** A pack of one pass that draws the main target through its fragment shader's line. */
	static void writePack(Path dir, String name, String fragmentLine) throws Exception {
		// The parent of the created program folder is the pack's shaders folder, where post/ also
		// goes.
		Path shaders = Files.createDirectories(dir.resolve("shaderpacks/" + name + "/shaders/program")).getParent();
		Files.createDirectories(shaders.resolve("post"));
		// One pass, tint, reads the main target and draws into the extra target swap.
		Files.writeString(shaders.resolve("post/composite.json"),
				"{\"targets\": [\"swap\"], \"passes\": [{\"name\": \"tint\", \"intarget\": \"minecraft:main\", \"outtarget\": \"swap\"}]}");
		// tint uses the screen vertex shader and the tint fragment shader, binds DiffuseSampler,
		// and sets OutSize to 1,1.
		Files.writeString(shaders.resolve("program/tint.json"), "{\"vertex\": \"screen\", \"fragment\": \"tint\", \"samplers\": [{\"name\": \"DiffuseSampler\"}],"
				+ " \"uniforms\": [{\"name\": \"OutSize\", \"type\": \"float\", \"count\": 2, \"values\": [1, 1]}]}");
		// The vertex shader divides the vertex position by OutSize to get texCoord.
		Files.writeString(shaders.resolve("program/screen.vsh"), "#version 120\nuniform vec2 OutSize;\nvarying vec2 texCoord;\n"
				+ "void main() {\n    gl_Position = ftransform();\n    texCoord = gl_Vertex.xy / OutSize;\n}\n");
		// The fragment shader's body is only the given line, so this line decides whether the
		// program compiles.
		Files.writeString(shaders.resolve("program/tint.fsh"), "#version 120\nuniform sampler2D DiffuseSampler;\nvarying vec2 texCoord;\n"
				+ "void main() {\n    " + fragmentLine + "\n}\n");
	}
}
