/*
 * Carries one inventory slot update: a window id byte, a slot short and an item stack encoded by
 * PacketBuffer, then dispatches to a PlayPacketHandler.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class WindowSlotPacket implements BufferedPacket {

    private int windowId;
    private int slot;
    /**
     * Starts as ItemStack2.EMPTY, so getStack returns that value rather than null before any read.
     */
    private ItemStack2 item = ItemStack2.EMPTY;

    @Override
    public void accept(PlayPacketHandler handler) {
        handler.visit(this);
    }

    @Override
    public void read(ByteBuf buf) {
        windowId = buf.readByte();
        slot = buf.readShort();
        item = PacketBuffer.readItemStack(buf);
    }

    @Override
    public void write(ByteBuf buf) {
        buf.writeByte(windowId);
        buf.writeShort(slot);
        PacketBuffer.writeItemStack(item, buf);
    }

    public int getWindowId() {
        return windowId;
    }

    public int getSlot() {
        return slot;
    }

    public ItemStack2 getStack() {
        return item;
    }
}
