/*
 * Carries the full item contents of one window. It holds an unsigned-byte window id, a short slot
 * count, and then that many item stacks in slot order. read rebuilds the list slot by slot through
 * PacketBuffer, and write sends the list's own size.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

import java.util.List;

public class WindowItems implements BufferedPacket {
    private int windowId;
    private List<ItemStack2> slots;

    @Override
    public void read(ByteBuf buf) {
        windowId = buf.readUnsignedByte();
        // The count is read as a signed short.
        short slotCount = buf.readShort();
        // The list is pre-filled with EMPTY so that set(i, ...) has an index to replace. The loop
        // then overwrites each slot in order.
        slots = FilledList.filled(slotCount, ItemStack2.EMPTY);
        for (int i = 0; i < slotCount; i++) {
            slots.set(i, PacketBuffer.readItemStack(buf));
        }
    }

    @Override
    public void write(ByteBuf buf) {
        buf.writeByte(windowId);
        // The size is sent as a short, so only its low 16 bits go on the wire.
        buf.writeShort(slots.size());
        for (ItemStack2 slot : slots)
            PacketBuffer.writeItemStack(slot, buf);
    }

    @Override
    public void accept(PlayPacketHandler handler) {
        handler.visit(this);
    }

    public int getWindowId() {
        return windowId;
    }

    public List<ItemStack2> getSlots() {
        return slots;
    }
}
