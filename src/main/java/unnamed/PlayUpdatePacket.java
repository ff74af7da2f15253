/*
 * Serialises a title packet: the action enum first, then only the fields that action uses, with
 * read and write branching on the same actions so both sides agree on the layout. accept passes
 * the packet to the play handler, and the getters expose the decoded fields.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

/**
 * Title update: the action, then a chat component for the title, subtitle and action bar, or the
 * fade-in, stay and fade-out ticks for TIMES. CLEAR and RESET carry nothing else.
 */
public class PlayUpdatePacket implements BufferedPacket {
    private TitleAction action;
    private TextComponent2 message;
    private int fadeIn;
    private int stay;
    private int fadeOut;

    @Override
    public void read(ByteBuf buf) {
        action = NetUtil.readEnum(TitleAction.VALUES, buf);
        // Fields the action does not use are left untouched, so on a fresh instance message stays
        // null after a TIMES packet and the three times stay 0 after a text action.
        if (action == TitleAction.TITLE || action == TitleAction.SUBTITLE || action == TitleAction.ACTIONBAR) {
            message = PacketBuffer.readTextComponent(buf);
        } else if (action == TitleAction.TIMES) {
            // Each time is a four-byte int, read in the order fade-in, stay, fade-out, the same
            // order write uses.
            fadeIn = buf.readInt();
            stay = buf.readInt();
            fadeOut = buf.readInt();
        }
    }

    @Override
    public void write(ByteBuf buf) {
        NetUtil.writeEnum(action, buf);
        if (action == TitleAction.TITLE || action == TitleAction.SUBTITLE || action == TitleAction.ACTIONBAR) {
            PacketBuffer.writeTextComponent(message, buf);
        } else if (action == TitleAction.TIMES) {
            buf.writeInt(fadeIn);
            buf.writeInt(stay);
            buf.writeInt(fadeOut);
        }
    }

    @Override
    public void accept(PlayPacketHandler handler) {
        handler.visit(this);
    }

    public TitleAction getAction() {
        return action;
    }

    public TextComponent2 getMessage() {
        return message;
    }

    public int getFadeIn() {
        return fadeIn;
    }

    public int getStay() {
        return stay;
    }

    public int getFadeOut() {
        return fadeOut;
    }
}
