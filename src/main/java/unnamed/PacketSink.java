/*
 * Drives one connection from two threads. The Netty event loop runs the pipeline, channelActive,
 * channelRead0 and the actual writes, while the client's thread calls send, calls processQueue
 * each tick while connected and calls flushQueue once the connection has closed. channel, state,
 * listener and disconnectReason are volatile so that both threads see changes. Incoming bytes pass
 * through timeout, crypt, splitter, compression and codec before they reach this handler, and
 * outgoing packets go through codec, compression, prepender and crypt. Sends made before the
 * channel is active wait in a queue that is drained on activation.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelException;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.DecoderException;
import io.netty.handler.codec.MessageToMessageCodec;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;
import io.netty.handler.timeout.ReadTimeoutHandler;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

import java.security.GeneralSecurityException;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Consumer;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The client's end of a server connection. Frames carry a VarInt length (the protobuf varint32 is
 * the same encoding); inside, a VarInt packet id of the current state and the packet. Compression
 * and AES/CFB8 encryption join the pipeline when the login asks for them. Received packets go to
 * the current listener through the executor the packet chooses for it.
 */
public class PacketSink extends SimpleChannelInboundHandler<BufferedPacket<?>> implements PacketListenerHolder {
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Lazily built once and shared, and its value is used as the EventLoopGroup of every
     * connection.
     */
    private static final LazyValue EVENT_LOOP = new ClientEventLoopFactory();
    /**
     * Upper bound on the uncompressed size that a compressed frame may declare.
     */
    private static final int MAX_PACKET_SIZE = 2097152;

    /**
     * Sends made before the channel opened.
     */
    private final Queue<RecyclableListenerTask> pending = new ConcurrentLinkedQueue<>();
    /**
     * May be null, in which case activation simply skips the callback.
     */
    private final Consumer<PacketSink> onConnected;
    /**
     * Null until channelActive, so isConnected, send and disconnect all treat a null channel as
     * not yet connected.
     */
    private volatile Channel channel;
    /**
     * Selects the packet id tables that PacketCodec uses in both directions; it is read again for
     * every packet.
     */
    private volatile ConnectionState state = ConnectionState.HANDSHAKING;
    /**
     * While null, incoming packets are dropped in channelRead0.
     */
    private volatile ClientPacketListener2 listener;
    /**
     * Set by a failed connect or by disconnect, and read once by flushQueue.
     */
    private volatile TextComponent2 disconnectReason;
    /**
     * Makes flushQueue report the disconnect only once; only flushQueue reads or sets it.
     */
    private boolean disconnectHandled;

    private PacketSink(Consumer<PacketSink> onConnected) {
        this.onConnected = onConnected;
    }

