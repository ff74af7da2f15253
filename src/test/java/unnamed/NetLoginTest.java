package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.authlib.GameProfile;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.crypto.SecretKey;

import org.junit.jupiter.api.Test;

/**
 * The login as the client runs it (LoginHandshake, then NetworkEncryptor) against a loopback
 * server that asks for encryption and compression.
 */
class NetLoginTest {

    @Test
    void loginAnswersTheKeyExchangeThenTakesEncryptedCompressedPackets() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair rsa = generator.generateKeyPair();
        byte[] token = {9, 8, 7, 6};
        UUID id = UUID.randomUUID();
        CompletableFuture<GameProfile> loggedIn = new CompletableFuture<>();
        try (LoopbackPeer server = new LoopbackPeer()) {
            GameSession session = new GameSession("Tester", id.toString(), "token");
            PacketSink.connect("127.0.0.1", server.port(),
                    new LoginHandshake(new LoginScreenContext(session, loggedIn::complete), "127.0.0.1", server.port()));
            server.accept();
            ByteBuf handshake = server.read();
            assertEquals(0, NetUtil.readVarInt(handshake));
            assertEquals(340, NetUtil.readVarInt(handshake));
            assertEquals("127.0.0.1", NetUtil.readUtf8(handshake));
            assertEquals(server.port(), handshake.readUnsignedShort());
            assertEquals(ConnectionState.LOGIN.getId(), NetUtil.readVarInt(handshake));
            ByteBuf start = server.read();
            assertEquals(0, NetUtil.readVarInt(start));
            assertEquals("Tester", NetUtil.readUtf8(start));

            // encryption request: server id, public key, verify token
            ByteBuf request = LoopbackPeer.packet(1);
            NetUtil.writeUtf8("", request);
            NetUtil.writeArray(rsa.getPublic().getEncoded(), request);
            NetUtil.writeArray(token, request);
            server.send(request);
            ByteBuf response = server.read();
            assertEquals(1, NetUtil.readVarInt(response));
            SecretKey key = CryptoUtil.decryptSecretKey(rsa.getPrivate(), NetUtil.readArray(response));
            assertArrayEquals(token, CryptoUtil.decrypt(rsa.getPrivate(), NetUtil.readArray(response)));
            assertEquals(16, key.getEncoded().length);

            // from here on everything is encrypted with the shared key; then compression from 256 bytes
            server.encrypt(key);
            ByteBuf compression = LoopbackPeer.packet(3);
            NetUtil.writeVarInt(256, compression);
            server.send(compression);
            server.threshold = 256;
            ByteBuf success = LoopbackPeer.packet(2);
            NetUtil.writeUtf8(id.toString(), success);
            NetUtil.writeUtf8("Tester", success);
            server.send(success);
            GameProfile profile = loggedIn.get(5, TimeUnit.SECONDS);
            assertEquals(id, profile.getId());
            assertEquals("Tester", profile.getName());
        }
    }
}
