/*
 * Kinds of player list update; PlayerInfoPacket picks each entry's fields by the action.
 */
package unnamed;

public enum PlayerInfoAction {
	ADD_PLAYER, UPDATE_GAME_MODE, UPDATE_LATENCY, UPDATE_DISPLAY_NAME, REMOVE_PLAYER, INVALIDATE_GAME_PROFILE;

	public static final PlayerInfoAction[] VALUES = values();
}
