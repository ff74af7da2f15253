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
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * The server's end of loopback connections in the network tests, in plain blocking IO and written
 * from the protocol's rules alone (VarInt-length frames, a VarInt data length inside once compression
 * is on, AES/CFB8 with the key as IV), so that it checks the client's pipeline rather than shares it.
 */
final class LoopbackPeer implements AutoCloseable {
    private final ServerSocket server = new ServerSocket(0, 4, InetAddress.getLoopbackAddress());
    private Socket socket;
    private InputStream in;
    private OutputStream out;
    /** Negative while compression is off. */
    int threshold = -1;

    LoopbackPeer() throws IOException {
        server.setSoTimeout(5000);
    }

    int port() {
        return server.getLocalPort();
    }

    /** Takes the next connection, hanging up the one before. */
    void accept() throws IOException {
        if (socket != null) socket.close();
        socket = server.accept();
        socket.setSoTimeout(5000);
        in = socket.getInputStream();
        out = socket.getOutputStream();
    }

    void encrypt(SecretKey key) throws GeneralSecurityException {
        in = new CipherInputStream(in, cipher(Cipher.DECRYPT_MODE, key));
        out = new CipherOutputStream(out, cipher(Cipher.ENCRYPT_MODE, key));
    }

    private static Cipher cipher(int mode, SecretKey key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CFB8/NoPadding");
        cipher.init(mode, key, new IvParameterSpec(key.getEncoded()));
        return cipher;
    }

    /** Exactly so many bytes (readNBytes would wait on a CipherInputStream once it has them all). */
    byte[] readRaw(int length) throws IOException {
        byte[] bytes = new byte[length];
        for (int n = 0, read; n < length; n += read) {
            if ((read = in.read(bytes, n, length - n)) < 0) throw new EOFException();
        }
        return bytes;
    }

    /** One frame's content, as sent. */
    byte[] readFrame() throws IOException {
        int length = 0;
        for (int shift = 0, b = 0x80; (b & 0x80) != 0; shift += 7) {
            b = readRaw(1)[0];
            length |= (b & 0x7F) << shift;
        }
        return readRaw(length);
    }

    /** One packet: VarInt id, then its body (inflated when it came compressed). */
    ByteBuf read() throws IOException, DataFormatException {
        ByteBuf frame = Unpooled.wrappedBuffer(readFrame());
        int size = threshold < 0 ? 0 : NetUtil.readVarInt(frame);
        return size == 0 ? frame : Unpooled.wrappedBuffer(inflate(frame, size));
    }

    static byte[] inflate(ByteBuf deflated, int size) throws DataFormatException {
        Inflater inflater = new Inflater();
        inflater.setInput(ByteBufUtil.getBytes(deflated));
        byte[] data = new byte[size];
        if (inflater.inflate(data) != size || !inflater.finished()) throw new DataFormatException("not " + size + " bytes");
        return data;
    }

    static ByteBuf packet(int id) {
        ByteBuf buf = Unpooled.buffer();
        NetUtil.writeVarInt(id, buf);
        return buf;
    }

    /** Sends a packet uncompressed (with a data length of 0 once compression is on). */
    void send(ByteBuf packet) throws IOException {
        ByteBuf content = Unpooled.buffer();
        if (threshold >= 0) NetUtil.writeVarInt(0, content);
        sendFrame(content.writeBytes(packet));
    }

    void sendFrame(ByteBuf content) throws IOException {
        ByteBuf frame = Unpooled.buffer();
        NetUtil.writeVarInt(content.readableBytes(), frame);
        sendRaw(ByteBufUtil.getBytes(frame.writeBytes(content)));
    }

    void sendRaw(byte[] bytes) throws IOException {
        out.write(bytes);
        out.flush();
    }

    @Override
    public void close() throws IOException {
        if (socket != null) socket.close();
        server.close();
    }
}
