/*
 * Carries a server id, a public key and a verify token, in that wire order, to a
 * LoginPacketHandler's handle method. On read, CryptoUtil rebuilds the key from its encoded bytes;
 * on write, getEncoded re-encodes it.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

import java.security.PublicKey;

public class LoginEncryptionPacket implements BufferedPacket {

    private String serverId;
    private PublicKey publicKey;
    private byte[] verifyToken;

    public LoginEncryptionPacket() {
    }

    @Override
    public void read(ByteBuf buf) {
        this.serverId = NetUtil.readUtf8(buf);
        this.publicKey = CryptoUtil.parsePublicKey(NetUtil.readArray(buf));
        this.verifyToken = NetUtil.readArray(buf);
    }

    @Override
    public void write(ByteBuf buf) {
        NetUtil.writeUtf8(this.serverId, buf);
        NetUtil.writeArray(this.publicKey.getEncoded(), buf);
        NetUtil.writeArray(this.verifyToken, buf);
    }

    @Override
    public void accept(LoginPacketHandler listener) {
        listener.handle(this);
    }

    public String getServerId() {
        return this.serverId;
    }

    public PublicKey getPublicKey() {
        return this.publicKey;
    }

    public byte[] getVerifyToken() {
        // Returns the packet's own array, so changes the caller makes show up in a later write.
        return this.verifyToken;
    }
}
