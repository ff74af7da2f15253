/*
 * Carries the GameProfile the server assigns on a successful login as two UTF-8 strings, and hands
 * itself to the LoginPacketHandler.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import dev.xdark.feder.NetUtil;
import dev.xdark.feder.UUIDConversionUtil;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

/**
 * The id is sent before the name, both as UTF-8 strings.
 */
public class LoginSuccessPacket implements BufferedPacket {

    private GameProfile profile;

    public LoginSuccessPacket() {
    }

    @Override
    public void read(ByteBuf buf) {
        // Order matters: the id string has to be read before the name because write sends it
        // first.
        String uuid = NetUtil.readUtf8(buf);
        String name = NetUtil.readUtf8(buf);
        // An empty id string stands for "no UUID". A profile with a null id writes "", and that ""
        // reads back as null.
        UUID profileId = uuid.isEmpty() ? null : UUIDConversionUtil.fromString(uuid);
        this.profile = new GameProfile(profileId, name);
    }

    @Override
    public void write(ByteBuf buf) {
        UUID profileId = this.profile.getId();
        NetUtil.writeUtf8(profileId == null ? "" : profileId.toString(), buf);
        NetUtil.writeUtf8(this.profile.getName(), buf);
    }

    @Override
    public void accept(LoginPacketHandler listener) {
        listener.handle(this);
    }

    /**
     * Null until read has run on this instance.
     */
    public GameProfile getProfile() {
        return this.profile;
    }
}
