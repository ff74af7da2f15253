/*
 * Adapts a TileEntity2 to WorldObjectInfo. Coordinates, position and name come from the tile
 * entity, while the block state is looked up in its world at its coordinates. setTileEntity must
 * supply one before any getter runs.
 */
package unnamed;

public class TileEntityInfo implements WorldObjectInfo {
	private TileEntity2 tileEntity;

	@Override
	public int getHash() {
		TileEntity2 tileEntity = this.tileEntity;
		// The hash mixes metadata with position, so a metadata change at the same spot gives a
		// different hash.
		return CollectionUtil.hash(tileEntity.getX(), tileEntity.getY(), tileEntity.getZ(), tileEntity.getMetadata());
	}

	@Override
	public int getX() {
		return tileEntity.getX();
	}

	@Override
	public int getY() {
		return tileEntity.getY();
	}

	@Override
	public int getZ() {
		return tileEntity.getZ();
	}

	@Override
	public BlockVector getPos() {
		return tileEntity.getPos();
	}

	@Override
	public String getCustomName() {
		return TileEntityNames.getCustomName(tileEntity);
	}

	@Override
	public MutableBlockState getBlockState() {
		TileEntity2 tileEntity = this.tileEntity;
		return tileEntity.getWorld().getBlockState(tileEntity.getX(), tileEntity.getY(), tileEntity.getZ());
	}

	public TileEntity2 getTileEntity() {
		return tileEntity;
	}

	public void setTileEntity(TileEntity2 tileEntity) {
		this.tileEntity = tileEntity;
	}
}
