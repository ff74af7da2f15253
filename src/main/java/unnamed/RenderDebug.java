/*
 * The flag is a volatile static, so a change made on one thread is seen by reads on other threads.
 */
package unnamed;

/**
 * The model debug mode: while on, entity renderers keep the pose of the last model they drew.
 */
public final class RenderDebug {

	private static volatile boolean enabled;

	private RenderDebug() {
	}

	public static boolean isEnabled() {
		return enabled;
	}

	public static void setEnabled(boolean enabled) {
		RenderDebug.enabled = enabled;
	}
}
