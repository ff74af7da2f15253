package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;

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

	@BeforeAll
	static void registries() {
		Bootstrap.bootstrap();
	}

	private ClientWorld world(GameClient client) {
		return new ClientWorld(client, new DimensionSpec(ChunkData.SURVIVAL, false, LevelType.DEFAULT), new OverworldProvider(), Difficulty.NORMAL);
	}

	@Test
	void spawnedMobsAndThrownItemsHaveARenderer() throws Exception {
		List<String> missing = InWorld.play(this.dir, List.of(
				"SpawnLivingEntityPacket {\"entityId\":13,\"uuid\":\"5f0c2b7e-1d9a-4c3e-8a61-0b2f6d4e9a13\",\"type\":" + ClassRegistry.entityClasses.getId(Skeleton.class)
						+ ",\"x\":8.5,\"y\":4.0,\"z\":8.5,\"yaw\":0,\"pitch\":0,\"headYaw\":0,\"velocityX\":0,\"velocityY\":0,\"velocityZ\":0,\"dataManager\":\"Skeleton\"}"),
				client -> true, client -> {
					World2 world = client.world;
					List<String> none = new ArrayList<>();
					for (Entity2 entity : new Entity2[] {world.getEntityById(13), new GiantMob(world), new ProtectedMob(world), new TeleportingCarrier(world), new Mooshroom(world),
							new PolarBear(world), new ThrownItemEntity(world, 0.0D, 0.0D, 0.0D, new ItemStack2(Items.SNOWBALL))}) {
						if (client.getRenderManager().getEntityRenderObject(entity) == null) {
							none.add(entity.getClass().getSimpleName());
						}
					}
					return none;
				});
		assertEquals(List.of(), missing, "kinds drawn by no renderer");
	}

	@Test
	void chestsAndSignsGetTheBlockEntityTheirRendererDraws() {
		GameClient client = new GameClient(null, this.dir.toFile(), null, 0);
		ClientWorld world = world(client);
		ChunkSection section = new ChunkSection(0, true);
		world.loadChunk(0, 0).getSections()[0] = section;
		section.setBlockState(1, 4, 1, Blocks.CHEST.getDefaultState()); // as a chunk's data fills it: the block, no block entity yet
		assertInstanceOf(ChestTileEntity.class, world.getTileEntity(1, 4, 1));

		world.setBlockState(2, 4, 2, Blocks.STANDING_SIGN.getDefaultState(), 3);
		assertInstanceOf(SignTileEntity.class, world.getTileEntity(2, 4, 2));
		BlockEntityRenderDispatcher dispatcher = new BlockEntityRenderDispatcher(client);
		assertNotNull(dispatcher.getRenderer(world.getTileEntity(1, 4, 1)));
		assertNotNull(dispatcher.getRenderer(world.getTileEntity(2, 4, 2)));
	}
}
