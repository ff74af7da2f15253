package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

import java.io.File;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Assumptions;

/**
 * The client as Main starts it with {@code --server}, under Xvfb, logged in to a LoopbackPeer and
 * joined to its world (entity id 1, creative, the overworld, at 0.5, 4, 0.5 looking down, where the
 * look-at search is short). Skipped where the window can't open. The server's packets are handled
 * on the client's thread in order; onClient runs a task there after every packet sent so far.
 */
final class JoinedClient implements AutoCloseable {
    final LoopbackPeer server;
    final GameClient client;
    private final Thread thread;
    private final List<BufferedPacket<?>> received = new ArrayList<>();
    private long keepAlive;

    JoinedClient(File gameDir) throws Exception {
        String arch = System.getProperty("os.arch");
        Assumptions.assumeTrue(arch.equals("amd64") || arch.equals("x86_64"), "LWJGL's natives are x86-64 only");
        Assumptions.assumeTrue(System.getenv("DISPLAY") != null, "no display (run under xvfb-run)");
        Bootstrap.bootstrap();
        Bootstrap.awaitBootstrap();
        this.server = new LoopbackPeer();
        CompletableFuture<GameClient> created = new CompletableFuture<>();
        this.thread = new Thread(() -> {
            GameClient client = new GameClient(new GameSession("Tester", "0".repeat(32), "0"), gameDir, "127.0.0.1", this.server.port);
            created.complete(client);
            client.run();
        }, "Client thread");
        this.thread.setDaemon(true);
        this.thread.start();
        this.client = created.get(5, TimeUnit.SECONDS);
        for (int tries = 0; ; ++tries) {
            try {
                this.server.accept();
                break;
            } catch (SocketTimeoutException e) {
                if (tries == 5 || !this.thread.isAlive()) {
                    throw e;
                }
            }
        }
        this.server.read(); // handshake
        this.server.read(); // login start
        this.server.send(LoopbackPeer.packet(2, new UUID(0L, 0L).toString(), "Tester"));
        ByteBuf join = LoopbackPeer.packet(0x23).writeInt(1).writeByte(1).writeInt(0).writeByte(0).writeByte(20);
        NetUtil.writeUtf8("flat", join);
        this.server.send(join.writeBoolean(false));
        this.server.send(LoopbackPeer.packet(0x2F).writeDouble(0.5D).writeDouble(4.0D).writeDouble(0.5D).writeFloat(0.0F).writeFloat(90.0F).writeByte(0).writeByte(1));
    }

    /** Sends a clientbound play packet: its id and fields as the protocol lays them out. */
    void send(ByteBuf packet) throws Exception {
        this.server.send(packet);
    }

    /**
     * Runs the task on the client's thread once the packets sent before are handled: a keep-alive,
     * which the connection's thread answers at once, comes back after they were all queued (once
     * the client has left, the task just runs).
     */
    <T> T onClient(Callable<T> task) throws Exception {
        if (this.client.getConnection() != null) {
            long id = ++this.keepAlive;
            this.server.send(LoopbackPeer.packet(0x1F, id));
            PingPacket2 answer;
            do {
                answer = this.next(PingPacket2.class);
            } while (answer.getPingId() != id);
        }
        CompletableFuture<T> result = new CompletableFuture<>();
        this.client.scheduleTask(() -> {
            try {
                result.complete(task.call());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
        try {
            return result.get(10, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            throw e;
        }
    }

    /** Checks made on the client's thread, as onClient runs a task. */
    void onClient(Checks checks) throws Exception {
        this.onClient(() -> {
            checks.run();
            return null;
        });
    }

    interface Checks {
        void run() throws Exception;
    }

    /** Clicks the screen's button of the given id, as the mouse does. */
    static void click(BaseScreen screen, int buttonId) {
        for (ButtonWidget button : screen.buttonList) {
            if (button.id == buttonId) {
                screen.mouseClicked(button.x + 1, button.y + 1, 0);
                return;
            }
        }
        throw new AssertionError("no button " + buttonId + " on " + screen);
    }

    /** The next packet of the type the client sent, skipping those of other types. */
    <T extends BufferedPacket<?>> T next(Class<T> type) throws Exception {
        for (int i = 0; i < this.received.size(); ++i) {
            if (type.isInstance(this.received.get(i))) {
                return type.cast(this.received.remove(i));
            }
        }
        while (true) {
            ByteBuf in = this.server.read();
            BufferedPacket<?> packet = ConnectionState.PLAY.createPacket(PacketFlow.SERVERBOUND, NetUtil.readVarInt(in));
            packet.read(in);
            if (type.isInstance(packet)) {
                return type.cast(packet);
            }
            this.received.add(packet);
        }
    }

    @Override
    public void close() throws Exception {
        this.client.scheduleTask(this.client::shutdown);
        this.thread.join(30_000L);
        this.server.close();
    }
}
