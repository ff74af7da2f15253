/*
 * Immutable holder tying a block position and its state to the NBT tag that goes with them.
 */
package unnamed;

public final class BlockEntityEntry {
	public final BlockVector pos;
	public final MutableBlockState state;
	public final NBTTagCompound tag;

	public BlockEntityEntry(BlockVector pos, MutableBlockState state, NBTTagCompound tag) {
		this.pos = pos;
		this.state = state;
		this.tag = tag;
	}
}
