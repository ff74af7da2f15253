/*
 * Packet holding a single block position; read and write both go through PacketBuffer's
 * block-position methods, and accept dispatches to the handler's visit overload.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class SpawnPositionPacket implements BufferedPacket {

    /**
     * Null until read fills it.
     */
    private BlockVector item;

    @Override
    public void read(ByteBuf buf) {
        // This is the same single block position layout as OpenSignEditorPacket, via PacketBuffer.
        item = PacketBuffer.readBlockPos(buf);
    }

    @Override
    public void write(ByteBuf buf) {
        PacketBuffer.writeBlockPos(item, buf);
    }

    @Override
    public void accept(PlayPacketHandler handler) {
        handler.visit(this);
    }

    public BlockVector getPos() {
        return item;
    }
}
