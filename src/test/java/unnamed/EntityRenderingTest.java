/*
 * Makes sure each entity kind the tests use has a renderer in the render manager, and that chests
 * and signs get block entities that BlockEntityRenderDispatcher can draw. The first test spawns a
 * skeleton through a joined client and builds the other kinds locally; the second needs no window
 * or server, just a ClientWorld over a plain GameClient.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import io.netty.buffer.ByteBuf;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * What the world draws its entities and block entities with: a renderer for each kind the server
 * spawns, and the block entity of a chest loaded with its chunk or a sign set by a block change.
 */
class EntityRenderingTest {

	@TempDir
	Path dir;

	/**
	 * Registries are bootstrapped once for the class, before the windowless test uses Blocks and
	 * the world.
	 */
	@BeforeAll
	static void registries() {
		Bootstrap.bootstrap();
	}

	private ClientWorld world(GameClient client) {
		return new ClientWorld(client, new DimensionSpec(GameType.SURVIVAL, false, LevelType.DEFAULT), new OverworldProvider(), Difficulty.NORMAL);
	}

	@Test
	void spawnedMobsAndThrownItemsHaveARenderer() throws Exception {
		try (JoinedClient joined = new JoinedClient(JoinedClient.plainColours(this.dir))) {
			// spawn mob: id, uuid, type, position, yaw, pitch, head yaw, velocity, no metadata
			ByteBuf mob = LoopbackPeer.packet(0x03, 13, 5L, 13L, ClassRegistry.entityClasses.getId(Skeleton.class));
			joined.send(mob.writeDouble(8.5D).writeDouble(4.0D).writeDouble(8.5D).writeBytes(new byte[] {0, 0, 0}).writeShort(0).writeShort(0).writeShort(0).writeByte(0xFF));
			joined.onClient(() -> {
				World2 world = joined.client.world;
				List<String> missing = new ArrayList<>();
				// Only the skeleton comes from the server; the others are built locally and never
				// added to the world, which is enough to look up a renderer.
				for (Entity2 entity : new Entity2[] {world.getEntityById(13), new GiantMob(world), new Husk(world), new Enderman(world), new Mooshroom(world),
						new PolarBear(world), new ThrownItemEntity(world, 0.0D, 0.0D, 0.0D, new ItemStack2(Items.SNOWBALL))}) {
					// Kinds without a renderer are collected rather than failing at once, so one
					// run names every missing kind.
					if (joined.client.getRenderManager().getEntityRenderObject(entity) == null) {
						missing.add(entity.getClass().getSimpleName());
					}
				}
				// Comparing with an empty list puts the missing class names in the failure
				// message.
				assertEquals(List.of(), missing, "kinds drawn by no renderer");
			});
		}
	}

	@Test
	void chestsAndSignsGetTheBlockEntityTheirRendererDraws() {
		GameClient client = new GameClient(null, this.dir.toFile(), null, 0);
		ClientWorld world = world(client);
		ChunkSection section = new ChunkSection(0, true);
		// The section becomes index 0 of the loaded chunk, which holds y 4.
		world.loadChunk(0, 0).getSections()[0] = section;
		section.setBlockState(1, 4, 1, Blocks.CHEST.getDefaultState()); // as a chunk's data fills it: the block, no block entity yet
		// Setting the block on the section made no block entity, so the world's lookup is what
		// must supply the ChestTileEntity.
		assertInstanceOf(ChestTileEntity.class, world.getTileEntity(1, 4, 1));

		world.setBlockState(2, 4, 2, Blocks.STANDING_SIGN.getDefaultState(), 3);
		assertInstanceOf(SignTileEntity.class, world.getTileEntity(2, 4, 2));
		// A dispatcher built directly over the client must find a renderer for both block
		// entities.
		BlockEntityRenderDispatcher dispatcher = new BlockEntityRenderDispatcher(client);
		assertNotNull(dispatcher.getRenderer(world.getTileEntity(1, 4, 1)));
		assertNotNull(dispatcher.getRenderer(world.getTileEntity(2, 4, 2)));
	}
}
