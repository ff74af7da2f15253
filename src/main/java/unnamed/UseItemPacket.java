/*
 * Sends one Hand value through NetUtil's enum encoding. The no-argument constructor leaves hand
 * null for read to fill, while the other constructor prepares a packet for write. The handler
 * receives the packet through a GamePacketHandler.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

/**
 * Carries only the hand that performed the animation.
 */
public final class UseItemPacket implements BufferedPacket {

    private Hand hand;

    public UseItemPacket() {
    }

    public UseItemPacket(Hand hand) {
        this.hand = hand;
    }

    @Override
    public void read(ByteBuf buf) {
        // Must read exactly what write() emits, because the hand is the whole body of this packet.
        hand = (Hand) NetUtil.readEnum(Hand.VALUES, buf);
    }

    @Override
    public void write(ByteBuf buf) {
        NetUtil.writeEnum(hand, buf);
    }

    @Override
    public void accept(GamePacketHandler handler) {
        handler.visit(this);
    }

    public Hand getHand() {
        return hand;
    }
}
