/*
 * Carries a sign's block position and exactly four text lines. The component constructor keeps
 * only each component's unformatted text, and read and write handle four UTF-8 strings after the
 * position.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

public final class SignUpdatePacket implements BufferedPacket {

    private BlockPos2 position;
    private String[] lines;

    public SignUpdatePacket() {
    }

    public SignUpdatePacket(BlockPos2 position, TextComponent2[] components) {
        this.position = position;
        // Only indexes 0 to 3 are used, so extra components are dropped and fewer than four throw
        // ArrayIndexOutOfBoundsException.
        this.lines = new String[]{components[0].getUnformattedText(), components[1].getUnformattedText(), components[2].getUnformattedText(), components[3].getUnformattedText()};
    }

    @Override
    public void read(ByteBuf buf) {
        position = PacketBuffer.readBlockPos(buf);
        // A fresh four-slot array is allocated on each read, so an array returned earlier by
        // getLines is not overwritten.
        lines = new String[4];
        for (int i = 0; i < 4; i++) {
            lines[i] = NetUtil.readUtf8(buf);
        }
    }

    @Override
    public void write(ByteBuf buf) {
        PacketBuffer.writeBlockPos(position, buf);
        for (int i = 0; i < 4; i++) {
            NetUtil.writeUtf8(lines[i], buf);
        }
    }

    @Override
    public void accept(GamePacketHandler handler) {
        handler.visit(this);
    }

    public BlockPos2 getPos() {
        return position;
    }

    public String[] getLines() {
        // Returns the internal array itself, so a caller's edits change what write later sends.
        return lines;
    }

}
