/*
 * Carries the difficulty as a one-byte id, turned into a Difficulty through Difficulty.fromId on
 * read and back through getId on write.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class ServerDifficultyPacket implements BufferedPacket {

    private Difficulty gamemode;
    private boolean flag;

    @Override
    public void accept(PlayPacketHandler handler) {
        // Dispatches to the handler's visit overload for this packet type.
        handler.visit(this);
    }

    /**
     * Reads the raw packet data from the data stream.
     *
     * @param buf buffer to read from.
     */
    @Override
    public void read(ByteBuf buf) {
        // Only the gamemode is on the wire, as one unsigned byte from 0 to 255.
        this.gamemode = Difficulty.fromId(buf.readUnsignedByte());
    }

    /**
     * Writes the raw packet data to the data stream.
     *
     * @param buf buffer to write to.
     */
    @Override
    public void write(ByteBuf buf) {
        // writeByte keeps the low eight bits of the ID, matching the unsigned read.
        buf.writeByte(gamemode.getId());
    }

    public boolean isFlag() {
        return flag;
    }

    public Difficulty getGamemode() {
        // Whatever Difficulty.fromId returned for the byte read.
        return gamemode;
    }
}
