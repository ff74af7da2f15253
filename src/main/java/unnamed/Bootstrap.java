/*
 * Runs the game's one-time content registration and lets other threads wait until it is complete.
 * bootstrap claims the work under LOCK and runs several registrations in order on the calling
 * thread. It then starts three groups on async tasks and joins them with allOf. Completion sets
 * bootstrapFinished and wakes awaitBootstrap callers. A failure in any group halts the process.
 */
package unnamed;

import java.io.PrintStream;
import java.util.concurrent.CompletableFuture;

import org.apache.logging.log4j.Logger;

public class Bootstrap {
	/**
	 * Captured when the class is initialized, so printOut and printErr keep writing to these
	 * streams after redirectOutput replaces System.out and System.err.
	 */
	public static final PrintStream stdOut = System.out;
	public static final PrintStream stdErr = System.err;

	/**
	 * bootstrapped turns true as soon as bootstrap starts; bootstrapFinished only once the async
	 * groups end. isBootstrapped can therefore be true before registration completes.
	 */
	private static boolean bootstrapped;
	private static boolean bootstrapFinished;

	private static final Logger LOGGER = GameClient.LOGGER;
	private static final Object LOCK = new Object();

	public static boolean isBootstrapped() {
		return bootstrapped;
	}

	public static void awaitBootstrap() {
		synchronized (LOCK) {
			// The loop guards against wakeups before the flag is set. An interrupt is swallowed
			// and waiting goes on.
			while (!bootstrapFinished) {
				try {
					LOCK.wait();
				} catch (InterruptedException ignored) {
				}
			}
		}
	}

	public static void bootstrap() {
		// Fast check without the lock, checked again inside it so only one caller runs the work.
		if (!bootstrapped) {
			synchronized (LOCK) {
				if (bootstrapped) {
					return;
				}
				bootstrapped = true;
				SoundEvent2.registerSounds();
				BaseBlock.initBlocks();
				FireBlock.registerFlammability();
				Potion2.registerPotions();
				Enchantment.registerEnchantments();
				BaseItem.registerItems();
				// The three groups run at the same time; inside each group, calls keep their
				// order.
				CompletableFuture.allOf(ClientUtil.runAsync(() -> {
					PotionType.registerPotionTypes();
					BrewingRecipes.init();
				}), ClientUtil.runAsync(() -> {
					ClassRegistry.init();
					Biome.init();
					StatList.init();
				}), ClientUtil.runAsync(() -> {
					if (!VanillaRecipes.registerDefaults()) {
						LOGGER.fatal("Errors with built-in recipes!");
					}
				})).whenComplete((parts, e) -> {
					// An exception from any group is printed to the saved stdout, then
					// Runtime.halt stops the JVM with status 1 without running shutdown hooks.
					if (e != null) {
						printOut("Bootstrapping failed");
						e.printStackTrace(stdOut);
						Runtime.getRuntime().halt(1);
					}
					synchronized (LOCK) {
						bootstrapFinished = true;
						LOCK.notifyAll();
					}
				});
			}
		}
	}

	public static void redirectOutput() {
		// stderr wraps whatever System.err is now, while stdout wraps the saved original.
		System.setErr(new PrefixedPrintStream("STDERR", System.err));
		System.setOut(new PrefixedPrintStream("STDOUT", stdOut));
	}

	public static void printOut(String s) {
		stdOut.println(s);
	}

	public static void printErr(String s) {
		stdErr.println(s);
	}
}
