/*
 * Holds one advancement definition from the network, reads and writes it, and turns it into an
 * Advancement once its parent is in the lookup map. read and write mirror each other field for
 * field. Each optional part is preceded by a boolean flag, and the requirements are written as a
 * varint group count, then for each group a varint name count followed by UTF-8 names. The manager
 * may call build many times on the same definition, and a call that returns null changes nothing.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

import java.util.Map;

/**
 * Definition of an advancement as the server sends it: the parent id and display (both optional),
 * the criteria and the requirement groups. The manager turns it into an Advancement once the
 * parent is known.
 */
public final class AdvancementBuilder {
    private final NamespacedId parentId;
    private final AdvancementDisplay display;
    private final Map<String, Criterion> criteria;
    /**
     * Groups of criterion names. The array is stored as given, not copied.
     */
    private final String[][] requirements;

    public AdvancementBuilder(NamespacedId parentId, AdvancementDisplay display, Map<String, Criterion> criteria, String[][] requirements) {
        this.parentId = parentId;
        this.display = display;
        this.criteria = criteria;
        this.requirements = requirements;
    }

    public NamespacedId getParentId() {
        return parentId;
    }

    /**
     * Builds the advancement when its parent is known: null parent id, or found by the lookup.
     * Returns null while the parent is still missing.
     */
    public Advancement build(NamespacedId id, Map<NamespacedId, Advancement> known) {
        // Stays null for a root, which build accepts without any lookup.
        Advancement parent = null;
        if (parentId != null) {
            parent = known.get(parentId);
            if (parent == null) {
                return null;
            }
        }
        return new Advancement(id, parent, display, criteria, requirements);
    }

    /**
     * Order: parent flag and id, display flag and display, criteria, then the requirement groups.
     */
    public void write(ByteBuf buf) {
        buf.writeBoolean(parentId != null);
        if (parentId != null) {
            // Only a present parent id is written. read parses it back from a plain UTF-8 string.
            PacketBuffer.writeResourceLocation(parentId, buf);
        }
        buf.writeBoolean(display != null);
        if (display != null) {
            display.write(buf);
        }
        Criterion.writeCriteria(criteria, buf);
        // An empty requirements array writes a single zero count.
        NetUtil.writeVarInt(requirements.length, buf);
        for (String[] group : requirements) {
            NetUtil.writeVarInt(group.length, buf);
            for (String name : group) {
                NetUtil.writeUtf8(name, buf);
            }
        }
    }

    public static AdvancementBuilder read(ByteBuf buf) {
        NamespacedId parentId = buf.readBoolean() ? new NamespacedId(NetUtil.readUtf8(buf)) : null;
        AdvancementDisplay display = buf.readBoolean() ? AdvancementDisplay.read(buf) : null;
        Map<String, Criterion> criteria = Criterion.readCriteria(buf);
        // The outer array is sized by the first varint. Each group is sized by its own varint,
        // which is read just before that group's names.
        String[][] requirements = new String[NetUtil.readVarInt(buf)][];
        for (int i = 0; i < requirements.length; ++i) {
            requirements[i] = new String[NetUtil.readVarInt(buf)];
            for (int j = 0; j < requirements[i].length; ++j) {
                requirements[i][j] = NetUtil.readUtf8(buf);
            }
        }
        return new AdvancementBuilder(parentId, display, criteria, requirements);
    }
}
