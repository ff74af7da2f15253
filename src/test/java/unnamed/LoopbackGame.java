package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

import java.nio.file.Path;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import org.junit.jupiter.api.Assumptions;

/**
 * The client as Main runs it, window and loop on the calling thread, joined to a loopback server
 * whose side a script plays on another thread; the client stops when the script ends.
 */
final class LoopbackGame {
	interface Script {
		void play(GameClient client, LoopbackPeer server) throws Exception;
	}

	private LoopbackGame() {
	}

	static void play(Path dir, Script script) throws Exception {
		String arch = System.getProperty("os.arch");
		Assumptions.assumeTrue(arch.equals("amd64") || arch.equals("x86_64"), "LWJGL's natives are x86-64 only");
		Assumptions.assumeTrue(System.getenv("DISPLAY") != null, "no display (run under xvfb-run)");
		Bootstrap.bootstrap();
		try (LoopbackPeer server = new LoopbackPeer()) {
			GameClient client = new GameClient(new GameSession("Tester", "0".repeat(32), "0"), dir.toFile(), "127.0.0.1", server.port);
			AtomicReference<Throwable> failure = new AtomicReference<>();
			Thread side = new Thread(() -> {
				try {
					server.accept();
					server.read(); // handshake
					server.read(); // login start
					server.send(LoopbackPeer.packet(2, UUID.randomUUID().toString(), "Tester")); // login success
					script.play(client, server);
				} catch (Throwable t) {
					failure.set(t);
				}
				client.scheduleTask(client::shutdown);
			});
			side.setDaemon(true);
			side.start();
			client.run();
			side.join(10_000L);
			if (failure.get() != null) {
				throw new AssertionError(failure.get());
			}
		}
	}

	/** Join game: the player's entity id, survival in the overworld, and the reduced-debug flag. */
	static ByteBuf join(int entityId, boolean reducedDebug) {
		ByteBuf buf = LoopbackPeer.packet(0x23).writeInt(entityId).writeByte(0).writeInt(0).writeByte(1).writeByte(20);
		NetUtil.writeUtf8("default", buf);
		return buf.writeBoolean(reducedDebug);
	}

	/** A value read on the client's thread, between two passes of its loop. */
	static <T> T onClient(GameClient client, Supplier<T> value) throws Exception {
		CompletableFuture<T> result = new CompletableFuture<>();
		client.scheduleTask(() -> result.complete(value.get()));
		return result.get(10L, TimeUnit.SECONDS);
	}

	/** Waits until the condition holds on the client's thread (at most 30 seconds). */
	static void await(GameClient client, Supplier<Boolean> condition) throws Exception {
		long deadline = System.currentTimeMillis() + 30_000L;
		while (!onClient(client, condition)) {
			if (System.currentTimeMillis() > deadline) {
				throw new AssertionError("the client never got there; its screen: " + onClient(client, () -> client.currentScreen) + ", its player: " + onClient(client, () -> client.player));
			}
			Thread.sleep(20L);
		}
	}

	/** The next frame the client sends with the given packet id, its id read. */
	static ByteBuf next(LoopbackPeer server, int id) throws Exception {
		while (true) {
			ByteBuf frame = server.read();
			if (NetUtil.readVarInt(frame) == id) {
				return frame;
			}
		}
	}
}
