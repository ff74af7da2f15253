// Replaces paulscode's Library: a plain stand-in written from this project's callers.
package paulscode.sound;

import java.util.HashMap;

/**
 * The sound device behind a SoundSystem. This stand-in has no audio output: it keeps the sources
 * by name and the listener's place.
 */
public class Library {
	private final HashMap<String, Source> sources = new HashMap<>();
	public float listenerX;
	public float listenerY;
	public float listenerZ;
	/** The direction the listener looks at, then the direction of its up. */
	public final float[] listenerOrientation = {0.0F, 0.0F, -1.0F, 0.0F, 1.0F, 0.0F};

	public HashMap<String, Source> getSources() {
		return sources;
	}

	public void cleanup() {
		for (Source source : sources.values()) {
			source.stop();
		}
		sources.clear();
	}
}
