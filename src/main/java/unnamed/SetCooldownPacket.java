/*
 * Carries an item, as a VarInt id resolved through BaseItem, and a second VarInt value.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

public class SetCooldownPacket implements BufferedPacket {
	private BaseItem difficulty;
	private int locked;

	@Override
	public void read(ByteBuf buffer) {
		// Whatever BaseItem.getById returns for the id is kept. write maps it back through
		// BaseItem.getId.
		difficulty = BaseItem.getById(NetUtil.readVarInt(buffer));
		locked = NetUtil.readVarInt(buffer);
	}

	@Override
	public void write(ByteBuf buffer) {
		NetUtil.writeVarInt(BaseItem.getId(difficulty), buffer);
		NetUtil.writeVarInt(locked, buffer);
	}

	@Override
	public void handle(PlayPacketHandler handler) {
		handler.visit(this);
	}

	public BaseItem getItem() {
		return difficulty;
	}

	/**
	 * Returns the raw VarInt value read, as an int.
	 */
	public int isLocked() {
		return locked;
	}
}
