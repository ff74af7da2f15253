package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;
import java.util.function.IntBinaryOperator;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Assumptions;
import org.lwjgl.opengl.GL11;

import standin.server.StandInServer;

/**
 * A client started as Main starts it with --server, under Xvfb, joined to the stand-in server,
 * which plays it a scenario on a flat world; a pack of plain colours stands in for the art: white
 * glyph blocks, bars.png with dark background rows and pink fill rows, blue toasts.
 */
final class InWorld {
    static final int PINK = 0xFF40FF;
    static final int TOAST_BLUE = 0x3050C0;

    private static final List<String> JOIN = List.of(
            "JoinGamePacket {\"entityId\":1,\"hardcore\":false,\"gameMode\":\"CREATIVE\",\"dimension\":0,\"difficulty\":\"PEACEFUL\",\"maxPlayers\":20,\"levelType\":\"FLAT\",\"reducedDebug\":false}",
            "ChunkDataPacket {\"chunkX\":0,\"chunkZ\":0,\"fullChunk\":true,\"bitMask\":1,\"data\":{\"layers\":{\"0\":\"bedrock\",\"1-3\":\"dirt\"},\"biome\":1},\"blockEntities\":[]}",
            "ExplosionPacket3 {\"x\":0.5,\"y\":4.0,\"z\":0.5,\"radius\":0.0,\"strength\":0.0,\"affectedFlags\":[],\"affectedBlocks\":1}");

    private InWorld() {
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
        Assumptions.assumeTrue(System.setProperty("unnamed.window", "opened") == null, "a window was opened before in this JVM");
    }

