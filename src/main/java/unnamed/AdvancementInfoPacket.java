package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Decodes the reset flag and three count-prefixed sections in a fixed order: progress entries,
 * visible ids, then tab entries.
 */
public class AdvancementInfoPacket implements BufferedPacket {
	private boolean flag;

	private Map<NamespacedId, AdvancementBuilder> packetClass;

	private Set<NamespacedId> business;

	private Map<NamespacedId, AdvancementProgress2> loss;

	public AdvancementInfoPacket() {
	}

	@Override
	public void accept(PlayPacketHandler listener) {
		listener.visit(this);
	}

	/**
	 * Every read builds fresh collections, so nothing from an earlier decode survives. A count of
	 * zero leaves that collection empty.
	 */
	@Override
	public void read(ByteBuf in) {
		this.flag = in.readBoolean();
		this.packetClass = new HashMap<>();
		// LinkedHashSet keeps visible ids in arrival order. Both maps are HashMaps, so write may
		// emit their entries in a different order than they arrived.
		this.business = new LinkedHashSet<>();
		this.loss = new HashMap<>();
		int mappingCount1 = NetUtil.readVarInt(in);
		int mappingCount2;
		for (mappingCount2 = 0; mappingCount2 < mappingCount1; ++mappingCount2) {
			NamespacedId key = new NamespacedId(NetUtil.readUtf8(in));
			AdvancementBuilder value = AdvancementBuilder.read(in);
			this.packetClass.put(key, value);
		}
		mappingCount1 = NetUtil.readVarInt(in);
		for (mappingCount2 = 0; mappingCount2 < mappingCount1; ++mappingCount2) {
			NamespacedId key2 = new NamespacedId(NetUtil.readUtf8(in));
			this.business.add(key2);
		}
		mappingCount1 = NetUtil.readVarInt(in);
		for (mappingCount2 = 0; mappingCount2 < mappingCount1; ++mappingCount2) {
			NamespacedId key2 = new NamespacedId(NetUtil.readUtf8(in));
			this.loss.put(key2, AdvancementProgress2.read(in));
		}
	}

	@Override
	public void write(ByteBuf out) {
		out.writeBoolean(this.flag);
		NetUtil.writeVarInt(this.packetClass.size(), out);
		for (Map.Entry<NamespacedId, AdvancementBuilder> entry : this.packetClass.entrySet()) {
			NamespacedId key = entry.getKey();
			AdvancementBuilder value = entry.getValue();
			PacketBuffer.writeTextComponent(key, out);
			value.write(out);
		}
		NetUtil.writeVarInt(this.business.size(), out);
		for (NamespacedId key2 : this.business) {
			PacketBuffer.writeTextComponent(key2, out);
		}
		NetUtil.writeVarInt(this.loss.size(), out);
		for (Map.Entry<NamespacedId, AdvancementProgress2> entry2 : this.loss.entrySet()) {
			PacketBuffer.writeTextComponent(entry2.getKey(), out);
			entry2.getValue().write(out);
		}
	}

	/**
	 * Returns the live map, so changes made by callers reach the next write.
	 */
	public Map<NamespacedId, AdvancementBuilder> getProgress() {
		return this.packetClass;
	}

	public Set<NamespacedId> getVisibleIds() {
		return this.business;
	}

	public Map<NamespacedId, AdvancementProgress2> getTabs() {
		return this.loss;
	}

	public boolean isReset() {
		return this.flag;
	}
}
