/*
 * Describes a use of an entity by id: an attack, an interaction with a hand, or an interaction at
 * a target point with a hand. Each of the three entity constructors fixes one of these actions.
 * After the VarInt id and the action, the rest of the payload depends on the action.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

public final class UseEntityPacket implements BufferedPacket {

    private int entityId;
    private UseAction2 action;
    private Vec3 target;
    private Hand hand;

    public UseEntityPacket() {
    }

    /**
     * An ATTACK leaves hand and target null, since neither is sent for that action.
     */
    public UseEntityPacket(Entity2 entity) {
        entityId = entity.getEntityId();
        action = UseAction2.ATTACK;
    }

    public UseEntityPacket(Entity2 entity, Hand hand) {
        entityId = entity.getEntityId();
        action = UseAction2.INTERACT;
        this.hand = hand;
    }

    public UseEntityPacket(Entity2 entity, Hand hand, Vec3 target) {
        entityId = entity.getEntityId();
        action = UseAction2.INTERACT_AT;
        this.hand = hand;
        this.target = target;
    }

    @Override
    public void read(ByteBuf buf) {
        entityId = NetUtil.readVarInt(buf);
        action = (UseAction2) NetUtil.readEnum(UseAction2.VALUES, buf);
        // ATTACK stops after the action, INTERACT adds the hand, and INTERACT_AT adds three target
        // floats before the hand.
        if (action == UseAction2.INTERACT_AT) {
            target = new Vec3(buf.readFloat(), buf.readFloat(), buf.readFloat());
        }
        if (action == UseAction2.INTERACT || action == UseAction2.INTERACT_AT) {
            hand = (Hand) NetUtil.readEnum(Hand.VALUES, buf);
        }
    }

    @Override
    public void write(ByteBuf buf) {
        NetUtil.writeVarInt(entityId, buf);
        NetUtil.writeEnum(action, buf);
        if (action == UseAction2.INTERACT_AT) {
            // Coordinates are narrowed to float on the wire, so any precision beyond float is lost
            // on the round trip.
            buf.writeFloat((float) target.x);
            buf.writeFloat((float) target.y);
            buf.writeFloat((float) target.z);
        }
        if (action == UseAction2.INTERACT || action == UseAction2.INTERACT_AT) {
            NetUtil.writeEnum(hand, buf);
        }
    }

    @Override
    public void accept(GamePacketHandler handler) {
        handler.visit(this);
    }

    public Entity2 getEntity(World2 worldIn) {
        // Resolves the stored id against the given world at call time instead of holding the
        // entity itself.
        return worldIn.getEntityById(entityId);
    }

    public UseAction2 getAction() {
        return action;
    }

    public Hand getHand() {
        return hand;
    }

    public Vec3 getTarget() {
        return target;
    }

}
