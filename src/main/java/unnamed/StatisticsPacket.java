package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;
import java.util.Map;

public class StatisticsPacket implements BufferedPacket {

    private Map<Stat, Integer> statistics;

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
        int size = NetUtil.readVarInt(buf);
        // A fresh map is made on each read, so repeated reads do not accumulate. A duplicate name
        // keeps the last value.
        statistics = new HashMap<>();

        for (int i = 0; i < size; i++) {
            // Look up the statistic by its name.
            Stat stat = StatList.fromName(NetUtil.readUtf8(buf));

            // Get the value associated to the stat.
            int value = NetUtil.readVarInt(buf);

            // The value of an unknown name is still read first, so the buffer stays aligned for
            // the next entry.
            if (stat != null) {
                statistics.put(stat, value);
            }
        }
    }

    /**
     * Writes the raw packet data to the data stream.
     *
     * @param buf buffer to write to.
     */
    @Override
    public void write(ByteBuf buf) {
        NetUtil.writeVarInt(statistics.size(), buf);

        for (var entry : statistics.entrySet()) {
            NetUtil.writeUtf8(entry.getKey().statId, buf);
            NetUtil.writeVarInt(entry.getValue(), buf);
        }
    }

    public Map<Stat, Integer> getStatistics() {
        return statistics;
    }
}
