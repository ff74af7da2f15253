/*
 * Holds changes to several blocks in one chunk: two chunk ints, a varint count, then a packed
 * short position and a varint state id for each change. Every BlockChange shares the single
 * ChunkPos created during read.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

public class MultiBlockChangePacket implements BufferedPacket {
	private ChunkPos chunkPos;
	private BlockChange[] changes;

	@Override
	public void read(ByteBuf buf) {
		// Java evaluates arguments left to right, so the first int becomes the first constructor
		// argument, which write emits as chunkX.
		ChunkPos pos = new ChunkPos(buf.readInt(), buf.readInt());
		this.chunkPos = pos;
		BlockChange[] changes = this.changes = new BlockChange[NetUtil.readVarInt(buf)];
		for (int i = 0; i < changes.length; ++i) {
			changes[i] = new BlockChange(pos, buf.readShort(), (MutableBlockState) BaseBlock.STATE_IDS.get(NetUtil.readVarInt(buf)));
		}
	}

	@Override
	public void write(ByteBuf buf) {
		buf.writeInt(this.chunkPos.chunkX);
		buf.writeInt(this.chunkPos.chunkZ);
		NetUtil.writeVarInt(this.changes.length, buf);
		for (BlockChange change : this.changes) {
			buf.writeShort(change.getPackedPosition());
			// Writing maps the state back through indexOf, the reverse of the get lookup in read.
			NetUtil.writeVarInt(BaseBlock.STATE_IDS.indexOf(change.getState()), buf);
		}
	}

    @Override
    public void visit(PlayPacketHandler visitor)
    {
        visitor.visit(this);
    }

	public BlockChange[] getChanges() {
		return this.changes;
	}
}
