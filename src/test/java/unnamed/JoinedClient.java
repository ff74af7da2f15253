/*
 * Runs a real GameClient on its own daemon thread against a LoopbackPeer, plays the server's side
 * of login and join, and then lets tests send packets, run code on the client thread behind those
 * packets, wait for conditions, click buttons, read what the client sends and read back drawn
 * pixels. Calls go in order: optionally plainColours for the folder, then the constructor, then
 * send, onClient and await, and finally close. onClient orders work with a keep-alive round trip,
 * so every check sees every packet sent before it. The GL work in hud, frame and Frame must run on
 * the client thread, inside onClient.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.function.IntBinaryOperator;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Assumptions;
import org.lwjgl.opengl.GL11;

/**
 * The client as Main starts it with {@code --server}, under Xvfb, logged in to a LoopbackPeer and
 * joined to its world (entity id 1, creative, the overworld, at 0.5, 4, 0.5 looking down, where the
 * look-at search is short). Skipped where the window can't open. The server's packets are handled
 * on the client's thread in order; onClient runs a task there after every packet sent so far, and
 * hud and frame, run there, read back what the client draws.
 */
final class JoinedClient implements AutoCloseable {
    /**
     * The colour of bars.png's fill rows, for tests to look for in a frame.
     */
    static final int PINK = 0xFF40FF;

    final LoopbackPeer server;
    final GameClient client;
    private final Thread thread;
    /**
     * Client packets read by next() while it looked for another type, kept in arrival order for
     * later calls.
     */
    private final List<BufferedPacket<?>> received = new ArrayList<>();
    /**
     * Goes up with each onClient, so every keep-alive has an id no earlier answer can match.
     */
    private long keepAlive;

    /** Joined by join(1, false), or by the given packets in its place (a join among them). */
    JoinedClient(File gameDir, ByteBuf... joining) throws Exception {
        // Checked first, so a skipped test never starts bootstrap, the peer or a thread.
        assumeFirstWindow();
        Bootstrap.bootstrap();
        Bootstrap.awaitBootstrap();
        this.server = new LoopbackPeer();
        CompletableFuture<GameClient> created = new CompletableFuture<>();
        // run() keeps the client's loop going on this thread, so the instance is handed back
        // through the future before the call blocks.
        this.thread = new Thread(() -> {
            GameClient client = new GameClient(new GameSession("Tester", "0".repeat(32), "0"), gameDir, "127.0.0.1", this.server.port);
            created.complete(client);
            client.run();
        }, "Client thread");
        // Daemon, so a client that hangs cannot keep the JVM alive.
        this.thread.setDaemon(true);
        this.thread.start();
        this.client = created.get(5, TimeUnit.SECONDS);
        // Each accept gives up after 5 seconds. A dead client thread fails at once; otherwise the
        // sixth timeout (tries 0 to 5) is thrown.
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
        // Login success: id 2, then the UUID as a string and the name.
        this.server.send(LoopbackPeer.packet(2, new UUID(0L, 0L).toString(), "Tester"));
        // With no packets given, the default join for entity id 1 without reduced debug is sent.
        for (ByteBuf packet : joining.length == 0 ? new ByteBuf[] {join(1, false)} : joining) {
            this.server.send(packet);
        }
        // Position and look: x 0.5, y 4, z 0.5, yaw 0, pitch 90, then two single bytes that close
        // the packet.
        this.server.send(LoopbackPeer.packet(0x2F).writeDouble(0.5D).writeDouble(4.0D).writeDouble(0.5D).writeFloat(0.0F).writeFloat(90.0F).writeByte(0).writeByte(1));
    }

    /**
     * Skips a window test that can't open its window, or that follows another window in the same
     * JVM: GlStateManager's cache of the GL state would not match the new window's context (the
     * build runs each test class in its own JVM).
     */
    static void assumeFirstWindow() {
        String arch = System.getProperty("os.arch");
        Assumptions.assumeTrue(arch.equals("amd64") || arch.equals("x86_64"), "LWJGL's natives are x86-64 only");
        Assumptions.assumeTrue(System.getenv("DISPLAY") != null, "no display (run under xvfb-run)");
        // setProperty returns the previous value, which is null only on the first call in this
        // JVM; that call also marks the property, so every later call skips.
        Assumptions.assumeTrue(System.setProperty("unnamed.window", "opened") == null, "a window was opened before in this JVM");
    }

