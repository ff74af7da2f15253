/*
 * Reads and writes a VarInt window id, a block position and a one-byte slot, in that order both
 * ways, and dispatches itself to a PlayPacketHandler. read and write mirror each other, so any new
 * field must go in at the same point in both.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

/**
 * Wire order is window id (VarInt), block position, then a one-byte slot.
 */
public class BlockBreakAnimationPacket implements BufferedPacket {

    private int windowId;
    private BlockVector position;
    private int slot;

    public BlockBreakAnimationPacket() {
    }

    @Override
    public void read(ByteBuf buf) {
        this.windowId = NetUtil.readVarInt(buf);
        this.position = PacketBuffer.readBlockPos(buf);
        // Read as unsigned, so a decoded slot always lies in 0..255.
        this.slot = buf.readUnsignedByte();
    }

    @Override
    public void write(ByteBuf buf) {
        NetUtil.writeVarInt(this.windowId, buf);
        PacketBuffer.writeBlockPos(this.position, buf);
        // Only the low 8 bits are sent. For example, slot 300 goes out as 44 and reads back as 44.
        buf.writeByte(this.slot);
    }

    @Override
    public void accept(PlayPacketHandler handler) {
        handler.visit(this);
    }

    public BlockVector getPos() {
        return this.position;
    }

    public int getWindowId() {
        return this.windowId;
    }

    public int getSlot() {
        return this.slot;
    }
}
