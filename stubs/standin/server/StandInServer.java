// A stand-in for the game's server, written from this project's packet classes: it plays a scenario to the client on the loopback address.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;

import dev.xdark.feder.NetUtil;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.MessageToMessageCodec;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;
import io.netty.util.concurrent.ScheduledFuture;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.BaseItem;
import unnamed.Block2;
import unnamed.Bootstrap;
import unnamed.BufferedPacket;
import unnamed.StatusResponsePacket;
import unnamed.ConnectionState;
import unnamed.DataEntry;
import unnamed.DataManager;
import unnamed.Entity2;
import unnamed.EntityDataSerializers;
import unnamed.HandshakePacket;
import unnamed.ItemStack2;
import unnamed.LoginStartPacket;
import unnamed.LoginSuccessPacket;
import unnamed.MutableBlockState;
import unnamed.PacketBuffer;
import unnamed.PacketFlow;
import unnamed.PalettedContainer;
import unnamed.PingPacket3;
import unnamed.PingRequestPacket;
import unnamed.BaseBlock;
import unnamed.TextComponentJsonSerializer;
import unnamed.TeleportConfirmPacket;
import unnamed.TextComponent2;
import unnamed.TimestampPacket;
import unnamed.ServerKeepAlivePacket;
import unnamed.World2;

/**
 * Usage: {@code StandInServer --port N --scenario FILE [--motd TEXT] [--max-players N] [--compression N]}.
 * Answers the server list's status request and ping; logs a client in offline mode (with compression
 * from the given threshold on, when one is given); then sends the scenario's packets in order and
 * sends a keep-alive every 10 seconds. Every packet the client sends is logged, one line each.
 * <p>
 * Scenario lines: {@code ClassName {"field":value,...}} is one clientbound play packet, its fields set
 * from the JSON and encoded by its own write; {@code sleep MILLIS} pauses before the next packet;
 * blank lines and lines starting with # are skipped. Field values are JSON as Gson reads them
 * (enums by constant name, UUIDs as strings, lists as arrays), and a few of the game's types in
 * simpler forms: a text component as its chat JSON, an item stack as
 * {@code {"item":"name","count":n,"damage":n}} ({@code {}} is the empty slot), an entity data
 * manager as the name of the project's entity class whose default data it carries, and a chunk
 * column's data as {@code {"layers":{"0":"bedrock","1-3":"dirt"},"biome":1}}, and a plugin message's
 * data of one string (the brand) as that string.
 */
public final class StandInServer {
    private static final int KEEP_ALIVE_SECONDS = 10;

    private static final Gson GSON = new GsonBuilder()
            .registerTypeHierarchyAdapter(TextComponent2.class, (JsonDeserializer<TextComponent2>) (json, type, context) ->
                    TextComponentJsonSerializer.fromJson(json.toString()))
            .registerTypeAdapter(ItemStack2.class, (JsonDeserializer<ItemStack2>) (json, type, context) ->
                    itemStack(json.getAsJsonObject()))
            .registerTypeAdapter(DataManager.class, (JsonDeserializer<DataManager>) (json, type, context) ->
                    dataManager(json.getAsString()))
            .registerTypeHierarchyAdapter(ByteBuf.class, (JsonDeserializer<ByteBuf>) (json, type, context) ->
                    json.isJsonPrimitive() ? payload(json.getAsString()) : column(json.getAsJsonObject()))
            .create();

    private final List<Step> scenario;
    private final String motd;
    private final int maxPlayers;
    private final int compression;
    private final AtomicInteger playing = new AtomicInteger();

    private StandInServer(List<Step> scenario, String motd, int maxPlayers, int compression) {
        this.scenario = scenario;
        this.motd = motd;
        this.maxPlayers = maxPlayers;
        this.compression = compression;
    }

