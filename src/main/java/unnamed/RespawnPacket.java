/*
 * Carries an entity ID, a Difficulty, a GameType and a LevelType to the play handler. read and
 * write use the same order (an int, two unsigned bytes and a UTF-8 name), so a written packet
 * reads back field for field. accept hands the packet to handler.visit, which picks the handler's
 * overload for this class. The getters return whatever read stored, and null or 0 on a packet that
 * was never read.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

public class RespawnPacket implements BufferedPacket {

    private int entityId;
    private Difficulty gamemode;
    private GameType difficulty;
    private LevelType levelType;

    @Override
    public void accept(PlayPacketHandler handler) {
        handler.visit(this);
    }

    /**
     * Reads the raw packet data from the data stream.
     *
     * @param buf buffer to read from.
     */
    @Override
    public void read(ByteBuf buf) {
        // The entity ID is a fixed four-byte int here, not a VarInt as in the other packets.
        entityId = buf.readInt();
        // readUnsignedByte yields 0 to 255, so the IDs passed to the lookups are never negative.
        gamemode = Difficulty.fromId(buf.readUnsignedByte());
        difficulty = GameType.byId(buf.readUnsignedByte());
        // An unknown level type name falls back to LevelType.DEFAULT, so getLevelType never
        // returns null after read.
        levelType = LevelType.byName(NetUtil.readUtf8(buf));

        if (levelType == null) {
            levelType = LevelType.DEFAULT;
        }
    }

    /**
     * Writes the raw packet data to the data stream.
     *
     * @param buf buffer to write to.
     */
    @Override
    public void write(ByteBuf buf) {
        buf.writeInt(entityId);
        // Each ID is sent as one byte. writeByte keeps only the low eight bits, so IDs above 255
        // would not survive.
        buf.writeByte(gamemode.getId());
        buf.writeByte(difficulty.getId());
        // The level type goes out by name, and read resolves it back through LevelType.byName.
        NetUtil.writeUtf8(levelType.getName(), buf);
    }

    /**
     * Gets the entity ID.
     *
     * @return The entity ID.
     */
    public int getEntityId() {
        return this.entityId;
    }

    /**
     * Gets the gamemode.
     *
     * @return The gamemode.
     */
    public Difficulty getGamemode() {
        return this.gamemode;
    }

    /**
     * Gets the difficulty.
     *
     * @return The difficulty.
     */
    public GameType getGameType() {
        return this.difficulty;
    }

    /**
     * Gets the level type.
     *
     * @return The level type.
     */
    public LevelType getLevelType() {
        return this.levelType;
    }

}
