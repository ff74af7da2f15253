package unnamed;

/**
 * Thrown when a sprite does not fit in the largest atlas the GL allows.
 */
public class StitcherException extends RuntimeException {

	private final SpriteHolder holder;

	public StitcherException(SpriteHolder holder, String message) {
		super(message);
		this.holder = holder;
	}

	public SpriteHolder getHolder() {
		return this.holder;
	}
}
