/*
 * Acts as the server end for one client connection at a time, on a free loopback port, using plain
 * blocking streams. accept takes the connection; read and next get VarInt-length frames; packet
 * builds content and send frames it, adding a 0 data length once compression is set. encrypt wraps
 * both streams in AES/CFB8 from then on, so it must be called at the point in the exchange where
 * the client starts encrypting. Accepts and reads time out after 5 seconds.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/** A server's end of loopback connections, in blocking IO from the protocol's rules alone (VarInt-length frames, AES/CFB8). */
final class LoopbackPeer implements AutoCloseable {
    /**
     * Port 0 lets the system choose a free port; the socket accepts on the loopback address only,
     * with a backlog of 4.
     */
    private final ServerSocket server = new ServerSocket(0, 4, InetAddress.getLoopbackAddress());
    final int port = server.getLocalPort();
    private Socket socket;
    private InputStream in;
    private OutputStream out;
    boolean compression; // once set, packets go out with a data length of 0 (uncompressed)

    LoopbackPeer() throws IOException {
        // An accept that waits more than 5 seconds throws SocketTimeoutException, which
        // JoinedClient retries.
        server.setSoTimeout(5000);
    }

    /** Takes the next connection, hanging up the one before. */
    void accept() throws IOException {
        if (socket != null) socket.close();
        socket = server.accept();
        // Reads also give up after 5 seconds, so a silent client fails the test instead of hanging
        // it.
        socket.setSoTimeout(5000);
        in = socket.getInputStream();
        out = socket.getOutputStream();
    }

    /** Takes the client's connection and logs it in, offline, as "Tester"; returns once the client has the profile. */
    void logIn(NetworkConnection connection) throws IOException, InterruptedException {
        accept();
        read(); // handshake
        read(); // login start
        send(packet(2, UUID.randomUUID().toString(), "Tester")); // login success
        // Polls for the profile up to 500 times at 10 ms, about 5 seconds, and returns either way.
        for (int i = 0; connection.getProfile() == null && i < 500; ++i) Thread.sleep(10L);
    }

    void encrypt(SecretKey key) throws GeneralSecurityException {
        // One cipher for each direction, both using the key's bytes as the IV, each keeping its
        // own stream state.
        Cipher[] ciphers = {Cipher.getInstance("AES/CFB8/NoPadding"), Cipher.getInstance("AES/CFB8/NoPadding")};
        ciphers[0].init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(key.getEncoded()));
        ciphers[1].init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(key.getEncoded()));
        in = new CipherInputStream(in, ciphers[0]);
        out = new CipherOutputStream(out, ciphers[1]);
    }

    /** Exactly so many bytes (readNBytes would wait on a CipherInputStream once it has them all). */
    byte[] readRaw(int length) throws IOException {
        byte[] bytes = new byte[length];
        for (int n = 0, read; n < length; n += read) {
            // read may return fewer bytes than asked for, so the loop keeps going until the array
            // is full; end of stream throws EOFException.
            if ((read = in.read(bytes, n, length - n)) < 0) throw new EOFException();
        }
        return bytes;
    }

    /** One frame's content: before compression, a VarInt packet id and the packet. */
    ByteBuf read() throws IOException {
        int length = 0;
        // A VarInt, low 7 bits first, continuing while the high bit is set; b starts at 0x80 only
        // to enter the loop. The bytes 0xAC 0x02 give 44 + (2 << 7) = 300.
        for (int shift = 0, b = 0x80; (b & 0x80) != 0; shift += 7) {
            b = readRaw(1)[0];
            length |= (b & 0x7F) << shift;
        }
        return Unpooled.wrappedBuffer(readRaw(length));
    }

    /** The next frame the client sends with the given packet id, its id read. */
    ByteBuf next(int id) throws IOException {
        while (true) {
            ByteBuf frame = read();
            // Frames with any other id are read and thrown away.
            if (NetUtil.readVarInt(frame) == id) return frame;
        }
    }

    /** VarInt id, then the fields: strings as UTF-8, byte arrays and ints as VarInt-led, longs as 8 bytes. */
    static ByteBuf packet(int id, Object... fields) {
        ByteBuf buf = Unpooled.buffer();
        NetUtil.writeVarInt(id, buf);
        for (Object field : fields) {
            if (field instanceof String text) NetUtil.writeUtf8(text, buf);
            if (field instanceof byte[] bytes) NetUtil.writeArray(bytes, buf);
            if (field instanceof Integer value) NetUtil.writeVarInt(value, buf);
            // A field of any other type writes nothing.
            if (field instanceof Long value) buf.writeLong(value);
        }
        return buf;
    }

    /** Connects the client and logs it in as logIn(connection) does. */
    NetworkConnection logIn(GameClient client) throws Exception {
        // Opens the client's connection to this peer's port, then does the handshake and login
        // above.
        NetworkConnection connection = NetworkConnection.connect(client, "127.0.0.1", port);
        logIn(connection);
        return connection;
    }

    void send(ByteBuf packet) throws IOException {
        // With compression set, a data length of 0 comes before the packet, which marks it as not
        // compressed.
        sendFrame(Unpooled.buffer().writeBytes(compression ? new byte[] {0} : new byte[0]).writeBytes(packet));
    }

    void sendFrame(ByteBuf content) throws IOException {
        ByteBuf frame = Unpooled.buffer();
        // The frame is the content's length as a VarInt, followed by the content.
        NetUtil.writeVarInt(content.readableBytes(), frame);
        sendRaw(frame.writeBytes(content));
    }

    void sendRaw(ByteBuf bytes) throws IOException {
        // Flushed on every write, so the client gets each frame at once.
        out.write(ByteBufUtil.getBytes(bytes));
        out.flush();
    }

    @Override
    public void close() throws IOException {
        // The current connection is closed first, then the listening socket.
        if (socket != null) socket.close();
        server.close();
    }
}
