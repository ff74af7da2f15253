/*
 * Decodes the join-game data and writes it back in the same field order. On being added to the
 * channel, it also updates the process-wide ConstantFlags protocol state. Game mode and hardcore
 * share one byte. An unknown level type name falls back to the default type.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;

public class JoinGamePacket implements BufferedPacket {
	private int entityId;
	private boolean hardcore;
	private GameType gameMode;
	private int dimension;
	private Difficulty difficulty;
	private int maxPlayers;
	private LevelType levelType;
	private boolean reducedDebug;

	@Override
	public void read(ByteBuf buf) {
		this.entityId = buf.readInt();
		int state = buf.readUnsignedByte();
		// bit 8 marks hardcore, the rest is the game mode id
		this.hardcore = (state & 8) == 8;
		// -9 clears only the 8 bit. Example: a state byte of 9 gives hardcore true and game mode
		// id 1.
		this.gameMode = GameType.byId(state & -9);
		this.dimension = buf.readInt();
		this.difficulty = Difficulty.fromId(buf.readUnsignedByte());
		this.maxPlayers = buf.readUnsignedByte();
		this.levelType = LevelType.byName(NetUtil.readUtf8(buf));
		if (this.levelType == null) {
			// After this fallback the received name is lost, so write sends DEFAULT's name
			// instead.
			this.levelType = LevelType.DEFAULT;
		}
		this.reducedDebug = buf.readBoolean();
	}

	@Override
	public void write(ByteBuf buf) {
		buf.writeInt(this.entityId);
		int state = this.gameMode.getId();
		// Reverses the read: mode id 1 with hardcore set is written as 9.
		if (this.hardcore) state |= 8;
		buf.writeByte(state);
		buf.writeInt(this.dimension);
		buf.writeByte(this.difficulty.getId());
		buf.writeByte(this.maxPlayers);
		NetUtil.writeUtf8(this.levelType.getName(), buf);
		buf.writeBoolean(this.reducedDebug);
	}

    @Override
    public void visit(PlayPacketHandler visitor)
    {
        visitor.visit(this);
    }

	public int getEntityId() {
		return this.entityId;
	}

	public boolean isHardcore() {
		return this.hardcore;
	}

	public GameType getGameMode() {
		return this.gameMode;
	}

	public int getDimension() {
		return this.dimension;
	}

	public Difficulty getDifficulty() {
		return this.difficulty;
	}

	public int getMaxPlayers() {
		return this.maxPlayers;
	}

	public LevelType getLevelType() {
		return this.levelType;
	}

	public boolean isReducedDebug() {
		return this.reducedDebug;
	}

	@Override
	public void onAdded(ChannelHandlerContext ctx) {
		if (!ConstantFlags.upgradePending) {
			GameClient.LOGGER.info("Protocol upgrade reset");
			ConstantFlags.flags = 0;
		} else {
			GameClient.LOGGER.info("Upgrading protocol");
			// The pending version must be copied into flags before it is zeroed. If there is no
			// pending upgrade, flags are reset to 0.
			ConstantFlags.flags = ConstantFlags.pendingProtocolVersion;
			ConstantFlags.pendingProtocolVersion = 0;
		}
		// Cleared on both branches, so a pending upgrade is used by at most one join.
		ConstantFlags.upgradePending = false;
	}
}
