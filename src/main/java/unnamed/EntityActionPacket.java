/*
 * Carries an entity id, an EntityAction and a jump-boost value, in that wire order, to a
 * GamePacketHandler. The constructors take the entity itself but keep only its id.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

public final class EntityActionPacket implements BufferedPacket {

    private int entityId;
    private EntityAction action;
    private int jumpBoost;

    public EntityActionPacket() {
    }

    public EntityActionPacket(Entity2 entity, EntityAction action) {
        // Defaults jumpBoost to 0.
        this(entity, action, 0);
    }

    public EntityActionPacket(Entity2 entity, EntityAction action, int jumpBoost) {
        // A null entity fails here with a NullPointerException.
        this.entityId = entity.getEntityId();
        this.action = action;
        this.jumpBoost = jumpBoost;
    }

    @Override
    public void read(ByteBuf buf) {
        this.entityId = NetUtil.readVarInt(buf);
        this.action = (EntityAction) NetUtil.readEnum(EntityAction.VALUES, buf);
        this.jumpBoost = NetUtil.readVarInt(buf);
    }

    @Override
    public void write(ByteBuf buf) {
        NetUtil.writeVarInt(this.entityId, buf);
        NetUtil.writeEnum(this.action, buf);
        NetUtil.writeVarInt(this.jumpBoost, buf);
    }

    @Override
    public void accept(GamePacketHandler handler) {
        handler.visit(this);
    }

    public EntityAction getAction() {
        return this.action;
    }

    public int getJumpBoost() {
        return this.jumpBoost;
    }
}
