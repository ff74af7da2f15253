/*
 * Immutable record of one player list entry as decoded by PlayerInfoPacket. Which fields are
 * filled depends on the packet's action, and the rest stay null or zero.
 */
package unnamed;

import com.google.common.base.MoreObjects;
import com.mojang.authlib.GameProfile;

public final class PlayerInfoEntry {
	private final int latency;
	private final GameType gameType;
	private final GameProfile profile;
	private final TextComponent2 displayName;

	public PlayerInfoEntry(GameProfile profile, int latency, GameType gameMode, TextComponent2 displayName) {
		this.profile = profile;
		this.latency = latency;
		this.gameType = gameMode;
		this.displayName = displayName;
	}

	public GameProfile getProfile() {
		return profile;
	}

	public int getLatency() {
		return latency;
	}

	public GameType getGameType() {
		return gameType;
	}

	public TextComponent2 getDisplayName() {
		return displayName;
	}

	@Override
	public String toString() {
		// The display name is serialized to JSON for readability, and a null name is printed as
		// null instead of being passed to the serializer.
		return MoreObjects.toStringHelper(this).add("latency", latency).add("gameMode", gameType)
				.add("profile", profile)
				.add("displayName", displayName == null ? null : TextComponentJsonSerializer.serialize(displayName)).toString();
	}
}
