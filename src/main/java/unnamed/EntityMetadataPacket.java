/*
 * Reads and writes an entity id, a type name, a component through PacketBuffer's resource-location
 * codec, and a health byte. When the type name is "EntityHorse", a trailing int is added. The read
 * and write field orders mirror each other, so a packet written this way decodes back the same.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

public class EntityMetadataPacket implements BufferedPacket {
	private int entityId;
	private String entityType;
	private TextComponent2 metadata;
	private int health;
	private int extra;

	@Override
	public void visit(PlayPacketHandler handler) {
		handler.visit(this);
	}

	@Override
	public void read(ByteBuf buf) {
		this.entityId = buf.readUnsignedByte();
		this.entityType = NetUtil.readUtf8(buf);
		this.metadata = PacketBuffer.readResourceLocation(buf);
		this.health = buf.readUnsignedByte();
		// For other types, extra is not read and keeps its previous value, which is 0 on a fresh
		// instance.
		if (this.entityType.equals("EntityHorse")) {
			this.extra = buf.readInt();
		}
	}

	@Override
	public void write(ByteBuf buf) {
		// writeByte keeps only the low 8 bits, matching the unsigned byte read for entityId and
		// health.
		buf.writeByte(this.entityId);
		NetUtil.writeUtf8(this.entityType, buf);
		PacketBuffer.writeResourceLocation(this.metadata, buf);
		buf.writeByte(this.health);
		if (this.entityType.equals("EntityHorse")) {
			buf.writeInt(this.extra);
		}
	}

	public int getEntityId() {
		return this.entityId;
	}

	public String getEntityType() {
		return this.entityType;
	}

	public TextComponent2 getTitle() {
		return this.metadata;
	}

	public int getHealth() {
		return this.health;
	}

	public int getExtra() {
		return this.extra;
	}

	public boolean isHorse() {
		return this.health > 0;
	}
}