    /**
     * Plays the scenario after the join, then a world age past any the world reaches by itself;
     * once the client has handled that and ready holds (tried on the client's thread about ten
     * times a second), look runs there and its answer comes back.
     */
    static <T> T play(Path dir, List<String> scenario, Predicate<GameClient> ready, Function<GameClient, T> look) throws Exception {
        assumeFirstWindow();
        writePack(dir);
        List<String> lines = new ArrayList<>(JOIN);
        lines.addAll(scenario);
        lines.add("TimeUpdatePacket {\"worldAge\":1000000000,\"timeOfDay\":6000}");
        Path file = Files.write(dir.resolve("scenario.txt"), lines);
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Thread server = new Thread(() -> {
            try {
                StandInServer.main(new String[] {"--port", String.valueOf(port), "--scenario", file.toString()});
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        server.setDaemon(true);
        server.start();
        awaitListening(port);

        Bootstrap.bootstrap();
        GameClient client = new GameClient(new GameSession("Tester", "0".repeat(32), "0"), dir.toFile(), "127.0.0.1", port);
        AtomicReference<T> answer = new AtomicReference<>();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        AtomicBoolean done = new AtomicBoolean();
        Thread watcher = new Thread(() -> {
            try {
                long deadline = System.currentTimeMillis() + 60_000L;
                while (!done.get() && System.currentTimeMillis() < deadline) {
                    Thread.sleep(100L);
                    client.scheduleTask(() -> {
                        if (!done.get() && client.world != null && client.world.getTotalWorldTime() >= 1000000000L && ready.test(client)) {
                            done.set(true);
                            try {
                                answer.set(look.apply(client));
                            } catch (Throwable t) {
                                failure.set(t);
                            }
                            client.shutdown();
                        }
                    });
                }
                Thread.sleep(5_000L);
            } catch (InterruptedException e) {
                return;
            }
            client.shutdown(); // never ready, or the loop hung
        });
        watcher.setDaemon(true);
        watcher.start();
        client.run();
        watcher.interrupt();
        if (!done.get()) {
            throw new AssertionError("the client never got ready in the world");
        }
        if (failure.get() != null) {
            throw new AssertionError("the look at the client failed", failure.get());
        }
        return answer.get();
    }

    private static void awaitListening(int port) throws InterruptedException {
        for (int i = 0; i < 300; ++i) {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                return;
            } catch (IOException e) {
                Thread.sleep(100L);
            }
        }
    }

    /** The HUD as the frame draws it, alone over black, read back. */
    static Frame hud(GameClient client) {
        AutoScaledResolution resolution = client.getScaledResolution();
        GlStateManager.clearColor(0.0F, 0.0F, 0.0F, 1.0F);
        GlTextureCalls.clear(16640);
        client.particles.setupOverlayRendering(resolution);
        GlStateManager.alphaFunc(516, 0.1F);
        client.ingameGui.render(1.0F);
        return Frame.read(client);
    }

    /** A whole frame as the loop draws it, read back. */
    static Frame frame(GameClient client) {
        client.particles.updateCameraAndRender(1.0F, System.nanoTime());
        return Frame.read(client);
    }

    /** The pixels of the back buffer, 0xRRGGBB, looked at in GUI units from the top left. */
    record Frame(int width, int height, int scale, int[] pixels) {

        static Frame read(GameClient client) {
            int width = client.displayWidth;
            int height = client.displayHeight;
            ByteBuffer buffer = ByteBuffer.allocateDirect(width * height * 4);
            GL11.glReadPixels(0, 0, width, height, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, buffer);
            int[] pixels = new int[width * height];
            for (int i = 0; i < pixels.length; ++i) {
                pixels[i] = (buffer.get(i * 4) & 0xFF) << 16 | (buffer.get(i * 4 + 1) & 0xFF) << 8 | buffer.get(i * 4 + 2) & 0xFF;
            }
            return new Frame(width, height, client.getScaledResolution().getScaleFactor(), pixels);
        }

        /** Whether a pixel of this colour (each channel within 16) lies in the GUI rectangle. */
        boolean has(int rgb, int left, int top, int right, int bottom) {
            for (int y = Math.max(0, top * scale); y < Math.min(height, bottom * scale); ++y) {
                for (int x = Math.max(0, left * scale); x < Math.min(width, right * scale); ++x) {
                    int pixel = pixels[(height - 1 - y) * width + x];
                    if (Math.abs((pixel >> 16 & 0xFF) - (rgb >> 16 & 0xFF)) < 16 && Math.abs((pixel >> 8 & 0xFF) - (rgb >> 8 & 0xFF)) < 16
                            && Math.abs((pixel & 0xFF) - (rgb & 0xFF)) < 16) {
                        return true;
                    }
                }
            }
            return false;
        }

        int guiWidth() {
            return width / scale;
        }

        int guiHeight() {
            return height / scale;
        }
    }

    private static void writePack(Path dir) throws IOException {
        Path textures = dir.resolve("resourcepacks/plain/assets/minecraft/textures");
        Files.createDirectories(textures);
        Files.writeString(dir.resolve("resourcepacks/plain/pack.mcmeta"), "{\"pack\":{\"pack_format\":3,\"description\":\"plain colours\"}}");
        png(textures.resolve("font/ascii.png"), 128, 128, (x, y) -> x % 8 < 5 && y % 8 < 7 ? 0xFFFFFFFF : 0);
        png(textures.resolve("gui/bars.png"), 256, 256, (x, y) -> y % 10 < 5 ? 0xFF303030 : 0xFF000000 | PINK);
        png(textures.resolve("gui/icons.png"), 256, 256, (x, y) -> 0xFFD03030);
        png(textures.resolve("gui/widgets.png"), 256, 256, (x, y) -> 0xFF808080);
        png(textures.resolve("gui/toasts.png"), 256, 256, (x, y) -> 0xFF000000 | TOAST_BLUE);
        Files.writeString(dir.resolve("options.txt"), "resourcePacks:plain\n");
    }

    private static void png(Path file, int width, int height, IntBinaryOperator argb) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                image.setRGB(x, y, argb.applyAsInt(x, y));
            }
        }
        Files.createDirectories(file.getParent());
        ImageIO.write(image, "png", file.toFile());
    }
}