    /**
     * Opens a connection; onConnected runs on the connection's thread once the channel is active.
     */
    public static PacketSink connect(String host, int port, Consumer<PacketSink> onConnected) {
        // The sink exists before the bootstrap so that the initializer can place it, and its inner
        // codec, into the pipeline.
        PacketSink sink = new PacketSink(onConnected);
        new Bootstrap()
                .group((EventLoopGroup) EVENT_LOOP.get())
                .channel(NioSocketChannel.class)
                .handler(new ChannelInitializer<Channel>() {
                    @Override
                    protected void initChannel(Channel channel) {
                        try {
                            // Best effort: a transport that rejects the option throws
                            // ChannelException, and the connection goes ahead without it.
                            channel.config().setOption(ChannelOption.TCP_NODELAY, true);
                        } catch (ChannelException ignored) {
                        }
                        // The timeout handler raises a ReadTimeoutException after 30 seconds with
                        // nothing read, which reaches exceptionCaught. compression and crypt are
                        // added later, by name, relative to codec and splitter.
                        channel.pipeline()
                                .addLast("timeout", new ReadTimeoutHandler(30))
                                .addLast("splitter", new ProtobufVarint32FrameDecoder())
                                .addLast("prepender", new ProtobufVarint32LengthFieldPrepender())
                                .addLast("codec", sink.new PacketCodec())
                                .addLast("packet_handler", sink);
                    }
                })
                .connect(host, port)
                .addListener((ChannelFutureListener) future -> {
                    // A failed connect never activates a channel, so channel stays null; setting
                    // the reason is what lets flushQueue report it, because flushQueue skips a
                    // null channel with no reason.
                    if (!future.isSuccess()) {
                        sink.disconnectReason = new TextComponent("Failed to connect: " + future.cause());
                    }
                });
        return sink;
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        super.channelActive(ctx);
        // Stored before sendPending, whose loop stops as soon as isConnected turns false.
        channel = ctx.channel();
        setState(ConnectionState.HANDSHAKING);
        // Drains the packets queued by send before activation, in the order they were queued, on
        // this event-loop thread.
        sendPending();
        if (onConnected != null) onConnected.accept(this);
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) {
        disconnect(new TextComponent("End of stream"));
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        LOGGER.debug("Connection error", cause);
        // Logged only at debug level; the reason shown to the player carries the cause's text, and
        // the channel is closed.
        disconnect(new TextComponent("Internal Exception: " + cause));
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected void channelRead0(ChannelHandlerContext ctx, BufferedPacket<?> packet) {
        ClientPacketListener2 listener = this.listener;
        // Packets that arrive with no listener or after the channel has closed are dropped.
        if (listener == null || !channel.isOpen()) return;
        // Raw type, so dispatch accepts the listener without a wildcard capture getting in the
        // way.
        BufferedPacket raw = packet;
        // once handled, a packet gives back the buffers it holds (chunk data, plugin payloads)
        raw.executorFor(listener).execute(() -> {
            raw.dispatch(listener);
            raw.recycle();
        });
    }

    public void setState(ConnectionState state) {
        // Takes effect with the next packet encoded or decoded, since PacketCodec reads state for
        // each packet.
        this.state = state;
    }

    /**
     * Hands the packets received from now on to the given listener.
     */
    public void send(ClientPacketListener2 listener) {
        this.listener = listener;
    }

    @Override
    public ClientPacketListener2 getListener() {
        return listener;
    }

    public void send(BufferedPacket<?> packet) {
        send(packet, null);
    }

    /**
     * Sends on the connection's thread; before the channel opens the packet waits in a queue.
     */
    public void send(BufferedPacket<?> packet, GenericFutureListener<? extends Future<? super Void>> listener) {
        Channel channel = this.channel;
        // Before activation, or after close, the packet is queued; after close, flushQueue clears
        // the queue.
        if (channel == null || !channel.isOpen()) {
            pending.add(RecyclableListenerTask.obtain(this, packet, listener));
        } else if (channel.eventLoop().inEventLoop()) {
            // Already on the event loop, so the packet is written and flushed directly.
            ChannelFuture future = channel.writeAndFlush(packet);
            if (listener != null) future.addListener(listener);
            // Turns a failed write into exceptionCaught, which closes the connection with the
            // cause as its reason.
            future.addListener(ChannelFutureListener.FIRE_EXCEPTION_ON_FAILURE);
        } else {
            // From any other thread the write is handed to the event loop, so writes keep the
            // order in which they were made.
            channel.eventLoop().execute(RecyclableListenerTask.obtain(this, packet, listener));
        }
    }

    private void sendPending() {
        RecyclableListenerTask task;
        // isConnected is checked before each poll, so a channel that closes midway leaves the
        // remaining tasks in the queue.
        while (isConnected() && (task = pending.poll()) != null) {
            task.run();
        }
    }

    public void flush() {
        Channel channel = this.channel;
        if (channel != null) channel.flush();
    }

    public boolean isConnected() {
        Channel channel = this.channel;
        return channel != null && channel.isOpen();
    }

    /**
     * Closes the connection; the reason goes to the listener on the next flushQueue.
     */
    public void disconnect(TextComponent2 reason) {
        Channel channel = this.channel;
        if (channel != null && channel.isOpen()) {
            // The reason is only recorded while the channel is open, so once it has closed, later
            // calls change neither the reason nor the channel.
            disconnectReason = reason;
            channel.close();
        }
    }

    /**
     * Called each tick on the client's thread while the connection is open.
     */
    public void processQueue() {
        // Queued sends go first, then the listener's tick, then one flush that pushes out whatever
        // those steps wrote.
        sendPending();
        ClientPacketListener2 listener = this.listener;
        if (listener != null) listener.tick();
        flush();
    }

    /**
     * Called each tick on the client's thread once the connection is closed: tells the listener
     * why, once.
     */
    public void flushQueue() {
        // Returns early if the disconnect was already reported, if the connection is still open,
        // or if a connect is still in progress (no channel and no reason yet). A failed connect,
        // for example, has a null channel but a reason, so it passes.
        if (disconnectHandled || isConnected() || (channel == null && disconnectReason == null)) return;
        disconnectHandled = true;
        // Packets queued for a connection that has ended are discarded.
        pending.clear();
        ClientPacketListener2 listener = this.listener;
        if (listener != null) {
            TextComponent2 reason = disconnectReason;
            // Falls back to "Disconnected" when the channel closed without a recorded reason.
            listener.handlePacket(reason != null ? reason : new TextComponent("Disconnected"));
        }
    }

    /**
     * Compresses every later packet at or above the threshold; a negative threshold turns
     * compression off.
     */
    public void setCompressionThreshold(int threshold) {
        // Looked up by name, so repeated calls adjust the one codec instead of stacking more.
        CompressionCodec codec = (CompressionCodec) channel.pipeline().get("compression");
        if (threshold < 0) {
            if (codec != null) channel.pipeline().remove(codec);
        } else if (codec != null) {
            codec.threshold = threshold;
        } else {
            // Placed between the framing handlers and codec, so it works on the bytes of a whole
            // frame.
            channel.pipeline().addBefore("codec", "compression", new CompressionCodec(threshold));
        }
    }

    /**
     * Encrypts and decrypts everything after this point with the shared key (AES/CFB8, the key
     * as the IV).
     */
    public void enableEncryption(SecretKey key) {
        // Placed ahead of splitter, so the frame lengths are encrypted as well and every byte of
        // the stream passes through the cipher.
        channel.pipeline().addBefore("splitter", "crypt", new CipherCodec(key));
    }

    /**
     * Packet ids of the current state: clientbound packets in, serverbound packets out.
     */
    private final class PacketCodec extends MessageToMessageCodec<ByteBuf, BufferedPacket<?>> {
        @Override
        protected void encode(ChannelHandlerContext ctx, BufferedPacket<?> packet, List<Object> out) {
            // Uses the state current at the moment of encoding, not the one in effect when the
            // packet was sent.
            int id = state.getPacketId(PacketFlow.SERVERBOUND, packet);
            // a packet queued before a state change still goes out with its own state's id
            for (int i = 0; id < 0 && i < ConnectionState.values().length; i++) {
                id = ConnectionState.values()[i].getPacketId(PacketFlow.SERVERBOUND, packet);
            }
            // This failure fails the write's future, which reaches exceptionCaught through
            // FIRE_EXCEPTION_ON_FAILURE.
            if (id < 0) throw new IllegalStateException("Can't send " + packet.getClass().getName());
            ByteBuf buf = ctx.alloc().buffer();
            NetUtil.writeVarInt(id, buf);
            packet.write(buf);
            out.add(buf);
        }

        @Override
        protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) {
            // The frame begins with the packet id, for example a first byte of 0x05 for id 5, and
            // the rest is the packet.
            int id = NetUtil.readVarInt(in);
            BufferedPacket<?> packet = state.createPacket(PacketFlow.CLIENTBOUND, id);
            if (packet == null) throw new DecoderException("Bad packet id " + id + " in state " + state);
            packet.read(in);
            // Leftover bytes mean the packet's read did not match what the server wrote for that
            // id, so the frame is rejected rather than partly used.
            if (in.isReadable()) {
                throw new DecoderException("Packet " + state + "/" + id + " (" + packet.getClass().getSimpleName() + ") was larger than expected, found " + in.readableBytes() + " bytes extra");
            }
            packet.onAdded(ctx);
            out.add(packet);
        }
    }

