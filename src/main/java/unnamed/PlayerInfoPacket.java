/*
 * Decodes and encodes a player list update: one action followed by a varint count of entries, each
 * laid out according to that action. read builds a PlayerInfoEntry for each record and appends it
 * to the entries list. write walks the same list and emits the fields for the same action, so read
 * and write must stay in step for every case. handle passes the packet to the handler's visit.
 */
package unnamed;

import com.google.common.base.MoreObjects;
import com.mojang.authlib.GameProfile;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.List;

public class PlayerInfoPacket implements BufferedPacket {
	private PlayerInfoAction action;
	/**
	 * Entries are appended on every read and never cleared here.
	 */
	private final List<PlayerInfoEntry> entries = new ReferenceArrayList<>();

	@Override
	public void read(ByteBuf buffer) {
		action = NetUtil.readEnum(PlayerInfoAction.VALUES, buffer);
		int length = NetUtil.readVarInt(buffer);

		for (int i = 0; i < length; i++) {
			// Defaults for fields that a given action does not send: null for objects and 0 for
			// latency.
			GameProfile profile = null;
			int latency = 0;
			GameType gameMode = null;
			TextComponent2 name = null;

			switch (action) {
			case ADD_PLAYER:
				profile = NetUtil.readGameProfile(buffer, 32767);
				gameMode = GameType.byId(NetUtil.readVarInt(buffer));
				latency = NetUtil.readVarInt(buffer);
				// The display name is optional and is preceded by a presence boolean.
				if (buffer.readBoolean())
					name = PacketBuffer.readResourceLocation(buffer);
				break;
			case UPDATE_GAME_MODE:
				// Actions other than ADD_PLAYER and INVALIDATE_GAME_PROFILE send only a UUID, so
				// the entry gets a profile holding that id and a null name.
				profile = new GameProfile(NetUtil.readId(buffer), null);
				gameMode = GameType.byId(NetUtil.readVarInt(buffer));
				break;
			case UPDATE_LATENCY:
				profile = new GameProfile(NetUtil.readId(buffer), null);
				latency = NetUtil.readVarInt(buffer);
				break;
			case UPDATE_DISPLAY_NAME:
				profile = new GameProfile(NetUtil.readId(buffer), null);
				if (buffer.readBoolean())
					name = PacketBuffer.readResourceLocation(buffer);
				break;
			case REMOVE_PLAYER:
				profile = new GameProfile(NetUtil.readId(buffer), null);
				break;
			case INVALIDATE_GAME_PROFILE:
				profile = NetUtil.readGameProfile(buffer, 32767);
				break;
			}

			entries.add(new PlayerInfoEntry(profile, latency, gameMode, name));
		}
	}

	@Override
	public void write(ByteBuf buffer) {
		NetUtil.writeEnum(action, buffer);
		NetUtil.writeVarInt(entries.size(), buffer);

		// Each entry is written with the packet's action, using only the fields that action
		// carries; for example, UPDATE_LATENCY writes just the UUID and the latency.
		for (PlayerInfoEntry entry : entries)
			switch (action) {
			case ADD_PLAYER:
				NetUtil.writeGameProfile(entry.getProfile(), buffer);
				NetUtil.writeVarInt(entry.getGameType().getId(), buffer);
				NetUtil.writeVarInt(entry.getLatency(), buffer);
				// A null display name is written as false alone; otherwise true is followed by the
				// component.
				if (entry.getDisplayName() == null)
					buffer.writeBoolean(false);
				else {
					buffer.writeBoolean(true);
					PacketBuffer.writeResourceLocation(entry.getDisplayName(), buffer);
				}
				break;
			case UPDATE_GAME_MODE:
				NetUtil.writeId(entry.getProfile().getId(), buffer);
				NetUtil.writeVarInt(entry.getGameType().getId(), buffer);
				break;
			case UPDATE_LATENCY:
				NetUtil.writeId(entry.getProfile().getId(), buffer);
				NetUtil.writeVarInt(entry.getLatency(), buffer);
				break;
			case UPDATE_DISPLAY_NAME:
				NetUtil.writeId(entry.getProfile().getId(), buffer);
				if (entry.getDisplayName() == null)
					buffer.writeBoolean(false);
				else {
					buffer.writeBoolean(true);
					PacketBuffer.writeResourceLocation(entry.getDisplayName(), buffer);
				}
				break;
			case REMOVE_PLAYER:
				NetUtil.writeId(entry.getProfile().getId(), buffer);
				break;
			case INVALIDATE_GAME_PROFILE:
				NetUtil.writeGameProfile(entry.getProfile(), buffer);
				break;
			}
	}

	@Override
	public void handle(PlayPacketHandler handler) {
		handler.visit(this);
	}

	public List<PlayerInfoEntry> getEntries() {
		return entries;
	}

	public PlayerInfoAction getAction() {
		return action;
	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this).add("action", action).add("entries", entries).toString();
	}
}
