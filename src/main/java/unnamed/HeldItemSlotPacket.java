/*
 * Carries a held-item slot index, sent as a signed 16-bit short, to a GamePacketHandler.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public final class HeldItemSlotPacket implements BufferedPacket {

    private int slot;

    public HeldItemSlotPacket() {
    }

    public HeldItemSlotPacket(int slot) {
        this.slot = slot;
    }

    @Override
    public void read(ByteBuf buf) {
        // Values outside -32768..32767 do not survive a write followed by a read.
        this.slot = buf.readShort();
    }

    @Override
    public void write(ByteBuf buf) {
        buf.writeShort(this.slot);
    }

    @Override
    public void accept(GamePacketHandler handler) {
        handler.visit(this);
    }

    public int getSlot() {
        return this.slot;
    }
}
