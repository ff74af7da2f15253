/*
 * A packet carrying one Hand. read decodes it from the buffer, write encodes it in the same form,
 * and accept hands the packet to the handler's visit overload for it.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

/**
 * The arm swing: the whole body is the swinging hand, one Hand constant.
 */
public final class SwingArmPacket implements BufferedPacket {

    private Hand action;

    /**
     * Leaves the hand null until read fills it.
     */
    public SwingArmPacket() {
    }

    public SwingArmPacket(Hand action) {
        this.action = action;
    }

    @Override
    public void read(ByteBuf buf) {
        // Decoding looks the value up in Hand.VALUES, so the order of those constants is
        // part of the format.
        this.action = (Hand) NetUtil.readEnum(Hand.VALUES, buf);
    }

    @Override
    public void write(ByteBuf buf) {
        NetUtil.writeEnum(this.action, buf);
    }

    @Override
    public void accept(GamePacketHandler handler) {
        handler.visit(this);
    }

    public Hand getHand() {
        return this.action;
    }
}
