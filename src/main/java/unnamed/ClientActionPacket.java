/*
 * Wraps one ClientActionType, encoded and decoded through NetUtil's enum helpers, and dispatches
 * the packet to a GamePacketHandler.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

public final class ClientActionPacket implements BufferedPacket {

    private ClientActionType action;

    public ClientActionPacket() {
    }

    public ClientActionPacket(ClientActionType action) {
        this.action = action;
    }

    @Override
    public void read(ByteBuf buf) {
        // readEnum is given ClientActionType.VALUES to pick the constant from, and the cast
        // narrows its result to this enum type.
        this.action = (ClientActionType) NetUtil.readEnum(ClientActionType.VALUES, buf);
    }

    @Override
    public void write(ByteBuf buf) {
        NetUtil.writeEnum(this.action, buf);
    }

    @Override
    public void accept(GamePacketHandler handler) {
        handler.visit(this);
    }

    public ClientActionType getAction() {
        return this.action;
    }
}
