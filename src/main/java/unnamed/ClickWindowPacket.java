/*
 * Network packet with a fixed six-field layout. The full constructor fills it for sending, the
 * empty one leaves it for read, and accept hands it to the handler's visit overload for this type.
 * read and write must list the fields in the same order, since the bytes carry no field tags.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

/**
 * Wire order is x (byte), y (short), z (byte), radius (short), sound type, then the item stack.
 */
public final class ClickWindowPacket implements BufferedPacket {

    private int x;
    private int y;
    private int z;
    private short radius;
    /**
     * Defaults to EMPTY, so an instance that was never filled still has an item to write.
     */
    private ItemStack2 affectedBlocks = ItemStack2.EMPTY;
    private InventoryClickType soundType;

    public ClickWindowPacket() {
    }

    public ClickWindowPacket(int x, int y, int z, InventoryClickType soundType, ItemStack2 stack, short radius) {
        this.x = x;
        this.y = y;
        this.z = z;
        // Stores stack.copy() rather than the caller's instance.
        this.affectedBlocks = stack.copy();
        this.radius = radius;
        this.soundType = soundType;
    }

    @Override
    public void accept(GamePacketHandler handler) {
        handler.visit(this);
    }

    @Override
    public void read(ByteBuf buf) {
        // X and z are signed single bytes, so only -128..127 survive. For example, x = 200 is sent
        // and read back as -56.
        this.x = buf.readByte();
        // Signed 16-bit, so y above 32767 does not survive: 40000 comes back as -25536.
        this.y = buf.readShort();
        this.z = buf.readByte();
        this.radius = buf.readShort();
        this.soundType = (InventoryClickType) NetUtil.readEnum(InventoryClickType.VALUES, buf);
        this.affectedBlocks = PacketBuffer.readItemStack(buf);
    }

    @Override
    public void write(ByteBuf buf) {
        // writeByte keeps only the low 8 bits, the counterpart of the signed readByte in read.
        buf.writeByte(this.x);
        buf.writeShort(this.y);
        buf.writeByte(this.z);
        buf.writeShort(this.radius);
        NetUtil.writeEnum(this.soundType, buf);
        PacketBuffer.writeItemStack(this.affectedBlocks, buf);
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    public int getZ() {
        return this.z;
    }

    public short getRadius() {
        return this.radius;
    }

    public ItemStack2 getClickedItem() {
        // Returns the stored stack itself, so changes the caller makes show in the packet.
        return this.affectedBlocks;
    }

    public InventoryClickType getSoundType() {
        return this.soundType;
    }
}
