/*
 * Moves a block position and a block state across the wire, with the state sent as its index in
 * BaseBlock.STATE_IDS. Both sides must therefore share the same ordering of that list. read and
 * write mirror each other, and accept dispatches to the handler's visit overload.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

/**
 * Carries a block position and a block state, sent as its registry id.
 */
public class BlockChangePacket implements BufferedPacket {

    private BlockVector position;
    private MutableBlockState recipe;

    public BlockChangePacket() {
    }

    @Override
    public void read(ByteBuf buf) {
        this.position = PacketBuffer.readBlockPos(buf);
        // The id is looked up in BLOCK_STATE_REGISTRY and the result is cast to MutableBlockState.
        this.recipe = (MutableBlockState) BaseBlock.STATE_IDS.get(NetUtil.readVarInt(buf));
    }

    @Override
    public void write(ByteBuf buf) {
        PacketBuffer.writeBlockPos(this.position, buf);
        // indexOf gives the state's position in the same list that get reads from, so a decoded
        // packet re-encodes to the same id.
        NetUtil.writeVarInt(BaseBlock.STATE_IDS.indexOf(this.recipe), buf);
    }

    @Override
    public void accept(PlayPacketHandler handler) {
        handler.visit(this);
    }

    public MutableBlockState getBlockState() {
        return this.recipe;
    }

    public BlockVector getPosition() {
        return this.position;
    }
}
