/*
 * Drives a client player tick by tick against a loopback server. It checks walking, jumping, the
 * outgoing position and swing packets, slab doubling beside an entity, and an entity query over a
 * world-wide box. Key presses go through the static KeyBinding state, which is reset in a finally
 * block. Slab placement runs through a JoinedClient's player controller, and the last test needs
 * no connection.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.time.Duration;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The player on a stone floor, ticked as the client ticks it: the forward key walks it (its
 * position goes out), the jump key jumps, and an arm swing goes out under the swing's id.
 */
class MovementTest {

	@TempDir
	Path dir;

	@Test
	void forwardWalksJumpJumpsAndTheSwingGoesOut() throws Exception {
		Bootstrap.bootstrap();
		try (LoopbackPeer server = new LoopbackPeer()) {
			GameClient client = new GameClient(new GameSession("Tester", "0".repeat(32), "0"), this.dir.toFile(), null, 0);
			client.gameSettings = new GameSettings(client, this.dir.toFile());
			// The client connects to the peer's port and the peer logs in that connection, so
			// packets the player sends can be read back through server.next.
			client.connectToServer("127.0.0.1", server.port);
			server.logIn(client.getConnection());

			ClientWorld world = new ClientWorld(client, new DimensionSpec(GameType.SURVIVAL, false, LevelType.DEFAULT), new OverworldProvider(), Difficulty.NORMAL);
			world.loadChunk(0, 0);
			// A stone floor at y 3 covers all of chunk 0, 0; the player, placed at y 4, stands on
			// its top.
			for (int x = 0; x < 16; ++x) {
				for (int z = 0; z < 16; ++z) {
					world.setBlockState(x, 3, z, Blocks.STONE.getDefaultState());
				}
			}
			ClientPlayer player = new ClientPlayer(client, world, client.getConnection(), new StatTracker(), new RecipeBook());
			client.player = player;
			client.setRenderViewEntity(player);
			player.setPosition(8.5D, 4.0D, 2.5D);
			world.spawnEntity(player);
			try {
				KeyBinding.setKeyBindState(client.gameSettings.keyBindForward.getKeyCode(), true);
				for (int i = 0; i < 10; ++i) {
					player.onUpdate();
				}
				// Starting from z 2.5, this needs more than 1.5 blocks of progress in ten ticks.
				assertTrue(player.posZ > 4.0D, "walked " + (player.posZ - 2.5D));
				assertTrue(player.movementInput.forwardKey.get(), "the forward key, as a boat reads it");
				PositionPacket position = new PositionPacket();
				// Position packets sent before the player crossed z 4 are read and skipped until
				// one at or past it arrives.
				while (position.z < 4.0D) {
					position.read(server.next(0x0D));
				}

				KeyBinding.setKeyBindState(client.gameSettings.keyBindForward.getKeyCode(), false);
				KeyBinding.setKeyBindState(client.gameSettings.keyBindJump.getKeyCode(), true);
				player.onUpdate();
				assertTrue(player.posY > 4.0D);
			} finally {
				// Released even on failure, since key state is shared across tests.
				KeyBinding.unPressAllKeys();
			}

			player.swingArm(Hand.MAIN_HAND);
			SwingArmPacket swing = new SwingArmPacket();
			swing.read(server.next(0x1D));
			assertSame(Hand.MAIN_HAND, swing.getHand());
		}
	}

	/** A slab used on the top of a bottom slab doubles it, but not over a silverfish standing there. */
	@Test
	void aSlabDoesNotDoubleOverAnEntityStandingOnIt() throws Exception {
		try (JoinedClient joined = new JoinedClient(this.dir.toFile())) {
			joined.onClient(() -> {
				ClientWorld world = joined.client.world;
				ClientPlayer player = joined.client.player;
				world.loadChunk(0, 0);
				for (int x = 8; x < 10; ++x) {
					world.setBlockState(x, 3, 8, Blocks.STONE_SLAB.getDefaultState());
				}
				Silverfish silverfish = new Silverfish(world);
				// Y 3.5 is the top of the bottom slab at x 8, so the silverfish stands in the
				// upper half that a double slab would fill.
				silverfish.setPosition(8.5D, 3.5D, 8.5D);
				world.spawnEntity(silverfish);
				player.inventory.mainInventory.set(player.inventory.currentItem, new ItemStack2(BaseItem.getItemFromBlock(Blocks.STONE_SLAB), 2));

				joined.client.playerController.processRightClickBlock(player, world, new BlockVector(9, 3, 8), Direction.UP, new Vec3(9.5D, 3.5D, 8.5D), Hand.MAIN_HAND);
				assertSame(Blocks.DOUBLE_STONE_SLAB, world.getBlockState(9, 3, 8).getOwnerBlock());
				// This is the same click as on x 9, but the silverfish's body blocks the doubling,
				// so the single slab remains.
				joined.client.playerController.processRightClickBlock(player, world, new BlockVector(8, 3, 8), Direction.UP, new Vec3(8.5D, 3.5D, 8.5D), Hand.MAIN_HAND);
				assertSame(Blocks.STONE_SLAB, world.getBlockState(8, 3, 8).getOwnerBlock());
			});
		}
	}

	/** The look-at search asks for the entities in a box as long as the reach, which is huge here. */
	@Test
	void aBoxAsLongAsTheReachFindsTheEntitiesOfTheLoadedColumnsAtOnce() {
		Bootstrap.bootstrap();
		ClientWorld world = new ClientWorld(new GameClient(null, this.dir.toFile(), null, 0), new DimensionSpec(GameType.SURVIVAL, false, LevelType.DEFAULT), new OverworldProvider(), Difficulty.NORMAL);
		world.loadChunk(0, 0);
		Sheep sheep = new Sheep(world);
		sheep.setPosition(8.5D, 4.0D, 8.5D);
		world.spawnEntity(sheep);
		// Only chunk 0, 0 is loaded, so the sheep is the only entity the box can return; the
		// two-second timeout fails the test if the search over this huge span takes longer.
		AxisAlignedBB2 sweep = new AxisAlignedBB2(-1.0E7D, 0.0D, -1.0E7D, 1.0E7D, 256.0D, 1.0E7D);
		assertEquals(List.of(sheep), assertTimeoutPreemptively(Duration.ofSeconds(2L), () -> List.copyOf(world.getEntitiesWithinAABBExcludingEntity(null, sweep))));
	}
}
