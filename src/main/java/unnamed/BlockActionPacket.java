/*
 * Decodes and encodes a block action message, and hands it to a PlayPacketHandler through that
 * handler's visit overload. read fills the fields from a ByteBuf in wire order. write emits the
 * same fields in the same order, so a change to one method has to be mirrored in the other. The
 * getters expose the decoded values.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

/**
 * Wire order is position, two unsigned action bytes, then the masked state id.
 */
public class BlockActionPacket implements BufferedPacket {

    private BlockVector position;
    private int actionParam;
    private int actionParam2;
    // Only the low 12 bits of the state id are sent
    private Block2 entityType;

    public BlockActionPacket() {
    }

    @Override
    public void read(ByteBuf buf) {
        this.position = PacketBuffer.readBlockPos(buf);
        this.actionParam = buf.readUnsignedByte();
        this.actionParam2 = buf.readUnsignedByte();
        // Masking keeps only ids 0..4095. For example, 4097 (0x1001) decodes as id 1.
        this.entityType = BaseBlock.getBlockById(NetUtil.readVarInt(buf) & 0xFFF);
    }

    @Override
    public void write(ByteBuf buf) {
        PacketBuffer.writeBlockPos(this.position, buf);
        // Each action param must fit 0..255. Larger values lose their high bits.
        buf.writeByte(this.actionParam);
        buf.writeByte(this.actionParam2);
        // The block goes out as its numeric id with the same 12-bit mask that read applies, so a
        // read/write round trip keeps the id only when it is below 4096.
        NetUtil.writeVarInt(BaseBlock.getIdFromBlock(this.entityType) & 0xFFF, buf);
    }

    @Override
    public void accept(PlayPacketHandler handler) {
        // Double dispatch: the handler picks the visit overload for this packet type.
        handler.visit(this);
    }

    public BlockVector getPos() {
        return this.position;
    }

    public int getActionParam() {
        return this.actionParam;
    }

    public Block2 getEntityType() {
        return this.entityType;
    }

    public int getActionParam2() {
        return this.actionParam2;
    }
}