    public static void main(String[] args) throws Exception {
        int port = -1;
        String scenarioFile = null;
        String motd = "Stand-in server";
        int maxPlayers = 20;
        // Compression stays off (-1) unless --compression is given, whereas a vanilla Minecraft
        // server compresses packets from 256 bytes on by default.
        int compression = -1;
        for (int i = 0; i + 1 < args.length; i += 2) {
            String value = args[i + 1];
            switch (args[i]) {
                case "--port" -> port = Integer.parseInt(value);
                case "--scenario" -> scenarioFile = value;
                case "--motd" -> motd = value;
                case "--max-players" -> maxPlayers = Integer.parseInt(value);
                case "--compression" -> compression = Integer.parseInt(value);
                default -> System.err.println("Unknown argument: " + args[i]);
            }
        }
        if (port < 0 || scenarioFile == null) {
            System.err.println("Usage: StandInServer --port N --scenario FILE [--motd TEXT] [--max-players N] [--compression N]");
            System.exit(2);
        }

        // the packets' fields name blocks, items and entities: the registries must be filled first
        Bootstrap.bootstrap();
        Bootstrap.awaitBootstrap();
        List<Step> scenario = readScenario(Path.of(scenarioFile));
        StandInServer server = new StandInServer(scenario, motd, maxPlayers, compression);

        EventLoopGroup group = new NioEventLoopGroup(1);
        try {
            Channel channel = new ServerBootstrap()
                    .group(group)
                    .channel(NioServerSocketChannel.class)
                    .childOption(ChannelOption.TCP_NODELAY, true)
                    .childHandler(new ChannelInitializer<Channel>() {
                        @Override
                        protected void initChannel(Channel channel) {
                            Connection connection = server.new Connection();
                            // The pipeline holds only framing, the codec and the handler. A
                            // vanilla Minecraft server's pipeline also has a read timeout, which
                            // closes a connection that is silent for 30 seconds, and a handler for
                            // the legacy server-list ping. Neither is here.
                            channel.pipeline()
                                    .addLast("splitter", new ProtobufVarint32FrameDecoder())
                                    .addLast("prepender", new ProtobufVarint32LengthFieldPrepender())
                                    .addLast("codec", connection.new Codec())
                                    .addLast("packet_handler", connection);
                        }
                    })
                    .bind(InetAddress.getLoopbackAddress(), port)
                    .sync()
                    .channel();
            log("Listening on " + channel.localAddress() + " with " + scenario.size() + " scenario packets");
            channel.closeFuture().sync();
        } finally {
            group.shutdownGracefully();
        }
    }

    /**
     * One scenario packet and the pause before it.
     */
    private record Step(long pauseMillis, String className, JsonObject fields, int line) {
        BufferedPacket<?> build() {
            try {
                BufferedPacket<?> packet = create(className, fields);
                if (ConnectionState.PLAY.getPacketId(PacketFlow.CLIENTBOUND, packet) < 0) {
                    throw new IllegalArgumentException(className + " is not a clientbound play packet");
                }
                return packet;
            } catch (ReflectiveOperationException | RuntimeException e) {
                throw new IllegalArgumentException("Scenario line " + line + ": " + e, e);
            }
        }
    }

