/*
 * Carries one slot index, encoded as a NetUtil varint, to a GamePacketHandler. The no-argument
 * constructor leaves slot at 0 until read fills it.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

public final class PickItemPacket implements BufferedPacket {

    private int slot;

    public PickItemPacket() {
    }

    public PickItemPacket(int slot) {
        this.slot = slot;
    }

    @Override
    public void read(ByteBuf buf) {
        this.slot = NetUtil.readVarInt(buf);
    }

    @Override
    public void write(ByteBuf buf) {
        NetUtil.writeVarInt(this.slot, buf);
    }

    @Override
    public void accept(GamePacketHandler handler) {
        handler.visit(this);
    }

    public int getSlot() {
        return this.slot;
    }
}
