package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

public class SetExperiencePacket implements BufferedPacket {

    private float experienceBar;
    private int level;
    private int totalExperience;


    /**
     * Reads the raw packet data from the data stream.
     *
     * @param buf buffer to read from.
     */
    @Override
    public void read(ByteBuf buf) {
        // The wire order is bar, then total experience, then level, which is not the field
        // declaration order.
        this.experienceBar = buf.readFloat();
        this.totalExperience = NetUtil.readVarInt(buf);
        this.level = NetUtil.readVarInt(buf);
    }

    /**
     * Writes the raw packet data to the data stream.
     *
     * @param buf buffer to write to.
     */
    @Override
    public void write(ByteBuf buf) {
        buf.writeFloat(this.experienceBar);
        // Total experience goes before level here as well. Swapping these two lines would silently
        // exchange the values.
        NetUtil.writeVarInt(this.totalExperience, buf);
        NetUtil.writeVarInt(this.level, buf);
    }

    @Override
    public void accept(PlayPacketHandler handler) {
        handler.visit(this);
    }

    public float getExperienceBar() {
        return experienceBar;
    }

    public int getLevel() {
        return level;
    }

    public int getTotalExperience() {
        return totalExperience;
    }
}
