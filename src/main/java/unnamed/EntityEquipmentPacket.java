/*
 * Carries one entity's equipment change: a varint id, an EquipmentSlot enum and an item stack,
 * written by write in exactly the order read parses them, so the two must change together. accept
 * hands the packet to the handler's visit overload, which then reads the values through the
 * getters.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

public class EntityEquipmentPacket implements BufferedPacket {
    private int bossId;
    private EquipmentSlot operation;
    /**
     * Starts as ItemStack2.EMPTY, so the getter returns that rather than null before read.
     */
    private ItemStack2 text = ItemStack2.EMPTY;

    @Override
    public void read(ByteBuf buf) {
        bossId = NetUtil.readVarInt(buf);
        // The enum is looked up in EquipmentSlot.VALUES, so its wire form depends on that array's
        // order.
        operation = NetUtil.readEnum(EquipmentSlot.VALUES, buf);
        // The item stack follows the varint id and the enum, and write uses the same order.
        text = PacketBuffer.readItemStack(buf);
    }

    @Override
    public void write(ByteBuf buf) {
        NetUtil.writeVarInt(bossId, buf);
        NetUtil.writeEnum(operation, buf);
        PacketBuffer.writeItemStack(text, buf);
    }

    @Override
    public void accept(PlayPacketHandler handler) {
        handler.visit(this);
    }

    public ItemStack2 getStack() {
        return text;
    }

    public int getBossId() {
        return bossId;
    }

    public EquipmentSlot getOperation() {
        return operation;
    }
}
