package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.zip.Deflater;

import javax.crypto.SecretKey;

import org.junit.jupiter.api.Test;

/**
 * PacketSink's pipeline over loopback: VarInt-length frames, compression from the threshold on,
 * AES/CFB8 in both directions.
 */
class NetPipelineTest {

    /** Records what the status listener receives. */
    static final class Recorder implements ChatPacketHandler {
        final CompletableFuture<ServerStatus> status = new CompletableFuture<>();
        final CompletableFuture<String> disconnect = new CompletableFuture<>();

        @Override
        public void handleComponent(ComponentPacket packet) {
            status.complete(packet.getComponent());
        }

        @Override
        public void handleTimestamp(TimestampPacket packet) {
        }

        @Override
        public void handlePacket(TextComponent2 reason) {
            disconnect.complete(reason.getUnformattedText());
        }
    }

    private static byte[] deflate(byte[] data) {
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        byte[] out = new byte[data.length + 64];
        return java.util.Arrays.copyOf(out, deflater.deflate(out));
    }

    @Test
    void framesAreCompressedAtTheThresholdAndEncryptedBothWays() throws Exception {
        SecretKey key = CryptoUtil.generateAesKey();
        Recorder recorder = new Recorder();
        try (LoopbackPeer server = new LoopbackPeer()) {
            PacketSink sink = PacketSink.connect("127.0.0.1", server.port(), connected -> {
                connected.setState(ConnectionState.STATUS);
                connected.setCompressionThreshold(64);
                connected.enableEncryption(key);
                connected.send(new ChatPacket("hi"));
                connected.send(new ChatPacket("x".repeat(200)));
            });
            sink.send(recorder);
            server.accept();
            server.encrypt(key);
            // below the threshold: data length 0, then id 0x02 and the string as is
            assertArrayEquals(new byte[] {0, 0x02, 2, 'h', 'i'}, server.readFrame());
            // at or above it: the uncompressed size, then the deflated id and string
            ByteBuf large = Unpooled.wrappedBuffer(server.readFrame());
            assertEquals(1 + 2 + 200, NetUtil.readVarInt(large));
            ByteBuf chat = Unpooled.wrappedBuffer(LoopbackPeer.inflate(large, 203));
            assertEquals(0x02, NetUtil.readVarInt(chat));
            assertEquals("x".repeat(200), NetUtil.readUtf8(chat));

            // the other way: a deflated, encrypted status response reaches the listener as its packet
            ByteBuf status = LoopbackPeer.packet(0);
            NetUtil.writeUtf8("{\"description\":{\"text\":\"" + "m".repeat(80) + "\"},\"players\":{\"max\":20,\"online\":3}}", status);
            byte[] data = new byte[status.readableBytes()];
            status.readBytes(data);
            ByteBuf frame = Unpooled.buffer();
            NetUtil.writeVarInt(data.length, frame);
            server.sendFrame(frame.writeBytes(deflate(data)));
            ServerStatus received = recorder.status.get(5, TimeUnit.SECONDS);
            assertEquals("m".repeat(80), received.getServerDescription().getUnformattedText());
            assertEquals(3, received.getPlayers().getOnlinePlayerCount());

            // a frame that claims compression for a size below the threshold ends the connection
            ByteBuf bad = Unpooled.buffer();
            NetUtil.writeVarInt(10, bad);
            server.sendFrame(bad.writeBytes(deflate(new byte[10])));
            for (int i = 0; i < 500 && sink.isConnected(); i++) Thread.sleep(10);
            sink.flushQueue();
            assertTrue(recorder.disconnect.getNow("").contains("Badly compressed packet"), recorder.disconnect.getNow("none"));
        }
    }

    /** A length prefix says how much follows; the bytes of one frame may come split across reads. */
    @Test
    void framesSplitAcrossReadsAreJoinedAndBadPacketsEndTheConnection() throws Exception {
        Recorder recorder = new Recorder();
        try (LoopbackPeer server = new LoopbackPeer()) {
            PacketSink sink = PacketSink.connect("127.0.0.1", server.port(), connected -> connected.setState(ConnectionState.STATUS));
            sink.send(recorder);
            server.accept();
            ByteBuf status = LoopbackPeer.packet(0);
            NetUtil.writeUtf8("{\"description\":\"split\"}", status);
            ByteBuf frame = Unpooled.buffer();
            NetUtil.writeVarInt(status.readableBytes(), frame);
            frame.writeBytes(status);
            byte[] bytes = new byte[frame.readableBytes()];
            frame.readBytes(bytes);
            server.sendRaw(java.util.Arrays.copyOf(bytes, 5));
            Thread.sleep(100);
            server.sendRaw(java.util.Arrays.copyOfRange(bytes, 5, bytes.length));
            assertEquals("split", recorder.status.get(5, TimeUnit.SECONDS).getServerDescription().getUnformattedText());

            // a status response (id 1 is the pong) with bytes left over is a fault of the sender
            ByteBuf pong = LoopbackPeer.packet(1).writeLong(7).writeByte(0);
            server.send(pong);
            for (int i = 0; i < 500 && sink.isConnected(); i++) Thread.sleep(10);
            sink.flushQueue();
            assertTrue(recorder.disconnect.getNow("").contains("larger than expected"), recorder.disconnect.getNow("none"));
        }
    }
}
