/*
 * Packet carrying a named sound with its category, three ranges in eighths of a block, a speed and
 * a volume. read and write use the same field order, and accept hands the packet to the handler's
 * visit.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

public class NamedSoundPacket implements BufferedPacket {
    private String name;
    private SoundCategory category;
    private int range;

    /**
     * Stays at Integer.MAX_VALUE until read replaces it.
     */
    private int maxRange = Integer.MAX_VALUE;
    private int minRange;

    private float speed;
    private float volume;

    @Override
    public void read(ByteBuf buf) {
        name = NetUtil.readUtf8(buf);
        category = NetUtil.readEnum(SoundCategory.VALUES, buf);
        range = buf.readInt();
        maxRange = buf.readInt();
        minRange = buf.readInt();
        speed = buf.readFloat();
        volume = buf.readFloat();
    }

    @Override
    public void write(ByteBuf buf) {
        NetUtil.writeUtf8(name, buf);
        NetUtil.writeEnum(category, buf);
        buf.writeInt(range);
        buf.writeInt(maxRange);
        buf.writeInt(minRange);
        buf.writeFloat(speed);
        buf.writeFloat(volume);
    }

    public String getName() {
        return name;
    }

    public SoundCategory getCategory() {
        return category;
    }

    public double getRangeInBlocks() {
        // Ranges are stored in eighths of a block, so a range of 24 gives 3.0 blocks; the division
        // is done in float and then widened to double.
        return (range / 8f);
    }

    public double getMaxRangeInBlocks() {
        return maxRange / 8f;
    }

    public double getMinRangeInBlocks() {
        return minRange / 8f;
    }

    public float getSpeed() {
        return speed;
    }

    public float getVolume() {
        return volume;
    }

    @Override
    public void accept(PlayPacketHandler handler) {
        handler.visit(this);
    }
}