    /** Join game: the player's entity id, creative in the flat overworld, and the reduced-debug flag. */
    static ByteBuf join(int entityId, boolean reducedDebug) {
        // Entity id, then byte 1 for creative and int 0 for the overworld as described above, then
        // two more bytes; "flat" follows as the level type.
        ByteBuf join = LoopbackPeer.packet(0x23).writeInt(entityId).writeByte(1).writeInt(0).writeByte(0).writeByte(20);
        NetUtil.writeUtf8("flat", join);
        return join.writeBoolean(reducedDebug);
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
        // Skipped once the client has no connection, because no keep-alive answer could come back.
        if (this.client.getConnection() != null) {
            long id = ++this.keepAlive;
            this.server.send(LoopbackPeer.packet(0x1F, id));
            KeepAlivePacket answer;
            // Older answers and other keep-alives are dropped; packets of other types are kept in
            // received by next().
            do {
                answer = this.next(KeepAlivePacket.class);
            } while (answer.getPingId() != id);
        }
        CompletableFuture<T> result = new CompletableFuture<>();
        this.client.scheduleTask(() -> {
            try {
                // Any Throwable, assertion errors included, finishes the future, so the caller
                // never waits on a task that failed.
                result.complete(task.call());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
        try {
            // Gives up with a TimeoutException after 10 seconds.
            return result.get(10, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            // Errors such as AssertionError are rethrown unwrapped, so JUnit reports the check's
            // own failure and message.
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

    /**
     * A task that returns nothing and may throw checked exceptions, so void lambdas pick the
     * onClient(Checks) overload.
     */
    interface Checks {
        void run() throws Exception;
    }

    /** Waits until the condition holds on the client's thread (at most 30 seconds). */
    void await(Callable<Boolean> condition) throws Exception {
        // Every poll goes through onClient, so each check also waits for packets still pending;
        // polls are 20 ms apart and stop 30 seconds after the start.
        for (long deadline = System.currentTimeMillis() + 30_000L; !this.onClient(condition); Thread.sleep(20L)) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("the client never got there; its screen: " + this.client.currentScreen + ", its player: " + this.client.player);
            }
        }
    }

    /** Clicks the screen's button of the given id, as the mouse does. */
    static void click(BaseScreen screen, int buttonId) {
        for (ButtonWidget button : screen.buttonList) {
            if (button.id == buttonId) {
                // The click goes through mouseClicked, one pixel inside the button's top-left
                // corner, with mouse button 0, so the screen hit-tests it as it would a real
                // click; the first button with the id wins.
                screen.mouseClicked(button.x + 1, button.y + 1, 0);
                return;
            }
        }
        throw new AssertionError("no button " + buttonId + " on " + screen);
    }

    /** The next packet of the type the client sent, skipping those of other types. */
    <T extends BufferedPacket<?>> T next(Class<T> type) throws Exception {
        // Packets skipped earlier are checked first, in the order they arrived.
        for (int i = 0; i < this.received.size(); ++i) {
            if (type.isInstance(this.received.get(i))) {
                return type.cast(this.received.remove(i));
            }
        }
        while (true) {
            ByteBuf in = this.server.read();
            // Each frame starts with the VarInt packet id, which chooses the serverbound play
            // packet to build before its fields are read.
            BufferedPacket<?> packet = ConnectionState.PLAY.createPacket(PacketFlow.SERVERBOUND, NetUtil.readVarInt(in));
            packet.read(in);
            if (type.isInstance(packet)) {
                return type.cast(packet);
            }
            this.received.add(packet);
        }
    }

    /** The HUD as the frame draws it, alone over black, read back. */
    Frame hud() {
        // Clears to opaque black, so everything left in the frame comes from the HUD.
        GlStateManager.clearColor(0.0F, 0.0F, 0.0F, 1.0F);
        GlTextureCalls.clear(16640);
        // Sets up the 2D overlay at the scaled resolution that ingameGui draws in; it renders with
        // a partial tick of 1.0.
        this.client.particles.setupOverlayRendering(this.client.getScaledResolution());
        GlStateManager.alphaFunc(516, 0.1F);
        this.client.ingameGui.render(1.0F);
        return new Frame(this.client);
    }

    /** A whole frame as the loop draws it, read back. */
    Frame frame() {
        // Draws one whole frame with a partial tick of 1.0, as the loop would, before reading it
        // back.
        this.client.particles.updateCameraAndRender(1.0F, System.nanoTime());
        return new Frame(this.client);
    }

    /** The pixels of the back buffer, 0xRRGGBB, looked at in GUI units from the top left. */
    record Frame(int width, int height, int scale, int[] pixels) {

        Frame(GameClient client) {
            // Display size in pixels, with the GUI scale factor that has() and guiWidth/guiHeight
            // convert by.
            this(client.displayWidth, client.displayHeight, client.getScaledResolution().getScaleFactor(), new int[client.displayWidth * client.displayHeight]);
            ByteBuffer buffer = ByteBuffer.allocateDirect(this.width * this.height * 4);
            // glReadPixels fills the buffer from the bottom row upwards, 4 RGBA bytes per pixel.
            GL11.glReadPixels(0, 0, this.width, this.height, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, buffer);
            for (int i = 0; i < this.pixels.length; ++i) {
                // The & 0xFF keeps the signed bytes from spreading into higher bits; alpha is
                // dropped, giving 0xRRGGBB.
                this.pixels[i] = (buffer.get(i * 4) & 0xFF) << 16 | (buffer.get(i * 4 + 1) & 0xFF) << 8 | buffer.get(i * 4 + 2) & 0xFF;
            }
        }

        /** Whether a pixel of this colour (each channel within 16) lies in the GUI rectangle. */
        boolean has(int rgb, int left, int top, int right, int bottom) {
            // GUI units times scale give pixels, clamped to the buffer, with right and bottom left
            // out; at scale 2, left 0 and right 10 cover pixel columns 0 to 19.
            for (int y = Math.max(0, top * scale); y < Math.min(height, bottom * scale); ++y) {
                for (int x = Math.max(0, left * scale); x < Math.min(width, right * scale); ++x) {
                    // Rows are stored bottom-up, so GUI y from the top becomes row height - 1 - y.
                    int pixel = pixels[(height - 1 - y) * width + x];
                    // Each channel must be less than 16 away, so 0xE8E0D8 counts as 0xE0E0E0 while
                    // 0xF0E0E0 does not.
                    if (Math.abs((pixel >> 16 & 0xFF) - (rgb >> 16 & 0xFF)) < 16 && Math.abs((pixel >> 8 & 0xFF) - (rgb >> 8 & 0xFF)) < 16
                            && Math.abs((pixel & 0xFF) - (rgb & 0xFF)) < 16) {
                        return true;
                    }
                }
            }
            return false;
        }

        int guiWidth() {
            // Integer division, so any leftover pixels are ignored.
            return width / scale;
        }

        int guiHeight() {
            return height / scale;
        }
    }

    /**
     * Chooses, in the game folder, a pack of plain colours that stands in for the art: white glyph
     * blocks, bars.png with dark background rows and pink fill rows, blue toasts; returns the folder.
     */
    static File plainColours(Path dir) throws IOException {
        // The pack lives in the game folder's resourcepacks directory, under the name plain, which
        // options.txt selects below.
        Path textures = dir.resolve("resourcepacks/plain/assets/minecraft/textures");
        Files.createDirectories(textures);
        Files.writeString(dir.resolve("resourcepacks/plain/pack.mcmeta"), "{\"pack\":{\"pack_format\":3,\"description\":\"plain colours\"}}");
        // Inside each 8 by 8 cell, the left 5 columns of the top 7 rows are opaque white and the
        // rest is transparent.
        png(textures.resolve("font/ascii.png"), 128, 128, (x, y) -> x % 8 < 5 && y % 8 < 7 ? 0xFFFFFFFF : 0);
        // In every 10 rows, rows 0 to 4 are dark grey and rows 5 to 9 are opaque PINK.
        png(textures.resolve("gui/bars.png"), 256, 256, (x, y) -> y % 10 < 5 ? 0xFF303030 : 0xFF000000 | PINK);
        png(textures.resolve("gui/icons.png"), 256, 256, (x, y) -> 0xFFD03030);
        png(textures.resolve("gui/widgets.png"), 256, 256, (x, y) -> 0xFF808080);
        png(textures.resolve("gui/toasts.png"), 256, 256, (x, y) -> 0xFF3050C0);
        // Replaces options.txt so the client starts with the plain pack selected.
        Files.writeString(dir.resolve("options.txt"), "resourcePacks:plain\n");
        return dir.toFile();
    }

    private static void png(Path file, int width, int height, IntBinaryOperator argb) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                // The operator gives each pixel's ARGB from its x and y.
                image.setRGB(x, y, argb.applyAsInt(x, y));
            }
        }
        Files.createDirectories(file.getParent());
        ImageIO.write(image, "png", file.toFile());
    }

    @Override
    public void close() throws Exception {
        // Shutdown is scheduled on the client's own thread; the wait is capped at 30 seconds
        // before the peer is closed.
        this.client.scheduleTask(this.client::shutdown);
        this.thread.join(30_000L);
        this.server.close();
    }
}
