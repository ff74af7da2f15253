/*
 * Carries advancement updates for a PlayPacketHandler. read builds three fresh collections from
 * the buffer, and write emits them back in the same section order. Callers get the decoded data
 * through the getters, which return the packet's own collections, and get the reset flag through
 * isReset.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Decodes the reset flag and three count-prefixed sections in a fixed order: advancements,
 * removed ids, then progress entries.
 */
public class AdvancementInfoPacket implements BufferedPacket {
	private boolean flag;

	private Map<NamespacedId, AdvancementBuilder> advancements;

	private Set<NamespacedId> removedIds;

	private Map<NamespacedId, AdvancementProgress2> progress;

	public AdvancementInfoPacket() {
	}

	@Override
	public void accept(PlayPacketHandler listener) {
		listener.visit(this);
	}

	@Override
	public void read(ByteBuf in) {
		this.flag = in.readBoolean();
		// New collections are made on every read, so a reused packet never mixes in entries from
		// an earlier decode.
		this.advancements = new HashMap<>();
		// LinkedHashSet keeps removed ids in arrival order, so write re-emits them in that order.
		// A repeated id is kept once, which makes the written count smaller than the count read.
		this.removedIds = new LinkedHashSet<>();
		this.progress = new HashMap<>();
		int mappingCount1 = NetUtil.readVarInt(in);
		int mappingCount2;
		for (mappingCount2 = 0; mappingCount2 < mappingCount1; ++mappingCount2) {
			NamespacedId key = new NamespacedId(NetUtil.readUtf8(in));
			AdvancementBuilder value = AdvancementBuilder.read(in);
			// A key repeated in this section overwrites its earlier value. HashMap also drops the
			// wire order, so write emits these entries in hash order.
			this.advancements.put(key, value);
		}
		// The counter variables are reused across all three sections, and each count is read just
		// before its own entries.
		mappingCount1 = NetUtil.readVarInt(in);
		for (mappingCount2 = 0; mappingCount2 < mappingCount1; ++mappingCount2) {
			NamespacedId key2 = new NamespacedId(NetUtil.readUtf8(in));
			this.removedIds.add(key2);
		}
		mappingCount1 = NetUtil.readVarInt(in);
		for (mappingCount2 = 0; mappingCount2 < mappingCount1; ++mappingCount2) {
			NamespacedId key2 = new NamespacedId(NetUtil.readUtf8(in));
			this.progress.put(key2, AdvancementProgress2.read(in));
		}
	}

	@Override
	public void write(ByteBuf out) {
		out.writeBoolean(this.flag);
		NetUtil.writeVarInt(this.advancements.size(), out);
		for (Map.Entry<NamespacedId, AdvancementBuilder> entry : this.advancements.entrySet()) {
			NamespacedId key = entry.getKey();
			AdvancementBuilder value = entry.getValue();
			PacketBuffer.writeTextComponent(key, out);
			value.write(out);
		}
		NetUtil.writeVarInt(this.removedIds.size(), out);
		for (NamespacedId key2 : this.removedIds) {
			PacketBuffer.writeTextComponent(key2, out);
		}
		NetUtil.writeVarInt(this.progress.size(), out);
		for (Map.Entry<NamespacedId, AdvancementProgress2> entry2 : this.progress.entrySet()) {
			PacketBuffer.writeTextComponent(entry2.getKey(), out);
			entry2.getValue().write(out);
		}
	}

	public Map<NamespacedId, AdvancementBuilder> getAdvancements() {
		return this.advancements;
	}

	public Set<NamespacedId> getRemovedIds() {
		return this.removedIds;
	}

	public Map<NamespacedId, AdvancementProgress2> getProgress() {
		return this.progress;
	}

	public boolean isReset() {
		return this.flag;
	}
}
