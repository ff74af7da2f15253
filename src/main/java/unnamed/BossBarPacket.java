/*
 * Carries one boss bar change: a UUID, an action, and then only the fields that action needs. read
 * and write run the same switch, so both sides use the same field order. Fields an action does not
 * cover keep their earlier or default values. The three visual flags travel as one byte: setFlags
 * splits it and encodeFlags rebuilds it. accept hands the packet to a PlayPacketHandler.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

public class BossBarPacket implements BufferedPacket {
    private UUID bossId;
    private BossBarAction action;
    private TextComponent2 name;

    private float health;
    private BossColor color;
    private BossStyle style;
    private boolean darkenSky;
    private boolean playMusic;
    private boolean createFog;

    @Override
    public void read(ByteBuf buf) {
        bossId = NetUtil.readId(buf);
        action = NetUtil.readEnum(BossBarAction.VALUES, buf);
        // REMOVE has no case, so for it only the id and action are read.
        switch (action) {
            case ADD:
                name = PacketBuffer.readResourceLocation(buf);
                health = buf.readFloat();
                color = NetUtil.readEnum(BossColor.VALUES, buf);
                style = NetUtil.readEnum(BossStyle.VALUES, buf);
                // All three flags arrive packed in one unsigned byte and are unpacked together.
                setFlags(buf.readUnsignedByte());
                break;
            case UPDATE_PCT:
                health = buf.readFloat();
                break;
            case UPDATE_NAME:
                name = PacketBuffer.readResourceLocation(buf);
                break;
            case UPDATE_STYLE:
                color = NetUtil.readEnum(BossColor.VALUES, buf);
                style = NetUtil.readEnum(BossStyle.VALUES, buf);
                break;
            case UPDATE_PROPERTIES:
                setFlags(buf.readUnsignedByte());
        }
    }

    private void setFlags(int flags) {
        // Each bit drives one flag: bit 0 darkens the sky, bit 1 plays music and bit 2 creates
        // fog. Higher bits are ignored. For example, 5 (binary 101) sets darkenSky and createFog
        // and clears playMusic.
        darkenSky = (flags & 1) > 0;
        playMusic = (flags & 2) > 0;
        createFog = (flags & 4) > 0;
    }

    @Override
    public void write(ByteBuf buf) {
        NetUtil.writeId(bossId, buf);
        NetUtil.writeEnum(action, buf);
        // Each case writes the same fields in the same order as the matching case in read.
        // Changing one side alone breaks the round trip.
        switch (action) {
            case ADD:
                PacketBuffer.writeResourceLocation(name, buf);
                buf.writeFloat(health);
                NetUtil.writeEnum(color, buf);
                NetUtil.writeEnum(style, buf);
                buf.writeByte(encodeFlags());
                break;
            case UPDATE_PCT:
                buf.writeFloat(health);
                break;
            case UPDATE_NAME:
                PacketBuffer.writeResourceLocation(name, buf);
                break;
            case UPDATE_STYLE:
                NetUtil.writeEnum(color, buf);
                NetUtil.writeEnum(style, buf);
                break;
            case UPDATE_PROPERTIES:
                buf.writeByte(encodeFlags());
        }
    }

    /**
     * This is the inverse of setFlags. With darkenSky and createFog set and playMusic clear, it
     * returns 1 | 4 = 5.
     */
    private int encodeFlags() {
        int flags = 0;
        if (darkenSky)
            flags |= 1;
        if (playMusic)
            flags |= 2;
        if (createFog)
            flags |= 4;
        return flags;
    }

    @Override
    public void accept(PlayPacketHandler handler) {
        handler.visit(this);
    }

    public UUID getBossId() {
        return bossId;
    }

    public BossBarAction getAction() {
        return action;
    }

    /**
     * The name stays null until an ADD or UPDATE_NAME packet is read into this object.
     */
    public TextComponent2 getName() {
        return name;
    }

    public float getHealth() {
        return health;
    }

    public BossColor getColor() {
        return color;
    }

    public BossStyle getStyle() {
        return style;
    }

    public boolean isDarkenSky() {
        return darkenSky;
    }

    public boolean isPlayMusic() {
        return playMusic;
    }

    public boolean isCreateFog() {
        return createFog;
    }
}
