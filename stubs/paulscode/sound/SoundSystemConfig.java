// Replaces paulscode's SoundSystemConfig; written from this project's callers.
package paulscode.sound;

public final class SoundSystemConfig {
	/** The lock that every change to the sound system's sources is made under. */
	public static final Object THREAD_SYNC = new Object();

	/** A source as loud at any distance. */
	public static final int ATTENUATION_NONE = 0;
	/** A source that fades linearly to silence at its fade distance. */
	public static final int ATTENUATION_LINEAR = 2;

	private SoundSystemConfig() {
	}
}
