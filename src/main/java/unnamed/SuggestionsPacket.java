package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

public class SuggestionsPacket implements BufferedPacket {

    private String[] suggestions;

    /**
     * Reads the raw packet data from the data stream.
     *
     * @param buf buffer to read from.
     */
    @Override
    public void read(ByteBuf buf) {
        int count = NetUtil.readVarInt(buf);

        // Negative counts and counts above the remaining bytes are rejected before allocating. For
        // example, a count of 1000 with 10 bytes left throws, so a bad length cannot size a huge
        // array.
        if (count < 0 || count > buf.readableBytes()) {
            throw new IndexOutOfBoundsException("Suggestion count " + count
                    + " exceeds readable bytes " + buf.readableBytes());
        }

        this.suggestions = new String[count];

        for (int i = 0; i < this.suggestions.length; i++) {
            this.suggestions[i] = NetUtil.readUtf8(buf);
        }
    }

    /**
     * Writes the raw packet data to the data stream.
     *
     * @param buf buffer to write to.
     */
    @Override
    public void write(ByteBuf buf) {
        NetUtil.writeVarInt(this.suggestions.length, buf);

        for (String s : this.suggestions) {
            NetUtil.writeUtf8(s, buf);
        }
    }

    @Override
    public void accept(PlayPacketHandler handler) {
        handler.visit(this);
    }

    public String[] getSuggestions() {
        return suggestions;
    }
}
