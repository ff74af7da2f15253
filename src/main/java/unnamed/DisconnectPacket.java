/*
 * Carries one text component as the disconnect reason. read and write use the same helper pair,
 * accept calls the handler's visit for this type, and getReason returns the stored component.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class DisconnectPacket implements BufferedPacket {
    private TextComponent2 item;

    @Override
    public void read(ByteBuf buf) {
        // Read and written with the resource location helpers, so both sides must use that
        // encoding.
        item = PacketBuffer.readResourceLocation(buf);
    }

    @Override
    public void write(ByteBuf buf) {
        PacketBuffer.writeResourceLocation(item, buf);
    }

    @Override
    public void accept(PlayPacketHandler handler) {
        handler.visit(this);
    }

    public TextComponent2 getReason() {
        return item;
    }
}
