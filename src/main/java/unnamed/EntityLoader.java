/*
 * Rebuilds an entity from its NBT tag and then, recursively, every passenger listed under
 * "Passengers", mounting each passenger onto the entity that carries it.
 */
package unnamed;

public final class EntityLoader {

	protected static Entity2 readEntity(NBTTagCompound tag, World2 world) {
		try {
			return ClassRegistry.createEntity(tag, world);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public static Entity2 readEntityWithPassengers(NBTTagCompound tag, World2 world) {
		Entity2 entity = readEntity(tag, world);
		if (entity == null)
			return null;
		else {
			// NBT tag type 9 is a list and 10 a compound, so only a list of compounds is read.
			if (tag.hasKey("Passengers", 9)) {
				ListTag list = tag.getTagList("Passengers", 10);
				for (int i = 0; i < list.size(); i++) {
					Entity2 passenger = readEntityWithPassengers(list.getCompound(i), world);
					// Passengers that fail to load are skipped, and the rest still mount, with
					// true passed as the second argument.
					if (passenger != null) passenger.startRiding(entity, true);
				}
			}
			return entity;
		}
	}
}
