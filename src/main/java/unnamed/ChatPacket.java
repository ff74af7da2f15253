/*
 * Holds one chat string, read and written as a single UTF-8 field, and hands it to a
 * GamePacketHandler.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

public final class ChatPacket implements BufferedPacket {

    private String message;

    public ChatPacket() {
    }

    public ChatPacket(String message) {
        // Caps the message at 256 UTF-16 chars, so a 300-char message keeps chars 0..255. read
        // applies no such cap.
        if (message.length() > 256) {
            message = message.substring(0, 256);
        }
        this.message = message;
    }

    @Override
    public void read(ByteBuf buf) {
        this.message = NetUtil.readUtf8(buf);
    }

    @Override
    public void write(ByteBuf buf) {
        NetUtil.writeUtf8(this.message, buf);
    }

    @Override
    public void accept(GamePacketHandler handler) {
        handler.visit(this);
    }

    public String getMessage() {
        return this.message;
    }
}