    /**
     * Inside a frame: VarInt length of the uncompressed data (0 when sent as is), then the data,
     * zlib-deflated when a length is given.
     */
    private static final class CompressionCodec extends MessageToMessageCodec<ByteBuf, ByteBuf> {
        /**
         * One Deflater and one Inflater per connection, reused for every frame and reset after
         * each.
         */
        private final Deflater deflater = new Deflater();
        private final Inflater inflater = new Inflater();
        /**
         * Output buffer for deflate; a large packet simply takes more passes of the loop.
         */
        private final byte[] chunk = new byte[8192];
        /**
         * Package-visible and mutable so that setCompressionThreshold can change it without
         * rebuilding the codec.
         */
        int threshold;

        CompressionCodec(int threshold) {
            this.threshold = threshold;
        }

        @Override
        protected void encode(ChannelHandlerContext ctx, ByteBuf msg, List<Object> out) {
            int size = msg.readableBytes();
            ByteBuf buf = ctx.alloc().buffer();
            // With a threshold of 256, a 100-byte packet goes out as a VarInt 0 followed by its
            // 100 bytes, while a 300-byte packet goes out as VarInt 300 (0xAC 0x02) followed by
            // its deflated bytes.
            if (size < threshold) {
                NetUtil.writeVarInt(0, buf);
                buf.writeBytes(msg);
            } else {
                // Deflater takes a byte array, so the readable bytes are copied out first.
                byte[] data = new byte[size];
                msg.readBytes(data);
                NetUtil.writeVarInt(size, buf);
                deflater.setInput(data);
                deflater.finish();
                // finish() marks the end of the input, and the loop drains the compressed output
                // until the stream is complete.
                while (!deflater.finished()) {
                    buf.writeBytes(chunk, 0, deflater.deflate(chunk));
                }
                // Resets so that the next packet starts a fresh deflate stream.
                deflater.reset();
            }
            out.add(buf);
        }

