package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

/**
 * The whole body is one Hand constant.
 */
public final class ClientCommandPacket implements BufferedPacket {

    private Hand action;

    public ClientCommandPacket() {
    }

    public ClientCommandPacket(Hand action) {
        this.action = action;
    }

    @Override
    public void read(ByteBuf buf) {
        // Decoding looks the value up in Hand.VALUES, so the order of those constants is
        // part of the format.
        this.action = (Hand) NetUtil.readEnum(Hand.VALUES, buf);
    }

    @Override
    public void write(ByteBuf buf) {
        NetUtil.writeEnum(this.action, buf);
    }

    @Override
    public void accept(GamePacketHandler handler) {
        handler.visit(this);
    }

    public Hand packetClass() {
        return this.action;
    }
}
