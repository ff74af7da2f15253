// Replaces paulscode's SoundSystem: a plain stand-in written from this project's callers.
package paulscode.sound;

import java.net.URL;

/**
 * The sound system the engine drives by source name. This stand-in plays nothing: it keeps each
 * source with the state the engine sets (playing, paused, volume, pitch, position) and the
 * listener's place. Calls about a source it does not have, or after cleanup(), do nothing.
 */
public class SoundSystem {
	protected Library soundLibrary = new Library();

	/**
	 * The priority flag is ignored here. paulscode's SoundSystem uses it to keep the source's
	 * channel from being taken by other sounds when channels run short.
	 */
	public void newSource(boolean priority, String sourcename, URL url, String identifier, boolean toLoop, float x, float y, float z, int attModel, float distOrRoll) {
		addSource(new Source(sourcename, false, url, identifier, toLoop, x, y, z, attModel, distOrRoll));
	}

	public void newStreamingSource(boolean priority, String sourcename, URL url, String identifier, boolean toLoop, float x, float y, float z, int attModel, float distOrRoll) {
		addSource(new Source(sourcename, true, url, identifier, toLoop, x, y, z, attModel, distOrRoll));
	}

	private void addSource(Source source) {
		synchronized (SoundSystemConfig.THREAD_SYNC) {
			if (soundLibrary != null) {
				Source old = soundLibrary.getSources().put(source.sourcename, source);
				if (old != null) {
					old.stop();
				}
			}
		}
	}

	private Source source(String sourcename) {
		return soundLibrary == null ? null : soundLibrary.getSources().get(sourcename);
	}

	/**
	 * The change is applied at once, on the caller's thread. paulscode's SoundSystem instead
	 * queues play, pause, stop, removeSource and the setters as commands, which its own command
	 * thread carries out later.
	 */
	public void play(String sourcename) {
		synchronized (SoundSystemConfig.THREAD_SYNC) {
			Source source = source(sourcename);
			if (source != null) {
				source.play();
			}
		}
	}

	public void pause(String sourcename) {
		synchronized (SoundSystemConfig.THREAD_SYNC) {
			Source source = source(sourcename);
			if (source != null) {
				source.pause();
			}
		}
	}

	public void stop(String sourcename) {
		synchronized (SoundSystemConfig.THREAD_SYNC) {
			Source source = source(sourcename);
			if (source != null) {
				source.stop();
			}
		}
	}

	public void removeSource(String sourcename) {
		synchronized (SoundSystemConfig.THREAD_SYNC) {
			if (soundLibrary != null) {
				Source source = soundLibrary.getSources().remove(sourcename);
				if (source != null) {
					source.stop();
				}
			}
		}
	}

	public void setVolume(String sourcename, float volume) {
		synchronized (SoundSystemConfig.THREAD_SYNC) {
			Source source = source(sourcename);
			if (source != null) {
				source.gain = volume;
			}
		}
	}

	public void setPitch(String sourcename, float pitch) {
		synchronized (SoundSystemConfig.THREAD_SYNC) {
			Source source = source(sourcename);
			if (source != null) {
				source.pitch = pitch;
			}
		}
	}

	public void setPosition(String sourcename, float x, float y, float z) {
		synchronized (SoundSystemConfig.THREAD_SYNC) {
			Source source = source(sourcename);
			if (source != null) {
				source.setPosition(x, y, z);
			}
		}
	}

	public void setListenerPosition(float x, float y, float z) {
		synchronized (SoundSystemConfig.THREAD_SYNC) {
			if (soundLibrary != null) {
				soundLibrary.listenerX = x;
				soundLibrary.listenerY = y;
				soundLibrary.listenerZ = z;
			}
		}
	}

	public void setListenerOrientation(float lookX, float lookY, float lookZ, float upX, float upY, float upZ) {
		synchronized (SoundSystemConfig.THREAD_SYNC) {
			if (soundLibrary != null) {
				float[] orientation = soundLibrary.listenerOrientation;
				orientation[0] = lookX;
				orientation[1] = lookY;
				orientation[2] = lookZ;
				orientation[3] = upX;
				orientation[4] = upY;
				orientation[5] = upZ;
			}
		}
	}

	/**
	 * Stops and drops every source. The system is unusable afterwards.
	 */
	public void cleanup() {
		synchronized (SoundSystemConfig.THREAD_SYNC) {
			if (soundLibrary != null) {
				soundLibrary.cleanup();
				soundLibrary = null;
			}
		}
	}
}
