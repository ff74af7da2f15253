/*
 * Spills an inventory's stacks into the world as item entities, placed at random points near the
 * given position and given small random velocities. Each stack is split into pieces until it is
 * empty.
 */
package unnamed;

import java.util.Random;

public final class InventoryDropper {
	private static final Random random = new Random();

	public static void dropInventory(World2 world, Entity2 entity, ItemInventory inventory) {
		dropInventoryAt(world, entity.posX, entity.posY, entity.posZ, inventory);
	}

	private static void dropInventoryAt(World2 world, double x, double y, double z, ItemInventory inventory) {
		for (int i = 0; i < inventory.getSizeInventory(); i++) {
			ItemStack2 stack = inventory.getStackInSlotRaw(i);

			if (!stack.isEmpty()) {
				spawnItemStack(world, x, y, z, stack);
			}
		}
	}

	public static void spawnItemStack(World2 world, double x, double y, double z, ItemStack2 stack) {
		// Each offset lies between 0.1 and 0.9 past the given coordinate.
		float offsetX = random.nextFloat() * 0.8F + 0.1F;
		float offsetY = random.nextFloat() * 0.8F + 0.1F;
		float offsetZ = random.nextFloat() * 0.8F + 0.1F;

		while (!stack.isEmpty()) {
			// Each entity takes a piece of 10 to 30 items, and the loop repeats until the stack is
			// empty, so a stack of 64 becomes several entities.
			DroppedItemEntity item = new DroppedItemEntity(world, x + offsetX, y + offsetY, z + offsetZ, stack.split(random.nextInt(21) + 10));

			double motionX = random.nextGaussian() * 0.05F;
			item.motionX.set(motionX);

			// The extra 0.2 gives each item an upward push.
			double motionY = random.nextGaussian() * 0.05F + 0.2F;
			item.motionY.set(motionY);

			double motionZ = random.nextGaussian() * 0.05F;
			item.motionZ.set(motionZ);

			world.spawnEntity(item);
		}
	}
}
