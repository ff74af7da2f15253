/*
 * Immutable holder pairing a Vec3 and a block position with an NBT tag.
 */
package unnamed;

public final class TileUpdateEntry {
	public final Vec3 block;
	public final BlockVector pos;
	public final NBTTagCompound tag;

	public TileUpdateEntry(Vec3 block, BlockVector pos, NBTTagCompound tag) {
		this.block = block;
		this.pos = pos;
		this.tag = tag;
	}
}