    private static List<Step> readScenario(Path file) throws IOException {
        List<Step> steps = new ArrayList<>();
        long pause = 0;
        int number = 0;
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            number++;
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#")) continue;
            int space = line.indexOf(' ');
            String head = space < 0 ? line : line.substring(0, space);
            String rest = space < 0 ? "" : line.substring(space + 1).strip();
            if (head.equals("sleep")) {
                pause += Long.parseLong(rest);
                continue;
            }
            JsonObject fields = rest.isEmpty() ? new JsonObject() : JsonParser.parseString(rest).getAsJsonObject();
            Step step = new Step(pause, head, fields, number);
            // built once here so that a bad line stops the start, not a client's join
            step.build();
            steps.add(step);
            pause = 0;
        }
        return steps;
    }

    /**
     * A packet made by its no-argument constructor, each listed field set by reflection.
     */
    private static BufferedPacket<?> create(String className, JsonObject fields) throws ReflectiveOperationException {
        Constructor<?> constructor = Class.forName("unnamed." + className).getDeclaredConstructor();
        constructor.setAccessible(true);
        BufferedPacket<?> packet = (BufferedPacket<?>) constructor.newInstance();
        for (Map.Entry<String, JsonElement> entry : fields.entrySet()) {
            Field field = field(packet.getClass(), entry.getKey());
            field.set(packet, GSON.fromJson(entry.getValue(), field.getGenericType()));
        }
        return packet;
    }

    private static <T> T create(Class<T> type, String fieldName, Object value) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T packet = constructor.newInstance();
            field(type, fieldName).set(packet, value);
            return packet;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals(name) && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        throw new NoSuchFieldException(type.getSimpleName() + " has no field " + name + "; its fields: " + fieldNames(type));
    }

    private static List<String> fieldNames(Class<?> type) {
        List<String> names = new ArrayList<>();
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) names.add(field.getName());
            }
        }
        return names;
    }

    private static ItemStack2 itemStack(JsonObject json) {
        if (!json.has("item")) return ItemStack2.EMPTY;
        String name = json.get("item").getAsString();
        BaseItem item = BaseItem.getByName(name);
        if (item == null) throw new JsonParseException("Unknown item " + name);
        int count = json.has("count") ? json.get("count").getAsInt() : 1;
        int damage = json.has("damage") ? json.get("damage").getAsInt() : 0;
        return new ItemStack2(item, count, damage);
    }

    /**
     * The data an entity of the named project class starts with (made without a world).
     */
    private static DataManager dataManager(String entityClass) {
        try {
            Constructor<?> constructor = Class.forName("unnamed." + entityClass).getConstructor(World2.class);
            Entity2 entity = (Entity2) constructor.newInstance((Object) null);
            // only the entries a server has: the client-side ones (ids 250-252) have no network serializer
            DataManager sent = new DataManager(entity);
            for (DataEntry entry : entity.getDataManager().copyAll()) {
                if (EntityDataSerializers.getId(entry.getKey().getSerializerType()) >= 0) sent.register2(entry.getKey(), entry.getValue());
            }
            return sent;
        } catch (ReflectiveOperationException e) {
            throw new JsonParseException("No entity " + entityClass + ": " + e, e);
        }
    }

    /**
     * A chunk column's data as the chunk packet carries it: for each section that has blocks, its
     * block states (the palette's own write), block light (dark) and sky light (full), in height
     * order; then 256 biome ids. Each layer is filled across the chunk with one block; the packet's
     * bitMask must name the sections used (bit n for heights 16n to 16n+15) and the world must
     * have sky light.
     */
    private static ByteBuf column(JsonObject json) {
        PalettedContainer[] sections = new PalettedContainer[16];
        for (Map.Entry<String, JsonElement> layer : json.getAsJsonObject("layers").entrySet()) {
            String[] range = layer.getKey().split("-");
            int from = Integer.parseInt(range[0].strip());
            int to = Integer.parseInt(range[range.length - 1].strip());
            String name = layer.getValue().getAsString();
            Block2 block = BaseBlock.getBlockFromName(name);
            if (block == null) throw new JsonParseException("Unknown block " + name);
            MutableBlockState state = block.getDefaultState();
            for (int y = from; y <= to; y++) {
                if (sections[y >> 4] == null) sections[y >> 4] = new PalettedContainer();
                for (int z = 0; z < 16; z++) {
                    for (int x = 0; x < 16; x++) {
                        sections[y >> 4].set(x, y & 15, z, state);
                    }
                }
            }
        }
        PacketBuffer out = new PacketBuffer(Unpooled.buffer());
        byte[] dark = new byte[2048];
        byte[] bright = new byte[2048];
        Arrays.fill(bright, (byte) 0xFF);
        for (PalettedContainer section : sections) {
            if (section == null) continue;
            section.write(out);
            out.writeBytes(dark);
            out.writeBytes(bright);
        }
        byte[] biomes = new byte[256];
        Arrays.fill(biomes, (byte) (json.has("biome") ? json.get("biome").getAsInt() : 1));
        out.writeBytes(biomes);
        return out;
    }

    private static ByteBuf payload(String text) {
        PacketBuffer out = new PacketBuffer(Unpooled.buffer());
        NetUtil.writeUtf8(text, out);
        return out;
    }

    /**
     * {@code ClassName {field=value, ...}} of a received packet, its fields read by reflection.
     */
    private static String describe(Object packet) {
        return packet.getClass().getSimpleName() + " " + fields(packet, 0);
    }

    private static String fields(Object object, int depth) {
        StringJoiner joiner = new StringJoiner(", ", "{", "}");
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) continue;
                try {
                    field.setAccessible(true);
                    joiner.add(field.getName() + "=" + value(field.get(object), depth));
                } catch (ReflectiveOperationException | RuntimeException e) {
                    joiner.add(field.getName() + "=?");
                }
            }
        }
        return joiner.toString();
    }

    private static String value(Object value, int depth) {
        if (value == null) return "null";
        if (value instanceof CharSequence) return "\"" + value + "\"";
        if (value instanceof ByteBuf buf) return buf.readableBytes() + " bytes";
        if (value.getClass().isArray()) {
            StringJoiner joiner = new StringJoiner(", ", "[", "]");
            for (int i = 0; i < Array.getLength(value); i++) joiner.add(value(Array.get(value, i), depth + 1));
            return joiner.toString();
        }
        if (value instanceof Collection<?> collection) {
            StringJoiner joiner = new StringJoiner(", ", "[", "]");
            for (Object element : collection) joiner.add(value(element, depth + 1));
            return joiner.toString();
        }
        Class<?> type = value.getClass();
        // the project's own value objects (positions, item stacks, ...) are shown by their fields
        if (depth < 2 && !type.isEnum() && type.getName().startsWith("unnamed.") && !ownsToString(type)) {
            return type.getSimpleName() + " " + fields(value, depth + 1);
        }
        return String.valueOf(value);
    }

    private static boolean ownsToString(Class<?> type) {
        try {
            return type.getMethod("toString").getDeclaringClass() != Object.class;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    private static void log(String message) {
        System.out.println(LocalTime.now() + " " + message);
    }

    /**
     * PacketSink's own compression step: a private nested class of the client's connection, made
     * here through reflection so that both ends share one copy.
     */
    private static ChannelHandler compressionCodec(int threshold) throws ReflectiveOperationException {
        Constructor<?> constructor = Class.forName("unnamed.PacketSink$CompressionCodec").getDeclaredConstructor(int.class);
        constructor.setAccessible(true);
        return (ChannelHandler) constructor.newInstance(threshold);
    }

    private String statusJson() {
        JsonObject description = new JsonObject();
        description.addProperty("text", motd);
        JsonObject players = new JsonObject();
        players.addProperty("max", maxPlayers);
        players.addProperty("online", playing.get());
        JsonObject version = new JsonObject();
        version.addProperty("name", "stand-in");
        version.addProperty("protocol", 340);
        JsonObject status = new JsonObject();
        status.add("description", description);
        status.add("players", players);
        status.add("version", version);
        return status.toString();
    }

    /**
     * One client's connection, from its handshake to its leaving.
     */
    private final class Connection extends SimpleChannelInboundHandler<BufferedPacket<?>> {
        private volatile ConnectionState state = ConnectionState.HANDSHAKING;
        private String name;
        private ScheduledFuture<?> keepAlive;

        @Override
        public void channelActive(ChannelHandlerContext ctx) throws Exception {
            super.channelActive(ctx);
            log("Connection from " + ctx.channel().remoteAddress());
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            if (keepAlive != null) keepAlive.cancel(false);
            if (state == ConnectionState.PLAY) playing.decrementAndGet();
            log((name != null ? name : ctx.channel().remoteAddress()) + " left");
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            log("Connection error: " + cause);
            ctx.close();
        }

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, BufferedPacket<?> packet) throws Exception {
            log("<- " + describe(packet));
            // Play-state packets from the client are only logged and nothing here answers them,
            // unlike a vanilla Minecraft server, which acts on movement, chat, teleport
            // confirmations and the rest.
            if (packet instanceof HandshakePacket handshake) {
                // The handshake's protocol version is never checked, so a client of any protocol
                // goes on. A vanilla Minecraft server turns such a login away with an
                // outdated-client or outdated-server message.
                state = handshake.getNextState();
                if (state == null) ctx.close();
            } else if (packet instanceof PingRequestPacket) {
                // A status request is answered every time it comes. A vanilla Minecraft server
                // answers it once per connection and closes the connection on a second one.
                StatusResponsePacket status = new StatusResponsePacket();
                // the status JSON goes through the packet's own read, then its write
                ByteBuf json = Unpooled.buffer();
                NetUtil.writeUtf8(statusJson(), json);
                status.read(json);
                ctx.writeAndFlush(status).addListener(ChannelFutureListener.FIRE_EXCEPTION_ON_FAILURE);
            } else if (packet instanceof PingPacket3 ping) {
                ctx.writeAndFlush(create(TimestampPacket.class, "value", ping.getValue())).addListener(ChannelFutureListener.CLOSE);
            } else if (packet instanceof LoginStartPacket login) {
                // Every login is let in, even beyond max-players, which only shows in the status
                // reply. A vanilla Minecraft server refuses a login when it is full.
                logIn(ctx, login.getProfile().getName());
            }
        }

        private void logIn(ChannelHandlerContext ctx, String name) throws ReflectiveOperationException {
            this.name = name;
            if (compression >= 0) {
                // the set-compression packet itself still goes out uncompressed
                ctx.writeAndFlush(create(TeleportConfirmPacket.class, "teleportId", compression)).addListener(ChannelFutureListener.FIRE_EXCEPTION_ON_FAILURE);
                ctx.pipeline().addBefore("codec", "compression", compressionCodec(compression));
            }
            // offline mode: the id comes from the name, as the client's own offline session makes it
            UUID id = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
            ctx.writeAndFlush(create(LoginSuccessPacket.class, "profile", new GameProfile(id, name))).addListener(ChannelFutureListener.FIRE_EXCEPTION_ON_FAILURE);
            state = ConnectionState.PLAY;
            playing.incrementAndGet();
            log(name + " logged in");
            // Replies to these keep-alives are never checked, so a client that stops answering is
            // kept. A vanilla Minecraft server drops a client that leaves a keep-alive unanswered.
            keepAlive = ctx.executor().scheduleAtFixedRate(
                    () -> ctx.writeAndFlush(create(ServerKeepAlivePacket.class, "worldTime", System.currentTimeMillis()))
                            .addListener(ChannelFutureListener.FIRE_EXCEPTION_ON_FAILURE),
                    KEEP_ALIVE_SECONDS, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS);
            play(ctx, 0, false);
        }

        /**
         * Sends the scenario from the given step until the next pause, which schedules the rest.
         */
        private void play(ChannelHandlerContext ctx, int index, boolean paused) {
            for (; index < scenario.size() && ctx.channel().isActive(); index++) {
                Step step = scenario.get(index);
                if (step.pauseMillis() > 0 && !paused) {
                    int next = index;
                    ctx.flush();
                    ctx.executor().schedule(() -> play(ctx, next, true), step.pauseMillis(), TimeUnit.MILLISECONDS);
                    return;
                }
                paused = false;
                BufferedPacket<?> packet = step.build();
                log("-> " + describe(packet));
                ctx.write(packet).addListener(ChannelFutureListener.FIRE_EXCEPTION_ON_FAILURE);
            }
            ctx.flush();
        }

        /**
         * Packet ids of the current state: serverbound packets in (decoded by their own read),
         * clientbound packets out (encoded by their own write).
         */
        private final class Codec extends MessageToMessageCodec<ByteBuf, BufferedPacket<?>> {
            @Override
            protected void encode(ChannelHandlerContext ctx, BufferedPacket<?> packet, List<Object> out) {
                int id = state.getPacketId(PacketFlow.CLIENTBOUND, packet);
                if (id < 0) throw new IllegalStateException("Can't send " + packet.getClass().getName() + " in state " + state);
                ByteBuf buf = ctx.alloc().buffer();
                NetUtil.writeVarInt(id, buf);
                packet.write(buf);
                out.add(buf);
            }

            @Override
            protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) {
                int id = NetUtil.readVarInt(in);
                BufferedPacket<?> packet = state.createPacket(PacketFlow.SERVERBOUND, id);
                // An unknown id, a packet that fails to read, or one with bytes left over is
                // logged and dropped, and the connection stays open. A vanilla Minecraft server's
                // decoder throws on each of these, which closes the connection.
                if (packet == null) {
                    log("<- unknown packet 0x" + Integer.toHexString(id) + " in state " + state + ", " + in.readableBytes() + " bytes");
                    in.skipBytes(in.readableBytes());
                    return;
                }
                try {
                    packet.read(in);
                } catch (RuntimeException e) {
                    log("<- " + packet.getClass().getSimpleName() + " could not be read: " + e);
                    in.skipBytes(in.readableBytes());
                    return;
                }
                if (in.isReadable()) {
                    log("<- " + packet.getClass().getSimpleName() + " left " + in.readableBytes() + " bytes unread");
                    in.skipBytes(in.readableBytes());
                }
                out.add(packet);
            }
        }
    }
}
