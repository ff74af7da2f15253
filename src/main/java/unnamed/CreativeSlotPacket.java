/*
 * Pairs a slot index with an item stack, read and written through PacketBuffer's item helpers, and
 * passes them to a GamePacketHandler.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public final class CreativeSlotPacket implements BufferedPacket {

    private int slot;
    /**
     * Defaults to EMPTY, so after the no-argument constructor getStack returns a stack even before
     * read runs.
     */
    private ItemStack2 item = ItemStack2.EMPTY;

    public CreativeSlotPacket() {
    }

    public CreativeSlotPacket(int slot, ItemStack2 item) {
        this.slot = slot;
        this.item = item;
    }

    @Override
    public void accept(GamePacketHandler handler) {
        handler.visit(this);
    }

    @Override
    public void read(ByteBuf buf) {
        // Signed 16-bit value; write keeps only the low 16 bits of slot.
        this.slot = buf.readShort();
        this.item = PacketBuffer.readItemStack(buf);
    }

    @Override
    public void write(ByteBuf buf) {
        buf.writeShort(this.slot);
        PacketBuffer.writeItemStack(this.item, buf);
    }

    public int getSlot() {
        return this.slot;
    }

    public ItemStack2 getStack() {
        return this.item;
    }
}
