/*
 * Carries the reason a server gives for refusing a login; read fills it from the buffer, write
 * puts it back in the same form, and accept routes the packet to the LoginPacketHandler.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

/**
 * The whole body is a single resource location, read and written through PacketBuffer.
 */
public class LoginDisconnectPacket implements BufferedPacket {

    private TextComponent2 info;

    public LoginDisconnectPacket() {
    }

    @Override
    public void read(ByteBuf buf) {
        this.info = PacketBuffer.readResourceLocation(buf);
    }

    @Override
    public void write(ByteBuf buf) {
        PacketBuffer.writeResourceLocation(this.info, buf);
    }

    @Override
    public void accept(LoginPacketHandler listener) {
        listener.handle(this);
    }

    /**
     * Null until read has run on this instance.
     */
    public TextComponent2 getReason() {
        return this.info;
    }
}
