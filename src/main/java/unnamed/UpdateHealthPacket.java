/*
 * Sends three timing values in a fixed order: fadeIn as a 4-byte float, stay as a varint and
 * fadeOut as another 4-byte float. The handler receives the packet through accept, and the getters
 * return the decoded values unchanged.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

public class UpdateHealthPacket implements BufferedPacket {
    private float fadeIn;
    private int stay;
    private float fadeOut;

    @Override
    public void read(ByteBuf buf) {
        // The fade times are floats while stay is a varint, and both sides must use this mixed
        // encoding.
        fadeIn = buf.readFloat();
        stay = NetUtil.readVarInt(buf);
        fadeOut = buf.readFloat();
    }

    @Override
    public void write(ByteBuf buf) {
        buf.writeFloat(fadeIn);
        NetUtil.writeVarInt(stay, buf);
        buf.writeFloat(fadeOut);
    }

    @Override
    public void accept(PlayPacketHandler handler) {
        handler.visit(this);
    }

    public float getFadeIn() {
        return fadeIn;
    }

    public int getStay() {
        return stay;
    }

    public float getFadeOut() {
        return fadeOut;
    }
}
