/*
 * Carries a block placement: the target block position, the face clicked, the hand used and three
 * cursor floats. These move to and from a Netty ByteBuf in one fixed field order, and accept hands
 * the packet to a GamePacketHandler.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

public final class BlockPlacePacket implements BufferedPacket {

    private BlockPos2 position;
    private Direction facing;
    private Hand hand;
    private float cursorX;
    private float cursorY;
    private float cursorZ;

    /**
     * The no-arg form leaves every field null or zero until read fills them from a buffer.
     */
    public BlockPlacePacket() {
    }

    public BlockPlacePacket(BlockPos2 position, Direction facing, Hand hand, float cursorX, float cursorY, float cursorZ) {
        this.position = position;
        this.facing = facing;
        this.hand = hand;
        this.cursorX = cursorX;
        this.cursorY = cursorY;
        this.cursorZ = cursorZ;
    }

    /**
     * read must consume the fields in exactly the order write emits them: position, facing enum,
     * hand enum, then cursor X, Y and Z. Any change to one side without the other shifts every
     * later field.
     */
    @Override
    public void read(ByteBuf buf) {
        position = PacketBuffer.readBlockPos(buf);
        facing = (Direction) NetUtil.readEnum(Direction.VALUES, buf);
        hand = (Hand) NetUtil.readEnum(Hand.VALUES, buf);
        cursorX = buf.readFloat();
        cursorY = buf.readFloat();
        cursorZ = buf.readFloat();
    }

    @Override
    public void write(ByteBuf buf) {
        PacketBuffer.writeBlockPos(position, buf);
        NetUtil.writeEnum(facing, buf);
        NetUtil.writeEnum(hand, buf);
        buf.writeFloat(cursorX);
        buf.writeFloat(cursorY);
        buf.writeFloat(cursorZ);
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

    public Hand getHand() {
        return hand;
    }

    public float getCursorX() {
        return cursorX;
    }

    public float getCursorY() {
        return cursorY;
    }

    public float getCursorZ() {
        return cursorZ;
    }

}
