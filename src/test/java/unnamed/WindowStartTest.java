/*
 * Runs the whole client on the test thread while a second thread waits for startup to end. That
 * thread then schedules a task onto the client's loop, which records the window, screen, depth
 * function, a block-atlas sprite and the field of view, and shuts the client down. The atomics
 * carry those readings from the loop back to the test thread, which asserts on them only after run
 * has returned.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.opengl.GL11;

/**
 * The program's start as Main runs it, under Xvfb: the window opens on the server list, the loop
 * runs, and it stops when asked from another thread (a task the loop itself runs).
 */
class WindowStartTest {

	@TempDir
	Path dir;

	@Test
	void theClientOpensItsWindowOnTheServerListAndStopsWhenAsked() throws Exception {
		JoinedClient.assumeFirstWindow();

		Bootstrap.bootstrap();
		// The temp directory is the game directory, so the crash-reports check below looks where
		// this client would write.
		GameClient client = new GameClient(new GameSession("Tester", "0".repeat(32), "0"), this.dir.toFile(), null, 0);
		AtomicReference<BaseScreen> screen = new AtomicReference<>();
		AtomicBoolean window = new AtomicBoolean();
		AtomicInteger depthFunc = new AtomicInteger();
		AtomicReference<AtlasSprite> breakStage = new AtomicReference<>();
		AtomicReference<Float> fov = new AtomicReference<>();
		Thread stopper = new Thread(() -> {
			try {
				long deadline = System.currentTimeMillis() + 60_000L;
				// Stops waiting after 60 seconds even if the status never leaves STARTING, and
				// goes on to schedule the task anyway.
				while (client.statusMonitor.getStatus() == GameClient.Status.STARTING && System.currentTimeMillis() < deadline) {
					Thread.sleep(10L);
				}
				Thread.sleep(500L); // a few passes of the loop (the server list runs at 30 frames a second)
				client.scheduleTask(() -> {
					window.set(DisplayState.isWindowCreated());
					screen.set(client.currentScreen);
					depthFunc.set(GL11.glGetInteger(GL11.GL_DEPTH_FUNC));
					breakStage.set(client.getIconRegistry().getSprite(new NamespacedId("blocks/destroy_stage_9")));
					// GameSettings.fov is static, so it is set only for this one reading and put
					// back to 70 before shutdown.
					GameSettings.fov = 90.0F;
					fov.set(client.particles.getFov(1.0F));
					GameSettings.fov = 70.0F;
					client.shutdown();
				});
				// Fallback: if the loop never runs the task, this sleep ends and the shutdown
				// below stops the client.
				Thread.sleep(30_000L);
			} catch (InterruptedException e) {
				return;
			}
			client.shutdown(); // the loop hung before it ran the task
		});
		// A daemon, so a stopper that is still sleeping never keeps the JVM alive.
		stopper.setDaemon(true);
		stopper.start();
		client.run();
		// Wakes the stopper from its 30-second sleep; it then returns through the catch and skips
		// the fallback shutdown.
		stopper.interrupt();

		assertFalse(Files.exists(this.dir.resolve("crash-reports")), "the client wrote a crash report");
		assertTrue(window.get(), "the window was open during the loop");
		assertInstanceOf(MultiplayerScreen.class, screen.get());
		assertEquals(GL11.GL_LEQUAL, depthFunc.get(), "text drawn over its box passes the depth test");
		assertNotNull(breakStage.get(), "the block atlas holds the break overlay's stages");
		assertEquals(90.0F, fov.get(), "the field of view follows the option");
		assertFalse(DisplayState.isWindowCreated(), "the window closes on shutdown");
	}
}
