package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

/**
 * A criterion that carries no data of its own; only the names of a
 * criteria map are written to and read from a buffer.
 */
public final class Criterion {

    /**
     * Reads a map of criteria from the given buffer.
     *
     * @param buf the buffer to read from
     * @return the read criteria
     */
    public static Map<String, Criterion> readCriteria(ByteBuf buf) {
        int length = NetUtil.readVarInt(buf);
        // Initial capacity is capped at the remaining readable bytes, so a large length prefix
        // does not preallocate a huge table. max(0, …) keeps a negative count from reaching the
        // constructor.
        HashMap<String, Criterion> criteria = new HashMap<>(Math.max(0, Math.min(length, buf.readableBytes())), 1f);
        for (int i = 0; i < length; ++i) {
            String name = NetUtil.readUtf8(buf);
            // A repeated name keeps a single entry.
            criteria.put(name, new Criterion());
        }
        return criteria;
    }

    /**
     * Writes a map of criteria to the given buffer.
     *
     * @param criteria the criteria to write
     * @param buf      the buffer to write to
     */
    public static void writeCriteria(Map<String, Criterion> criteria, ByteBuf buf) {
        NetUtil.writeVarInt(criteria.size(), buf);
        for (Entry<String, Criterion> entry : criteria.entrySet()) {
            NetUtil.writeUtf8(entry.getKey(), buf);
        }
    }
}
