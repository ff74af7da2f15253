/*
 * Moves a block position, a one-byte event type and an NBT compound between the wire and the
 * handler. read and write use the same order: an 8-byte packed position, one byte for the type,
 * then the compound through PacketBuffer. A type above 255 keeps only its low byte on write, so
 * 256 goes out as 0.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class UpdateBlockEntityPacket implements BufferedPacket {
    private long packedPosition;
    private int eventType;
    private NBTTagCompound value;

    @Override
    public void read(ByteBuf buf) {
        // The position stays packed as a long, and getPos unpacks it on each call.
        packedPosition = buf.readLong();
        // Read unsigned, so the type ranges from 0 to 255, and write keeps only the low byte.
        eventType = buf.readUnsignedByte();
        value = PacketBuffer.readNbt(buf);
    }

    @Override
    public void write(ByteBuf buf) {
        buf.writeLong(packedPosition);
        buf.writeByte((byte) eventType);
        PacketBuffer.writeNbt(value, buf);
    }

    @Override
    public void accept(PlayPacketHandler handler) {
        handler.visit(this);
    }

    public BlockVector getPos() {
        return BlockVector.unpack(packedPosition);
    }

    public int getType() {
        return eventType;
    }

    public NBTTagCompound getValue() {
        return value;
    }
}
