/*
 * Shared view of a world object's hash, position, block state and name.
 */
package unnamed;

public interface WorldObjectInfo {
	int getHash();
	int getX();
	int getY();
	int getZ();
	BlockVector getPos();
	MutableBlockState getBlockState();
	String getCustomName();
}
