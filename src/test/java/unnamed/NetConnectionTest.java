/*
 * Runs PacketSink connections against a LoopbackPeer that reads and writes raw frames. The first
 * test enables compression and encryption from the connect callback, checks the bytes of each
 * outgoing frame, feeds back a compressed status response, and then sends a malformed frame that
 * must end the connection. The second plays the server side of a login handshake, including the
 * RSA key exchange. The third starts a full client against a closed port, with a watcher thread
 * that inspects the screen on the client's own task queue.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.DeflaterInputStream;
import java.util.zip.InflaterInputStream;

import javax.crypto.SecretKey;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** PacketSink's connection over loopback: its pipeline, and the login that the client runs on it. */
class NetConnectionTest {

    /** A frame of the uncompressed size, then the deflated packet. */
    private static ByteBuf compressed(ByteBuf packet) throws IOException {
        // The frame starts with the VarInt uncompressed size, and the inflating reader needs it to
        // check the frame against the threshold.
        ByteBuf frame = Unpooled.buffer();
        NetUtil.writeVarInt(packet.readableBytes(), frame);
        return frame.writeBytes(new DeflaterInputStream(new ByteBufInputStream(packet)).readAllBytes());
    }

    @Test
    void framesAreCompressedAtTheThresholdAndEncryptedBothWays() throws Exception {
        SecretKey key = CryptoUtil.generateAesKey();
        CompletableFuture<ServerStatus> status = new CompletableFuture<>();
        CompletableFuture<String> disconnect = new CompletableFuture<>();
        try (LoopbackPeer server = new LoopbackPeer()) {
            // Compression and encryption are set before either chat is sent, so both frames go out
            // encrypted, and the server must switch to the same key before it reads them.
            PacketSink sink = PacketSink.connect("127.0.0.1", server.port, connected -> {
                connected.setState(ConnectionState.STATUS);
                // With a threshold of 64, "hi" makes id 1 + length 1 + 2 bytes = 4, which is sent
                // uncompressed. The 200-character string makes 1 + 2 + 200 = 203, with 200 needing
                // a two-byte VarInt, which is deflated.
                connected.setCompressionThreshold(64);
                connected.enableEncryption(key);
                connected.send(new ChatPacket("hi"));
                connected.send(new ChatPacket("x".repeat(200)));
            });
            // The test expects this handler to receive the status response and, later, the
            // disconnect reason.
            sink.send(new StatusPacketHandler() {
                public void handleComponent(StatusResponsePacket packet) {
                    status.complete(packet.getComponent());
                }

                public void handleTimestamp(TimestampPacket packet) {
                }

                public void handlePacket(TextComponent2 reason) {
                    disconnect.complete(reason.getUnformattedText());
                }
            });
            server.accept();
            // The server decrypts with the key shared by both sides, so the reads below see plain
            // frames.
            server.encrypt(key);
            // below the threshold: data length 0, then id 0x02 and the string as is
            assertArrayEquals(new byte[] {0, 0x02, 2, 'h', 'i'}, ByteBufUtil.getBytes(server.read()));
            // at or above it: the uncompressed size, then the deflated id and string
            ByteBuf large = server.read();
            assertEquals(1 + 2 + 200, NetUtil.readVarInt(large));
            ByteBuf chat = Unpooled.wrappedBuffer(new InflaterInputStream(new ByteBufInputStream(large)).readAllBytes());
            assertEquals(0x02, NetUtil.readVarInt(chat));
            assertEquals("x".repeat(200), NetUtil.readUtf8(chat));
            // the other way: a deflated, encrypted status response reaches the listener as its packet
            ByteBuf response = LoopbackPeer.packet(0, "{\"description\":\"" + "m".repeat(80) + "\"}");
            server.sendFrame(compressed(response));
            assertEquals("m".repeat(80), status.get(5, TimeUnit.SECONDS).getServerDescription().getUnformattedText());
            // a frame that claims compression for a size below the threshold ends the connection
            server.sendFrame(compressed(Unpooled.wrappedBuffer(new byte[10])));
            // Waits up to 500 * 10 ms = 5 s for the connection to close.
            for (int i = 0; i < 500 && sink.isConnected(); i++) Thread.sleep(10);
            // The assertion expects the disconnect reason to have reached handlePacket once this
            // call returns.
            sink.flushQueue();
            assertTrue(disconnect.getNow("").contains("Badly compressed packet"), disconnect.getNow("none"));
        }
    }

