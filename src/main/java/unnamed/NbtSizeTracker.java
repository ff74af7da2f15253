/*
 * Keeps a running total of the units charged through add and throws a RuntimeException as soon as
 * that total passes the limit given at construction; the shared INFINITE instance overrides add to
 * do nothing.
 */
package unnamed;

/**
 * Counts the units charged by tags while they are read and fails once the total passes the limit,
 * so a malformed or hostile input can't make the reader allocate without bound.
 */
public class NbtSizeTracker {
	/**
	 * Tracker without a limit, for trusted input such as local files.
	 */
	public static final NbtSizeTracker INFINITE = new NbtSizeTracker(0L) {
		@Override
		public void add(long units) {
		}
	};

	private final long max;
	/**
	 * Never reset, so one tracker's limit covers everything charged to it over its lifetime.
	 */
	private long read;

	public NbtSizeTracker(long max) {
		this.max = max;
	}

	public void add(long units) {
		read += units;
		// The check is strictly greater than: with max 10, adding 6 and then 4 is still allowed,
		// but a further 1 makes 11 and throws.
		if (read > max) {
			throw new RuntimeException("Tried to read NBT tag that was too big; tried to allocate: " + read + " bytes where max allowed: " + max);
		}
	}
}