        @Override
        protected void decode(ChannelHandlerContext ctx, ByteBuf msg, List<Object> out) throws DataFormatException {
            int size = NetUtil.readVarInt(msg);
            if (size == 0) {
                // MessageToMessageDecoder releases the input after decode, so handing the same
                // buffer on needs an extra reference.
                out.add(msg.retain());
                return;
            }
            // A declared size below the threshold should have been sent uncompressed with a 0
            // prefix.
            if (size < threshold) throw new DecoderException("Badly compressed packet - size of " + size + " is below server threshold of " + threshold);
            if (size > MAX_PACKET_SIZE) throw new DecoderException("Badly compressed packet - size of " + size + " is larger than protocol maximum of " + MAX_PACKET_SIZE);
            byte[] data = new byte[msg.readableBytes()];
            msg.readBytes(data);
            inflater.setInput(data);
            byte[] result = new byte[size];
            // Inflates into an array of exactly the declared size.
            inflater.inflate(result);
            inflater.reset();
            out.add(Unpooled.wrappedBuffer(result));
        }
    }

    private static final class CipherCodec extends MessageToMessageCodec<ByteBuf, ByteBuf> {
        /**
         * One cipher per direction, because CFB8 carries its state from one update to the next.
         * Each stream must therefore pass through in order and never be fed twice.
         */
        private final Cipher encrypt;
        private final Cipher decrypt;

        CipherCodec(SecretKey key) {
            try {
                encrypt = Cipher.getInstance("AES/CFB8/NoPadding");
                encrypt.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(key.getEncoded()));
                decrypt = Cipher.getInstance("AES/CFB8/NoPadding");
                decrypt.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(key.getEncoded()));
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        protected void encode(ChannelHandlerContext ctx, ByteBuf msg, List<Object> out) {
            out.add(Unpooled.wrappedBuffer(crypt(encrypt, msg)));
        }

        @Override
        protected void decode(ChannelHandlerContext ctx, ByteBuf msg, List<Object> out) {
            out.add(Unpooled.wrappedBuffer(crypt(decrypt, msg)));
        }

        private static byte[] crypt(Cipher cipher, ByteBuf msg) {
            byte[] data = new byte[msg.readableBytes()];
            msg.readBytes(data);
            byte[] result = cipher.update(data);
            // update may return null when it has no output, and an empty array keeps the wrapped
            // buffer valid.
            return result != null ? result : new byte[0];
        }
    }
}
