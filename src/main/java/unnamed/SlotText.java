/*
 * Carries a text for one slot index, encoded as a single byte followed by a UTF-8 string.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

public class SlotText implements BufferedPacket {
    private int slot;
    private String text;

    @Override
    public void read(ByteBuf buf) {
        // readByte is signed, so slot bytes above 127 come back negative. For example, the byte
        // 0xFF yields -1.
        slot = buf.readByte();
        text = NetUtil.readUtf8(buf);
    }

    @Override
    public void write(ByteBuf buf) {
        // Only the low 8 bits of slot are written.
        buf.writeByte(slot);
        NetUtil.writeUtf8(text, buf);
    }

    @Override
    public void accept(PlayPacketHandler handler) {
        handler.visit(this);
    }

    public int getSlot() {
        return slot;
    }

    public String getText() {
        return text;
    }
}
