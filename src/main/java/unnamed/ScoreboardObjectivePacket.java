/*
 * Decodes and encodes a scoreboard objective message on a ByteBuf and hands itself to a
 * PlayPacketHandler through accept. The objective name and a one-byte mode always travel; the
 * display name and render type follow only for modes 0 and 2, so read and write must test the same
 * modes in the same order.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

public class ScoreboardObjectivePacket implements BufferedPacket {

    private String objectiveName;
    private String displayName;
    private ScoreRenderType renderType;

    /**
     * Read as a signed byte, so a value above 127 comes back negative. For modes other than 0 and
     * 2, displayName and renderType are left as they were.
     */
    private int mode;

    @Override
    public void read(ByteBuf buf) {
        objectiveName = NetUtil.readUtf8(buf);
        mode = buf.readByte();

        if (mode == 0 || mode == 2) {
            displayName = NetUtil.readUtf8(buf);
            renderType = ScoreRenderType.fromName(NetUtil.readUtf8(buf));
        }
    }

    @Override
    public void write(ByteBuf buf) {
        NetUtil.writeUtf8(objectiveName, buf);
        buf.writeByte(mode);

        if (mode == 0 || mode == 2) {
            NetUtil.writeUtf8(displayName, buf);
            NetUtil.writeUtf8(renderType.getName(), buf);
        }
    }

    @Override
    public void accept(PlayPacketHandler handler) {
        handler.visit(this);
    }

    public String getObjectiveName() {
        return objectiveName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getMode() {
        return mode;
    }

    public ScoreRenderType getRenderType() {
        return renderType;
    }
}
