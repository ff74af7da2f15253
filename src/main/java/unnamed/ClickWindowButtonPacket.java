/*
 * Carries a window id and a button id, each sent as one byte, to a GamePacketHandler.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public final class ClickWindowButtonPacket implements BufferedPacket {

    private int windowId;
    private int buttonId;

    public ClickWindowButtonPacket() {
    }

    public ClickWindowButtonPacket(int windowId, int buttonId) {
        this.windowId = windowId;
        this.buttonId = buttonId;
    }

    @Override
    public void accept(GamePacketHandler handler) {
        handler.visit(this);
    }

    @Override
    public void read(ByteBuf buf) {
        // readByte sign-extends, so only -128..127 round-trip unchanged. A value of 200 given to
        // write comes back from read as -56.
        this.windowId = buf.readByte();
        this.buttonId = buf.readByte();
    }

    @Override
    public void write(ByteBuf buf) {
        buf.writeByte(this.windowId);
        buf.writeByte(this.buttonId);
    }

    public int getWindowId() {
        return this.windowId;
    }

    public int getButtonId() {
        return this.buttonId;
    }
}
