/*
 * Carries three movement values between a handler and the wire: read fills the fields from a
 * buffer, write emits them in the same order, and accept dispatches to the handler's visit
 * overload for this class. The no-argument constructor leaves the fields zero so read can fill
 * them.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

/**
 * Wire order is sideways (signed byte), forward (short), then the jump flag.
 */
public final class ConfirmTransactionPacket implements BufferedPacket {

    private int sideways;
    private short forward;
    private boolean jump;

    public ConfirmTransactionPacket() {
    }

    public ConfirmTransactionPacket(int sideways, short forward, boolean jump) {
        this.sideways = sideways;
        this.forward = forward;
        this.jump = jump;
    }

    @Override
    public void accept(GamePacketHandler handler) {
        handler.visit(this);
    }

    @Override
    public void read(ByteBuf buf) {
        this.sideways = buf.readByte();
        this.forward = buf.readShort();
        // Any nonzero byte counts as a jump, while write always sends exactly 1 or 0.
        this.jump = buf.readByte() != 0;
    }

    @Override
    public void write(ByteBuf buf) {
        // writeByte keeps only the low 8 bits and readByte sign-extends, so only -128..127 survive
        // a round trip; a sideways value of 200 comes back as -56.
        buf.writeByte(this.sideways);
        buf.writeShort(this.forward);
        buf.writeByte(this.jump ? 1 : 0);
    }

    public int getSideways() {
        return this.sideways;
    }

    public short getForward() {
        return this.forward;
    }
}
