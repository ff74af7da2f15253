package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

/**
 * The whole body is one ClientCommand constant.
 */
public final class ClientCommandPacket implements BufferedPacket {

    private ClientCommand action;

    public ClientCommandPacket() {
    }

    public ClientCommandPacket(ClientCommand action) {
        this.action = action;
    }

    @Override
    public void read(ByteBuf buf) {
        // Decoding looks the value up in ClientCommand.VALUES, so the order of those constants is
        // part of the format.
        this.action = (ClientCommand) NetUtil.readEnum(ClientCommand.VALUES, buf);
    }

    @Override
    public void write(ByteBuf buf) {
        NetUtil.writeEnum(this.action, buf);
    }

    @Override
    public void accept(GamePacketHandler handler) {
        handler.visit(this);
    }

    public ClientCommand packetClass() {
        return this.action;
    }
}
