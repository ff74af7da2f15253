/*
 * Dispatches to handlePingRequest. Since read and write touch no bytes, the packet's arrival alone
 * is the message.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

/**
 * Packet without a payload.
 */
public class PingRequestPacket implements BufferedPacket {
    @Override
    public void read(ByteBuf buf) {
    }

    @Override
    public void write(ByteBuf buf) {
    }

    @Override
    public void handle(PingPacketHandler handler) {
        handler.handlePingRequest(this);
    }
}
