/*
 * Reads and writes a scoreboard team message and dispatches itself to a PlayPacketHandler. After
 * the team name and one-byte mode, up to two optional blocks follow: team settings for modes 0 and
 * 2, and a player-name list for modes 0, 3 and 4. read and write test the same mode sets in the
 * same order, which keeps both blocks aligned on the wire.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.Collection;

public class ScoreboardTeamPacket implements BufferedPacket {

    /**
     * The empty strings, the ALWAYS rules and color -1 are what write sends in the settings block
     * when no read has replaced them.
     */
    private String name = "";
    private String displayName = "";
    private String prefix = "";
    private String suffix = "";

    private String nameTagVisibility = NameTagVisibility.ALWAYS.internalName;
    private String collisionRule = CollisionRule.ALWAYS.name;

    private int color = -1;
    /**
     * Final and only ever appended to, so a second read on the same instance adds to the names
     * from the first. getPlayers hands out this same collection.
     */
    private final Collection<String> players = new ArrayList<>();

    private int mode;
    private int friendlyFlags;

    @Override
    public void read(ByteBuf buf) {
        name = NetUtil.readUtf8(buf);
        mode = buf.readByte();

        if (mode == 0 || mode == 2) {
            displayName = NetUtil.readUtf8(buf);
            prefix = NetUtil.readUtf8(buf);
            suffix = NetUtil.readUtf8(buf);
            friendlyFlags = buf.readByte();
            nameTagVisibility = NetUtil.readUtf8(buf);
            collisionRule = NetUtil.readUtf8(buf);
            color = buf.readByte();
        }

        // Example: mode 0 carries both blocks, mode 2 only settings, mode 3 or 4 only names, and
        // mode 1 nothing past the mode byte.
        if (mode == 0 || mode == 3 || mode == 4) {

            // The VarInt count sets how many UTF-8 names follow; a count of zero adds nothing.
            final int count = NetUtil.readVarInt(buf);

            for (int i = 0; i < count; ++i) {
                players.add(NetUtil.readUtf8(buf));
            }
        }
    }

    @Override
    public void write(ByteBuf buf) {
        NetUtil.writeUtf8(name, buf);
        buf.writeByte(mode);

        if (mode == 0 || mode == 2) {
            NetUtil.writeUtf8(displayName, buf);
            NetUtil.writeUtf8(prefix, buf);
            NetUtil.writeUtf8(suffix, buf);
            buf.writeByte(friendlyFlags);
            NetUtil.writeUtf8(nameTagVisibility, buf);
            NetUtil.writeUtf8(collisionRule, buf);
            // Color goes out as a single byte, so the default -1 is sent as 0xFF and readByte
            // turns it back into -1.
            buf.writeByte(color);
        }

        if (mode == 0 || mode == 3 || mode == 4) {
            NetUtil.writeVarInt(players.size(), buf);

            for (String s : players) {
                NetUtil.writeUtf8(s, buf);
            }
        }
    }

    @Override
    public void accept(PlayPacketHandler handler) {
        handler.visit(this);
    }


    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public Collection<String> getPlayers() {
        return this.players;
    }

    public int getMode() {
        return mode;
    }

    public int getFriendlyFlags() {
        return friendlyFlags;
    }

    public int getColor() {
        return color;
    }

    public String getNameTagVisibility() {
        return nameTagVisibility;
    }

    public String getCollisionRule() {
        return collisionRule;
    }
}
