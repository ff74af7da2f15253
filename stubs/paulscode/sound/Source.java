// Replaces paulscode's Source: a plain stand-in written from this project's callers.
package paulscode.sound;

import java.net.URL;

/**
 * One named sound source and the state the engine gave it. Nothing is loaded or heard: a source
 * plays from play() until it is paused or stopped.
 */
public class Source {
	public final String sourcename;
	public final boolean streaming;
	public final URL filenameURL;
	public final String identifier;
	public boolean toLoop;
	public int attModel;
	public float distOrRoll;
	public float posX;
	public float posY;
	public float posZ;
	public float gain = 1.0F;
	public float pitch = 1.0F;
	/** Set while the source waits to be played before its data is loaded. */
	public boolean preLoad;
	private boolean playing;
	private boolean paused;

	public Source(String sourcename, boolean streaming, URL filenameURL, String identifier, boolean toLoop, float x, float y, float z, int attModel, float distOrRoll) {
		this.sourcename = sourcename;
		this.streaming = streaming;
		this.filenameURL = filenameURL;
		this.identifier = identifier;
		this.toLoop = toLoop;
		this.posX = x;
		this.posY = y;
		this.posZ = z;
		this.attModel = attModel;
		this.distOrRoll = distOrRoll;
	}

	public void play() {
		playing = true;
		paused = false;
		preLoad = false;
	}

	public void pause() {
		if (playing) {
			playing = false;
			paused = true;
		}
	}

	public void stop() {
		playing = false;
		paused = false;
		preLoad = false;
	}

	/**
	 * The flag stays true until pause() or stop(). In paulscode, a source that does not loop stops
	 * playing by itself when its sound ends.
	 */
	public boolean playing() {
		return playing;
	}

	public boolean paused() {
		return paused;
	}

	public void setPosition(float x, float y, float z) {
		posX = x;
		posY = y;
		posZ = z;
	}
}
