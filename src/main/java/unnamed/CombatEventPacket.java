/*
 * Carries one combat event whose payload depends on its kind. ENTER_COMBAT has no payload,
 * END_COMBAT has a killer id and a duration, and ENTITY_DIED has an entity id, a duration and a
 * death message.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

public class CombatEventPacket implements BufferedPacket {
	public CombatEvent event;
	public int entityId;
	public int duration;
	public int killerId;
	public TextComponent2 deathMessage;

	@Override
	public void read(ByteBuf buffer) {
		this.event = NetUtil.readEnum(CombatEvent.VALUES, buffer);
		if (this.event == CombatEvent.END_COMBAT) {
			this.killerId = NetUtil.readVarInt(buffer);
			this.duration = buffer.readInt();
		} else if (this.event == CombatEvent.ENTITY_DIED) {
			this.entityId = NetUtil.readVarInt(buffer);
			this.duration = buffer.readInt();
			this.deathMessage = PacketBuffer.readResourceLocation(buffer);
		}
	}

	@Override
	public void write(ByteBuf buffer) {
		// write must follow the same per-event order as read, because the fields carry no tags and
		// any mismatch shifts every later read.
		NetUtil.writeEnum(this.event, buffer);
		if (this.event == CombatEvent.END_COMBAT) {
			NetUtil.writeVarInt(this.killerId, buffer);
			buffer.writeInt(this.duration);
		} else if (this.event == CombatEvent.ENTITY_DIED) {
			NetUtil.writeVarInt(this.entityId, buffer);
			buffer.writeInt(this.duration);
			PacketBuffer.writeResourceLocation(this.deathMessage, buffer);
		}
	}

	@Override
	public void handle(PlayPacketHandler handler) {
		handler.visit(this);
	}
}
