/*
 * Carries client preferences to a GamePacketHandler: locale, view distance, chat mode, chat
 * colors, skin-part bits and main hand. read and write handle these six fields in the same order,
 * and the two orders must stay matched.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

public final class ClientSettingsPacket implements BufferedPacket {

    private String locale;
    private int viewDistance;
    private ChatVisibility chatMode;
    private boolean chatColors;
    private int skinParts;
    private HandSide mainHand;

    public ClientSettingsPacket() {
    }

    public ClientSettingsPacket(String locale, int viewDistance, ChatVisibility chatMode, boolean chatColors, int skinParts, HandSide mainHand) {
        this.locale = locale;
        this.viewDistance = viewDistance;
        this.chatMode = chatMode;
        this.chatColors = chatColors;
        this.skinParts = skinParts;
        this.mainHand = mainHand;
    }

    @Override
    public void read(ByteBuf buf) {
        this.locale = NetUtil.readUtf8(buf);
        // Sent as a signed byte, so only view distances up to 127 read back as written.
        this.viewDistance = buf.readByte();
        this.chatMode = (ChatVisibility) NetUtil.readEnum(ChatVisibility.VALUES, buf);
        this.chatColors = buf.readBoolean();
        // Read as unsigned, unlike viewDistance, so the full 0..255 range of skin-part bits
        // survives. write keeps the low eight bits of skinParts.
        this.skinParts = buf.readUnsignedByte();
        this.mainHand = (HandSide) NetUtil.readEnum(HandSide.VALUES, buf);
    }

    @Override
    public void write(ByteBuf buf) {
        NetUtil.writeUtf8(this.locale, buf);
        buf.writeByte(this.viewDistance);
        NetUtil.writeEnum(this.chatMode, buf);
        buf.writeBoolean(this.chatColors);
        buf.writeByte(this.skinParts);
        NetUtil.writeEnum(this.mainHand, buf);
    }

    @Override
    public void accept(GamePacketHandler handler) {
        handler.visit(this);
    }

    public HandSide getMainHand() {
        return this.mainHand;
    }

    public String getLocale() {
        return this.locale;
    }

    public ChatVisibility getChatMode() {
        return this.chatMode;
    }

    public boolean isChatColors() {
        return this.chatColors;
    }

    public int getSkinParts() {
        return this.skinParts;
    }
}
