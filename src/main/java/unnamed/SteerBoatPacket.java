package unnamed;

import io.netty.buffer.ByteBuf;

/**
 * Two booleans on the wire, sideways first and then forward.
 */
public final class SteerBoatPacket implements BufferedPacket {

    private boolean sideways;
    private boolean forward;

    public SteerBoatPacket() {
    }

    public SteerBoatPacket(boolean sideways, boolean forward) {
        this.sideways = sideways;
        this.forward = forward;
    }

    @Override
    public void read(ByteBuf buf) {
        // Read order must match write(). Swapping the two lines would silently swap their
        // meanings.
        sideways = buf.readBoolean();
        forward = buf.readBoolean();
    }

    @Override
    public void write(ByteBuf buf) {
        buf.writeBoolean(sideways);
        buf.writeBoolean(forward);
    }

    @Override
    public void accept(GamePacketHandler handler) {
        handler.visit(this);
    }

    public boolean isSideways() {
        return sideways;
    }

    public boolean isForward() {
        return forward;
    }
}
