package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

/**
 * Carries only the hand that performed the animation.
 */
public final class AnimationPacket implements BufferedPacket {

    private EnumHand2 hand;

    public AnimationPacket() {
    }

    public AnimationPacket(EnumHand2 hand) {
        this.hand = hand;
    }

    @Override
    public void read(ByteBuf buf) {
        // Must read exactly what write() emits, because the hand is the whole body of this packet.
        hand = (EnumHand2) NetUtil.readEnum(EnumHand2.VALUES, buf);
    }

    @Override
    public void write(ByteBuf buf) {
        NetUtil.writeEnum(hand, buf);
    }

    @Override
    public void accept(GamePacketHandler handler) {
        handler.visit(this);
    }

    public EnumHand2 packetClass() {
        return hand;
    }
}
