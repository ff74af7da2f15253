package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

/**
 * Carries only the hand that performed the animation.
 */
public final class AnimationPacket implements BufferedPacket {

    private ClientCommand hand;

    public AnimationPacket() {
    }

    public AnimationPacket(ClientCommand hand) {
        this.hand = hand;
    }

    @Override
    public void read(ByteBuf buf) {
        // Must read exactly what write() emits, because the hand is the whole body of this packet.
        hand = (ClientCommand) NetUtil.readEnum(ClientCommand.VALUES, buf);
    }

    @Override
    public void write(ByteBuf buf) {
        NetUtil.writeEnum(hand, buf);
    }

    @Override
    public void accept(GamePacketHandler handler) {
        handler.visit(this);
    }

    public ClientCommand packetClass() {
        return hand;
    }
}
