/*
 * A packet that carries one block position: read and write convert it through PacketBuffer, accept
 * hands the packet to the play handler, and getPos returns the position.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class OpenSignEditorPacket implements BufferedPacket {

    private BlockVector item;

    @Override
    public void accept(PlayPacketHandler handler) {
        handler.visit(this);
    }

    @Override
    public void read(ByteBuf buf) {
        // The item travels as a block position through PacketBuffer, in the same encoding that
        // write uses.
        item = PacketBuffer.readBlockPos(buf);
    }

    @Override
    public void write(ByteBuf buf) {
        PacketBuffer.writeBlockPos(item, buf);
    }

    public BlockVector getPos() {
        return item;
    }
}
