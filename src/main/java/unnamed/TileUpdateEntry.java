package unnamed;

public final class TileUpdateEntry {
	public final BlockOffset block;
	public final BlockVector pos;
	public final NBTTagCompound tag;

	public TileUpdateEntry(BlockOffset block, BlockVector pos, NBTTagCompound tag) {
		this.block = block;
		this.pos = pos;
		this.tag = tag;
	}
}
