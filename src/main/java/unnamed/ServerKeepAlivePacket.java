/*
 * Carries one long value and routes its handling through the direct executor.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

import java.util.concurrent.Executor;

public class ServerKeepAlivePacket implements BufferedPacket {
	private long worldTime;

	@Override
	public void visit(PlayPacketHandler handler) {
		handler.visit(this);
	}

	@Override
	public void read(ByteBuf buf) {
		this.worldTime = buf.readLong();
	}

	@Override
	public void write(ByteBuf buf) {
		buf.writeLong(this.worldTime);
	}

	public long getWorldTime() {
		return this.worldTime;
	}

	@Override
	public Executor executorFor(PlayPacketHandler handler) {
		return ClientPacketListener2.DIRECT_EXECUTOR;
	}
}
