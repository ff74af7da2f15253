/*
 * Writes a crash report for a client standing in a loaded overworld and checks that the file under
 * crash-reports holds the launch arguments, the player name and the affected level's details. The
 * loopback peer is needed only to get a connection for building the player, and it is closed
 * before the crash is reported.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CrashReportTest {

	@TempDir
	Path dir;

	@Test
	void aCrashInAWorldWritesTheLevelAndThePlayer() throws Exception {
		Bootstrap.bootstrap();
		GameClient client = new GameClient(new GameSession("Tester", "0".repeat(32), "0"), this.dir.toFile(), null, 0);
		try (LoopbackPeer server = new LoopbackPeer()) {
			client.world = new ClientWorld(client, new DimensionSpec(GameType.SURVIVAL, false, LevelType.DEFAULT), new OverworldProvider(), Difficulty.NORMAL);
			client.player = new ClientPlayer(client, client.world, server.logIn(client), new StatTracker(), new RecipeBook());
		}
		// A z of -3.5 rounds down to block -4, which is why the report shows 10 70 -4.
		client.player.setPosition(10.5D, 70.0D, -3.5D);
		client.world.spawnEntity(client.player);
		client.displayCrashReport(client.addGraphicsAndWorldToCrashReport(new CrashReport("Testing", new RuntimeException("boom"))));

		File[] written = new File(this.dir.toFile(), "crash-reports").listFiles();
		String text = Files.readString(written[0].toPath());
		assertTrue(text.contains("Launched with: " + String.join(" ", ManagementFactory.getRuntimeMXBean().getInputArguments())), text);
		assertTrue(text.contains("Player name: Tester"), text);
		assertTrue(text.contains("[Affected level]\n\tPlayer position: block 10 70 -4"), text);
		assertTrue(text.contains("Level dimension: overworld"), text);
		assertTrue(text.contains("Players: 1"), text);
		// The spawned player is the only entity, so both counts are 1.
		assertTrue(text.contains("Entities: 1 total"), text);
	}
}
