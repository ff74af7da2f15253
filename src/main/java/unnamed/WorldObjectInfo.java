package unnamed;

/**
 * Shared view over entities and tile entities. getCustomName may return null.
 */
public interface WorldObjectInfo {
	int getHash();
	int getX();
	int getY();
	int getZ();
	BlockVector getPos();
	BlockState2 getBlockState();
	String getCustomName();
}
