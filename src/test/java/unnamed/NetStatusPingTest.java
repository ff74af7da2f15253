package unnamed;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import standin.server.StandInServer;

/** The server list's ping (StatusQuerySession) over loopback: the result lands in the list's entry. */
class NetStatusPingTest {

    private static void tickUntil(StatusQuerySession session, java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            session.tick();
            Thread.sleep(10);
        }
    }

    private static boolean isListening(int port) {
        try (Socket probe = new Socket(InetAddress.getLoopbackAddress(), port)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Test
    void statusAndPingFromTheStandInServerReachTheServerEntry() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Path scenario = Files.createTempFile("scenario", ".txt");
        scenario.toFile().deleteOnExit();
        String[] args = {"--port", String.valueOf(port), "--scenario", scenario.toString(), "--motd", "Hello", "--max-players", "7"};
        Thread server = new Thread(() -> assertDoesNotThrow(() -> StandInServer.main(args)));
        server.setDaemon(true);
        server.start();
        // the server bootstraps the game's registries before it listens
        for (int i = 0; i < 300 && !isListening(port); i++) Thread.sleep(100);
        StatusQuerySession session = new StatusQuerySession();
        PingResponse entry = new PingResponse("127.0.0.1:" + port);
        long start = System.currentTimeMillis();
        session.ping(entry);
        tickUntil(session, () -> entry.ping >= 0);
        assertEquals("Hello" + ChatFormatting.RESET, entry.statusText);
        assertEquals("stand-in", entry.version);
        assertEquals(ChatFormatting.GRAY + "0" + ChatFormatting.DARK_GRAY + "/" + ChatFormatting.GRAY + "7", entry.playerCount);
        assertTrue(entry.ping >= 0 && entry.ping <= System.currentTimeMillis() - start, "round trip " + entry.ping);
    }

    /** A description may be any text component, a translation as well as plain text. */
    @Test
    void aTranslatedDescriptionIsRead() {
        ByteBuf json = Unpooled.buffer();
        NetUtil.writeUtf8("{\"description\":{\"translate\":\"motd.unknown\"}}", json);
        StatusResponsePacket packet = new StatusResponsePacket();
        packet.read(json);
        assertEquals("motd.unknown", packet.getComponent().getServerDescription().getUnformattedText());
    }

    /** A server that closes without a status answer gets the legacy ping, whose kick message is parsed. */
    @Test
    void aServerThatDoesNotAnswerGetsTheLegacyPing() throws Exception {
        StatusQuerySession session = new StatusQuerySession();
        try (LoopbackPeer server = new LoopbackPeer()) {
            PingResponse entry = new PingResponse("127.0.0.1:" + server.port);
            session.ping(entry);
            server.accept();
            server.read();
            server.read();
            // the second accept hangs up the first connection; the ticks on another thread notice
            Thread ticker = new Thread(() -> assertDoesNotThrow(() -> tickUntil(session, () -> entry.playerCount != null)));
            ticker.start();
            server.accept();
            // 0xFE 0x01, then the plugin message 0xFA "MC|PingHost" (UTF-16) with protocol 127, host and port
            ByteBuf ping = Unpooled.wrappedBuffer(server.readRaw(3 + 2 + 22 + 2 + 7 + 2 * 9));
            assertEquals(0xFE01FA, ping.readUnsignedMedium());
            assertEquals(server.port, ping.getInt(ping.writerIndex() - 4));
            String kick = "\u00a71\u0000127\u0000old\u0000Legacy motd\u00005\u000010";
            ByteBuf reply = Unpooled.buffer().writeByte(0xFF).writeShort(kick.length());
            reply.writeCharSequence(kick, StandardCharsets.UTF_16BE);
            server.sendRaw(reply);
            ticker.join(6000);
            assertEquals("old", entry.version);
            assertEquals("Legacy motd", entry.statusText);
            assertEquals(ChatFormatting.GRAY + "5" + ChatFormatting.DARK_GRAY + "/" + ChatFormatting.GRAY + "10", entry.playerCount);
            assertEquals(-1, entry.ping);
        }
    }

    /** A closed port: the status connect fails, then the legacy one, and the entry ends as cannot connect. */
    @Test
    void anUnreachableServerEndsAsCannotConnect() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Field language = LanguageHelper.class.getDeclaredField("language");
        language.setAccessible(true);
        Object before = language.get(null);
        LanguageHelper.setLanguage(new PatternHolder());
        try {
            StatusQuerySession session = new StatusQuerySession();
            PingResponse entry = new PingResponse("127.0.0.1:" + port);
            entry.ping = -2L; // pinging, as the list entry marks it
            session.ping(entry);
            tickUntil(session, () -> entry.ping != -2L);
            assertEquals(-1, entry.ping);
            assertEquals(ChatFormatting.DARK_RED + "multiplayer.status.cannot_connect", entry.statusText);
        } finally {
            language.set(null, before);
        }
    }
}
