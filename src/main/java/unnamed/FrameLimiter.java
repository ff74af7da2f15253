/*
 * Caps the frame rate using the static timing state of LWJGL's Sync class. First it sleeps in 1 ms
 * steps while the time left exceeds the measured average sleep cost. Then it yields while the time
 * left exceeds the average yield cost. Finally it sets the next deadline. Sync.initialise runs
 * once in the static block before any call reads that state.
 */
package unnamed;

import org.lwjgl.opengl.Sync;
import org.lwjgl.opengl.Sync.RunningAvg;

public final class FrameLimiter {

	private static final long NANOS_PER_SECOND = 1000L * 1000L * 1000L;
	/**
	 * 10 ms per slot; isSaturated compares the slot sum against this value times the slot count.
	 */
	private static final long SLOT_THRESHOLD_NANOS = 10 * 1000L * 1000L;

	private static final RunningAvg sleepDurations = Sync.sleepDurations;
	private static final RunningAvg yieldDurations = Sync.yieldDurations;

	static {
		Sync.initialise();
	}

	private FrameLimiter() {}

	public static void sync(int fps) {
		try {
			// Zero or a negative fps disables limiting and also keeps the division at the deadline
			// step from dividing by zero.
			if (fps <= 0) {
				return;
			}
			// The deadline is read once, so both loops wait for the same target.
			long nextFrame = Sync.nextFrame;
			RunningAvg sleepDurations = FrameLimiter.sleepDurations;
			// Each sleep is timed and recorded, so the next check uses an average that includes
			// real oversleep.
			for (long t0 = now(), t1; (nextFrame - t0) > average(sleepDurations); t0 = t1) {
				Thread.sleep(1L);
				t1 = now();
				record(sleepDurations, t1 - t0);
			}
			// Trims the sleep history once its average passes 10 ms, so a few long sleeps stop
			// inflating the estimate.
			decay(sleepDurations);

			RunningAvg yieldDurations = FrameLimiter.yieldDurations;
			for (long t0 = now(), t1; (nextFrame - t0) > average(yieldDurations); t0 = t1) {
				Thread.yield();
				t1 = now();
				record(yieldDurations, t1 - t0);
			}

			// The next deadline is one frame period after the last one, but never earlier than
			// now, so a late frame does not cause a burst of catch-up frames. Example: at 60 fps
			// the period is 1e9/60 = 16,666,666 ns.
			Sync.nextFrame = Math.max(nextFrame + (NANOS_PER_SECOND / fps), now());
		} catch (Throwable t) {
			// Exceptions such as InterruptedException from Thread.sleep are rethrown unchecked.
			throw sneakyThrow(t);
		}
	}

	public static void reset() {
	}

	private static long now() {
		return Sync.getTime();
	}

	private static void decay(RunningAvg avg) {
		if (isSaturated(avg)) {
			long[] slots = avg.slots;
			int idx = slots.length;
			while (idx-- > 0) {
				// Multiplies by 0.9 in float and truncates back to long, so 15,000,000 becomes
				// 13,500,000.
				slots[idx] *= 0.9f;
			}
		}
	}

	private static boolean isSaturated(RunningAvg avg) {
		long sum = 0L;
		long[] slots = avg.slots;
		int len = slots.length;
		// Comparing the sum with len * 10 ms is the same as testing whether the average slot
		// exceeds 10 ms.
		long threshold = SLOT_THRESHOLD_NANOS * len;
		int idx = len;
		while (idx-- > 0) {
			sum += slots[idx];
		}
		return sum > threshold;
	}

	private static long average(RunningAvg avg) {
		long sum = 0L;
		long[] slots = avg.slots;
		int idx = slots.length;
		while (idx-- > 0) {
			sum += slots[idx];
		}
		// Integer division, so the average is rounded down to the nanosecond.
		return sum / slots.length;
	}

	private static void record(RunningAvg avg, long value) {
		long[] slots = avg.slots;
		int len = slots.length;
		// Ring buffer: the newest value overwrites the oldest slot.
		slots[avg.offset++ % len] = value;
		// Keeps offset within 0 to len-1 so repeated increments never overflow.
		avg.offset %= len;
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
