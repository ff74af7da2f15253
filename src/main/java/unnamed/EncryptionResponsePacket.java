/*
 * Carries the shared secret and verify token of a login encryption response as two byte arrays.
 * When built for sending, both are encrypted with the given public key; when read, they are taken
 * raw from the buffer.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

import java.security.PublicKey;

import javax.crypto.SecretKey;

public final class EncryptionResponsePacket implements BufferedPacket {
    private byte[] sharedSecret;
    private byte[] verifyToken;

    public EncryptionResponsePacket() {
        // Empty arrays keep both fields non-null until read replaces them.
        this.sharedSecret = new byte[0];
        this.verifyToken = new byte[0];
    }

    public EncryptionResponsePacket(byte[] sharedSecret, PublicKey key, byte[] verifyToken) {
        this.sharedSecret = CryptoUtil.encrypt(key, sharedSecret);
        this.verifyToken = CryptoUtil.encrypt(key, verifyToken);
    }

    public EncryptionResponsePacket(SecretKey sharedSecret, PublicKey key, byte[] verifyToken) {
        // The key's encoded bytes serve as the secret.
        this.sharedSecret = CryptoUtil.encrypt(key, sharedSecret.getEncoded());
        this.verifyToken = CryptoUtil.encrypt(key, verifyToken);
    }

    @Override
    public void read(ByteBuf buf) {
        // Read order must match write: secret first, then token.
        sharedSecret = NetUtil.readArray(buf);
        verifyToken = NetUtil.readArray(buf);
    }

    @Override
    public void write(ByteBuf buf) {
        NetUtil.writeArray(sharedSecret, buf);
        NetUtil.writeArray(verifyToken, buf);
    }

    @Override
    public void handle(LoginPacketListener listener) {
        listener.handle(this);
    }
}
