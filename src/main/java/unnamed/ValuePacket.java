/*
 * Carries one int and hands itself to PlayPacketHandler.visit.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

import java.util.concurrent.Executor;

public class ValuePacket implements BufferedPacket {
    private int value;

    @Override
    public void read(ByteBuf buf) {
        // Read and write both use NetUtil's VarInt routines, so both sides must agree on that
        // encoding.
        value = NetUtil.readVarInt(buf);
    }

    @Override
    public void write(ByteBuf buf) {
        NetUtil.writeVarInt(value, buf);
    }

    @Override
    public void handle(PlayPacketHandler handler) {
        handler.visit(this);
    }

    @Override
    public Executor executorFor(PlayPacketHandler handler) {
        return ClientPacketListener2.DIRECT_EXECUTOR;
    }

    public int getValue() {
        return value;
    }
}
