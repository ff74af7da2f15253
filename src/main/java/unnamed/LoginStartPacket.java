/*
 * Sends and receives the login start packet, whose only content is the profile name as UTF-8.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

public final class LoginStartPacket implements BufferedPacket {
    private GameProfile profile;

    public LoginStartPacket() {
    }

    public LoginStartPacket(GameProfile profile) {
        this.profile = profile;
    }

    @Override
    public void read(ByteBuf buf) {
        // The wire carries no UUID, so a profile built by read has a null id.
        profile = new GameProfile((UUID) null, NetUtil.readUtf8(buf));
    }

    @Override
    public void write(ByteBuf buf) {
        // A packet built with no arguments must be read first, since write dereferences profile.
        NetUtil.writeUtf8(profile.getName(), buf);
    }

    @Override
    public void handle(LoginPacketListener listener) {
        listener.handle(this);
    }

    /**
     * @return Player's profile in the form of the GameProfile.
     */
    public GameProfile getProfile() {
        return profile;
    }
}
