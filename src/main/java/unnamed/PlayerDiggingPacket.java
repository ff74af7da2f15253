/*
 * Carries a digging action together with a block position and a face. On the wire the order is
 * action, position, facing, which is not the constructor's argument order. Facing travels as a
 * single byte through Direction.getIndex and Direction.byIndex rather than through NetUtil's enum
 * helpers.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

public final class PlayerDiggingPacket implements BufferedPacket {

    private BlockPos2 position;
    private Direction facing;
    private DiggingAction action;

    public PlayerDiggingPacket() {
    }

    public PlayerDiggingPacket(DiggingAction action, BlockPos2 position, Direction facing) {
        this.action = action;
        this.position = position;
        this.facing = facing;
    }

    @Override
    public void read(ByteBuf buf) {
        action = (DiggingAction) NetUtil.readEnum(DiggingAction.VALUES, buf);
        position = PacketBuffer.readBlockPos(buf);
        // Read unsigned, so the single byte written from getIndex comes back as 0 to 255 before
        // byIndex maps it.
        facing = Direction.byIndex(buf.readUnsignedByte());
    }

    @Override
    public void write(ByteBuf buf) {
        // Grows the buffer once before the three writes instead of during them.
        buf.ensureWritable(10);
        NetUtil.writeEnum(action, buf);
        PacketBuffer.writeBlockPos(position, buf);
        buf.writeByte(facing.getIndex());
    }

    @Override
    public void accept(GamePacketHandler handler) {
        handler.visit(this);
    }

    public BlockPos2 getPos() {
        return position;
    }

    public Direction getFacing() {
        return facing;
    }

    public DiggingAction getAction() {
        return action;
    }
}
