/*
 * Checks two client-side rules for the block editors. A creative player gains command-block and
 * structure-block access only once a status of permission level 2 arrives. Cancelling the
 * command-block editor after toggling its output tracking leaves the block's flag untouched. The
 * first test builds a player on a loopback login and feeds it statuses directly; the second drives
 * a joined client through its screen.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The command-block and structure-block editors open for a creative player whose permission
 * level, sent by the server as an entity status (24 to 28), is at least 2.
 */
class BlockEditorsTest {

	@TempDir
	Path dir;

	@Test
	void thePermissionLevelFromTheServerLetsTheEditorsOpen() throws Exception {
		Bootstrap.bootstrap();
		try (LoopbackPeer server = new LoopbackPeer()) {
			GameClient client = new GameClient(new GameSession("Tester", "0".repeat(32), "0"), this.dir.toFile(), null, 0);
			NetworkConnection connection = server.logIn(client);

			ClientWorld world = new ClientWorld(client, new DimensionSpec(GameType.CREATIVE, false, LevelType.DEFAULT), new OverworldProvider(), Difficulty.NORMAL);
			ClientPlayer player = new ClientPlayer(client, world, connection, new StatTracker(), new RecipeBook());
			player.capabilities.isCreativeMode = true;
			// Status 25 carries level 1, one short of the threshold; status 26 carries level 2, so
			// the second update alone flips both checks.
			player.handleStatusUpdate((byte) 25);
			assertFalse(player.canUseCommandBlock());
			player.handleStatusUpdate((byte) 26);
			assertTrue(player.canUseCommandBlock());
			assertTrue(player.canEditStructure());
		}
	}

	/** The command-block editor's output toggle, then Cancel, leaves the block's tracking as it was. */
	@Test
	void cancellingTheCommandBlockEditorKeepsItsOutputTracking() throws Exception {
		try (JoinedClient joined = new JoinedClient(this.dir.toFile())) {
			joined.onClient(() -> {
				ClientWorld world = joined.client.world;
				world.loadChunk(0, 0);
				world.setBlockState(1, 4, 1, Blocks.COMMAND_BLOCK.getDefaultState());
				CommandBlockTileEntity block = (CommandBlockTileEntity) world.getTileEntity(1, 4, 1);
				// Read before the editor opens, so the final assertion holds whatever the block's
				// default tracking is.
				boolean tracking = block.getCommandBlockLogic().shouldTrackOutput();
				joined.client.player.openCommandBlock(block);
				JoinedClient.click(joined.client.currentScreen, 4);
				JoinedClient.click(joined.client.currentScreen, 1);
				assertEquals(tracking, block.getCommandBlockLogic().shouldTrackOutput());
			});
		}
	}
}
