package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The world collides as its blocks say: stone as a full cube, a carpet as its thin outline, a wall
 * 1.5 high, air, water and a cobweb not at all; and whoever stands in water is in water, which is
 * tinted with its biome's water colour.
 */
class WorldCollisionTest {

	@Test
	void stoneAndCarpetHoldYouUpAirAndWaterDoNot() {
		ClientWorld world = loadedWorld();
		world.setBlockState(2, 3, 2, Blocks.STONE.getDefaultState());
		world.setBlockState(6, 3, 2, Blocks.CARPET.getDefaultState());
		world.setBlockState(10, 3, 2, Blocks.WATER.getDefaultState());
		world.setBlockState(12, 3, 2, Blocks.WEB.getDefaultState());
		world.setBlockState(8, 3, 2, Blocks.COBBLESTONE_WALL.getDefaultState());

		assertEquals(List.of(3.0D, 4.0D), heights(world, 2));
		assertEquals(List.of(3.0D, 3.0625D), heights(world, 6));
		assertEquals(List.of(3.0D, 4.5D), heights(world, 8));
		assertEquals(List.of(), heights(world, 10));
		assertEquals(List.of(), heights(world, 12));
		assertEquals(List.of(), heights(world, 14));

		Sheep sheep = new Sheep(world);
		sheep.setPosition(10.5D, 3.0D, 2.5D);
		sheep.onEntityUpdate();
		assertTrue(sheep.isInWater());
	}

	@Test
	void waterTakesItsBiomesWaterColour() {
		ClientWorld world = loadedWorld();
		java.util.Arrays.fill(world.getChunk(0, 0).getBiomeArray(), (byte) Biome.getId(Biomes.SWAMPLAND));
		BlockTintRegistry colours = new BlockTintRegistry();
		colours.registerHandlers();

		assertEquals(Biomes.SWAMPLAND.getWaterColor(), colours.getStrongSignal(Blocks.WATER.getDefaultState(), world, new BlockVector(5, 3, 5), 0));
	}

	/** An overworld with the chunk at 0, 0 loaded, empty. */
	private static ClientWorld loadedWorld() {
		Bootstrap.bootstrap();
		ClientWorld world = new ClientWorld(new GameClient(null, new java.io.File("."), null, 0),
				new DimensionSpec(GameType.SURVIVAL, false, LevelType.DEFAULT), new OverworldProvider(), Difficulty.NORMAL);
		world.loadChunk(0, 0);
		return world;
	}

	/** Bottom and top of the boxes met by a small box sunk into the block at x, 3, 2. */
	private static List<Double> heights(World2 world, int x) {
		List<AxisAlignedBB2> boxes = world.getCollisionBoxes(null, new AxisAlignedBB2(x + 0.25D, 3.01D, 2.25D, x + 0.75D, 3.5D, 2.75D));
		return boxes.isEmpty() ? List.of() : List.of(boxes.get(0).minY, boxes.get(0).maxY);
	}
}
