/*
 * Runs server-list pings. ping parses the address, opens a PacketSink that sends a STATUS
 * handshake and request once connected, and attaches a StatusListener, after which tick services
 * every open sink. The listener fills the server's entry from the status reply and times a ping
 * round trip. On disconnect it removes the sink, and if no status arrived it falls back to
 * pingLegacy over a raw Netty connection.
 */
package unnamed;

import com.google.common.base.Splitter;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Pings the servers of the server list: a status request (the answer's JSON gives the MOTD,
 * players and version), then a ping whose echo gives the round trip. A server that closes the
 * connection without answering gets the legacy ping.
 */
public class StatusQuerySession {
    /**
     * Splits a legacy ping reply into its fields.
     */
    static final Splitter SPLITTER = Splitter.on('\0').limit(6);
    private static final LazyValue EVENT_LOOP = new ClientEventLoopFactory();
    private static final int DEFAULT_PORT = 25565;

    /**
     * Copy-on-write, so tick iterates a snapshot and a sink removed by its listener does not
     * disturb a loop in progress.
     */
    private final List<PacketSink> sinks = new CopyOnWriteArrayList<>();

    public void ping(PingResponse server) throws UnknownHostException {
        String host = server.address;
        int port = DEFAULT_PORT;
        int colon = host.lastIndexOf(':');
        // Only a single colon that is not at the start splits off a port: host:25570 gives host
        // and 25570, a bad number falls back to 25565, and an address with several colons stays
        // whole.
        if (colon > 0 && colon == host.indexOf(':')) {
            port = MathHelper.parseIntOr(host.substring(colon + 1), DEFAULT_PORT);
            host = host.substring(0, colon);
        }
        // The result is discarded; an unknown host makes ping throw here, before any connection is
        // opened.
        InetAddress.getByName(host);
        String finalHost = host;
        int finalPort = port;
        // Once connected, the handshake goes out before the sink switches to STATUS, and the
        // request follows after the switch.
        PacketSink sink = PacketSink.connect(host, port, connected -> {
            connected.send(new HandshakePacket(finalHost, finalPort, ConnectionState.STATUS));
            connected.setState(ConnectionState.STATUS);
            connected.send(new PingRequestPacket());
        });
        sink.send(new StatusListener(sink, server, finalHost, finalPort));
        sinks.add(sink);
    }

    /**
     * Called each tick while the server list shows: delivers the end of finished pings.
     */
    public void tick() {
        for (PacketSink sink : sinks) {
            if (sink.isConnected()) {
                sink.processQueue();
            } else {
                sink.flushQueue();
            }
        }
    }

    private void pingLegacy(String host, int port, PingResponse server) {
        new Bootstrap()
                .group((EventLoopGroup) EVENT_LOOP.get())
                .channel(NioSocketChannel.class)
                .handler(new PingChannelInitializer(this, new ServerInfo(host, port), server))
                .connect(host, port)
                .addListener((ChannelFutureListener) future -> {
                    // Only failure is handled here, where the entry shows -1 and the
                    // cannot-connect text in dark red; success is left to PingChannelInitializer.
                    if (!future.isSuccess()) {
                        server.ping = -1L;
                        server.statusText = ChatFormatting.DARK_RED + LanguageHelper.formatMessage("multiplayer.status.cannot_connect");
                    }
                });
    }

    private final class StatusListener implements StatusPacketHandler {
        private final PacketSink sink;
        private final PingResponse server;
        private final String host;
        private final int port;
        /**
         * Set by the first status reply. A second reply disconnects, and handlePacket uses the
         * flag to decide on the legacy fallback.
         */
        private boolean answered;
        private long pingSent;

        StatusListener(PacketSink sink, PingResponse server, String host, int port) {
            this.sink = sink;
            this.server = server;
            this.host = host;
            this.port = port;
        }

        @Override
        public void handleComponent(StatusResponsePacket packet) {
            if (answered) {
                sink.disconnect(new TextComponent("Received unrequested status"));
                return;
            }
            answered = true;
            ServerStatus status = packet.getComponent();
            server.statusText = status.getServerDescription() != null ? status.getServerDescription().getFormattedText() : "";
            if (status.getVersion() != null) {
                server.version = status.getVersion().getName();
            }
            if (status.getPlayers() != null) {
                // Example: 3 online of 20 shows a gray 3, a dark gray slash and a gray 20; missing
                // player data shows ???.
                server.playerCount = ChatFormatting.GRAY + IntCache.intToString(status.getPlayers().getOnlinePlayerCount()) + ChatFormatting.DARK_GRAY + '/' + ChatFormatting.GRAY + status.getPlayers().getMaxPlayers();
            } else {
                server.playerCount = ChatFormatting.DARK_GRAY + "???";
            }
            // The ping goes out only after the status reply, and its send time is kept for
            // handleTimestamp.
            pingSent = System.currentTimeMillis();
            sink.send(new PingPacket3(pingSent));
        }

        @Override
        public void handleTimestamp(TimestampPacket packet) {
            // Example: sent at 1000 and answered at 1042, the ping is 42 ms.
            server.ping = System.currentTimeMillis() - pingSent;
            sink.disconnect(new TextComponent("Finished"));
        }

        @Override
        public void handlePacket(TextComponent2 reason) {
            // Removes the sink so tick stops servicing it; only a connection that closed before
            // any status reply triggers pingLegacy.
            sinks.remove(sink);
            if (!answered) {
                pingLegacy(host, port, server);
            }
        }
    }
}