    /** The login as the client runs it (LoginHandshake, then ClientLoginListener): encryption, then compression. */
    @Test
    void loginAnswersTheKeyExchangeThenTakesEncryptedCompressedPackets() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair rsa = generator.generateKeyPair();
        // The client must encrypt this token with the server's public key and send it back.
        byte[] token = {9, 8, 7, 6};
        UUID id = UUID.randomUUID();
        CompletableFuture<GameProfile> loggedIn = new CompletableFuture<>();
        try (LoopbackPeer server = new LoopbackPeer()) {
            LoginAttempt context = new LoginAttempt(new GameSession("Tester", id.toString(), "token"), loggedIn::complete);
            PacketSink.connect("127.0.0.1", server.port, new LoginHandshake(context, "127.0.0.1", server.port));
            server.accept();
            ByteBuf handshake = server.read();
            // the handshake (laid out as NetPacketCodecTest checks) ends in the next state
            assertEquals(ConnectionState.LOGIN.getId(), handshake.getByte(handshake.writerIndex() - 1));
            ByteBuf start = server.read();
            assertEquals(0, NetUtil.readVarInt(start));
            assertEquals("Tester", NetUtil.readUtf8(start));
            // encryption request: server id, public key, verify token; the answer holds both encrypted with the key
            server.send(LoopbackPeer.packet(1, "", rsa.getPublic().getEncoded(), token));
            ByteBuf response = server.read();
            assertEquals(1, NetUtil.readVarInt(response));
            // Both fields in the answer were encrypted with the RSA public key, so the private key
            // recovers the shared AES key and the original token.
            SecretKey key = CryptoUtil.decryptSecretKey(rsa.getPrivate(), NetUtil.readArray(response));
            assertArrayEquals(token, CryptoUtil.decrypt(rsa.getPrivate(), NetUtil.readArray(response)));
            // from here on all is encrypted with the shared key; set compression, then login success
            server.encrypt(key);
            // The compression packet (threshold 256) goes out uncompressed. Only after it does the
            // server add the data-length field, which the client then expects.
            server.send(LoopbackPeer.packet(3, 256));
            server.compression = true;
            server.send(LoopbackPeer.packet(2, id.toString(), "Tester"));
            // Waits up to 5 s for the client to report the profile it was logged in with.
            GameProfile profile = loggedIn.get(5, TimeUnit.SECONDS);
            assertEquals(id, profile.getId());
            assertEquals("Tester", profile.getName());
        }
    }

    /** Started as Main starts it, with --server to a closed port: the disconnected screen shows why, and leads back to the server list. */
    @Test
    void aFailedConnectOpensTheDisconnectedScreenWithTheReason(@TempDir Path dir) throws Exception {
        String arch = System.getProperty("os.arch");
        // The test is skipped on other architectures or without a display.
        Assumptions.assumeTrue(arch.equals("amd64") || arch.equals("x86_64"), "LWJGL's natives are x86-64 only");
        Assumptions.assumeTrue(System.getenv("DISPLAY") != null, "no display (run under xvfb-run)");
        int port;
        // Binding port 0 picks a free port, and closing it leaves a port nothing listens on.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Bootstrap.bootstrap();
        GameClient client = new GameClient(new GameSession("Tester", "0".repeat(32), "0"), dir.toFile(), "127.0.0.1", port);
        AtomicReference<BaseScreen> shown = new AtomicReference<>();
        AtomicReference<Object> connection = new AtomicReference<>();
        AtomicReference<BaseScreen> after = new AtomicReference<>();
        // The checks run inside scheduleTask so they execute on the client's thread. They poll
        // every 100 ms for up to 600 times (60 s), stop after one button press, and always end by
        // shutting the client down.
        Thread watcher = new Thread(() -> {
            for (int i = 0; i < 600 && after.get() == null; i++) {
                client.scheduleTask(() -> {
                    if (client.currentScreen instanceof GuiMessageScreen && after.get() == null) {
                        shown.set(client.currentScreen);
                        connection.set(client.getConnection());
                        client.currentScreen.actionPerformed(client.currentScreen.buttonList.get(0));
                        after.set(client.currentScreen);
                    }
                });
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                    break;
                }
            }
            client.shutdown();
        });
        watcher.setDaemon(true);
        watcher.start();
        // run blocks this thread until the watcher calls shutdown.
        client.run();
        watcher.interrupt();

        assertInstanceOf(GuiMessageScreen.class, shown.get(), "no disconnected screen");
        // The reason line is private, so it is read through reflection.
        Field reason = GuiMessageScreen.class.getDeclaredField("line2");
        reason.setAccessible(true);
        assertTrue(((String) reason.get(shown.get())).startsWith("Failed to connect"));
        // After a failed connect the client keeps no connection.
        assertNull(connection.get());
        assertInstanceOf(MultiplayerScreen.class, after.get());
    }
}
