/*
 * Marker kinds whose id is the ordinal. byId maps an id back, falling back to PLAYER for anything
 * out of range.
 */
package unnamed;

/**
 * Kind of a map marker, sent as four bits in the map data packet. isSolid is false for the markers
 * that a map in an item frame does not draw.
 */
public enum MapDecorationType {
	PLAYER(false),
	FRAME(true),
	RED_MARKER(false),
	BLUE_MARKER(false),
	TARGET_X(true),
	TARGET_POINT(true),
	PLAYER_OFF_MAP(false),
	PLAYER_OFF_LIMITS(false),
	MANSION(true),
	MONUMENT(true);

	/**
	 * Cached once, because values() returns a new array on each call.
	 */
	private static final MapDecorationType[] VALUES = values();

	private final boolean solid;

	MapDecorationType(boolean solid) {
		this.solid = solid;
	}

	/**
	 * The declaration order is the encoding, so reordering the constants changes every id.
	 */
	public byte getId() {
		return (byte) this.ordinal();
	}

	public boolean isSolid() {
		return this.solid;
	}

	public static MapDecorationType byId(byte id) {
		// Negative bytes and ids of 10 or more both yield PLAYER rather than throwing.
		return id >= 0 && id < VALUES.length ? VALUES[id] : PLAYER;
	}
}
