/*
 * Adapts an Entity2 to WorldObjectInfo, reading position and block state from the entity's tracked
 * state and the hash from its UUID. setEntity must supply an entity before any getter is called.
 */
package unnamed;

public class EntityInfo implements WorldObjectInfo {
	private Entity2 entity;

	// Non-negative hash from the low bits of the entity's UUID
	@Override
	public int getHash() {
		return (int) (entity.getUniqueID().getLeastSignificantBits() & 0x7fffffffL);
	}

	@Override
	public int getX() {
		return getPos().x;
	}

	@Override
	public int getY() {
		return getPos().y;
	}

	@Override
	public int getZ() {
		return getPos().z;
	}

	@Override
	public BlockVector getPos() {
		return entity.getTrackedState().pos;
	}

	@Override
	public MutableBlockState getBlockState() {
		return entity.getTrackedState().state;
	}

	@Override
	public String getCustomName() {
		// Returns null when no custom name is set.
		return entity.hasCustomName() ? entity.getCustomNameTag() : null;
	}

	public Entity2 getEntity() {
		return entity;
	}

	public void setEntity(Entity2 entity) {
		this.entity = entity;
	}
}
