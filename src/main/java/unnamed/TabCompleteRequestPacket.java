/*
 * The tab-complete request that SuggestionsBase builds from the text before the cursor, its
 * assumeCommand value and the block returned by getHoverTarget. read decodes fields in the same
 * order write emits them, so the two must change together.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

/**
 * Body is the message text, a flag, and then an optional block position preceded by a presence
 * boolean.
 */
public final class TabCompleteRequestPacket implements BufferedPacket {

    private String message;
    /**
     * SuggestionsBase passes its assumeCommand value here.
     */
    private boolean flag;
    private BlockPos2 position;

    /**
     * Empty instance for read to fill.
     */
    public TabCompleteRequestPacket() {
    }

    public TabCompleteRequestPacket(String message, BlockPos2 position, boolean flag) {
        this.message = message;
        this.position = position;
        this.flag = flag;
    }

    @Override
    public void read(ByteBuf buf) {
        message = NetUtil.readUtf8(buf);
        flag = buf.readBoolean();
        // When the presence boolean is false, no position bytes follow and position keeps its
        // previous value.
        if (buf.readBoolean()) {
            position = PacketBuffer.readBlockPos(buf);
        }
    }

    @Override
    public void write(ByteBuf buf) {
        // The message is cut to at most 32767 characters before it is encoded.
        NetUtil.writeUtf8(StringUtil.safeSubstring(message, 0, 32767), buf);
        buf.writeBoolean(flag);
        // A null position writes only the false presence flag, so read on the other side takes no
        // position bytes.
        boolean flag1 = position != null;
        buf.writeBoolean(flag1);
        if (flag1) {
            PacketBuffer.writeBlockPos(position, buf);
        }
    }

    @Override
    public void accept(GamePacketHandler handler) {
        handler.visit(this);
    }

    public String getMessage() {
        return message;
    }

    public BlockPos2 getTargetBlock() {
        return position;
    }

    public boolean isFlag() {
        return flag;
    }
}
