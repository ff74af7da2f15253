/*
 * Carries one sound to play at a point. read and write keep the same field order, and the handler
 * receives the packet through accept. The stored ints are in eighths of a unit, and the getters
 * turn them into coordinates.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

public class SoundEffectPacket implements BufferedPacket {

    /**
     * Holds the sound event.
     */
    private SoundEvent2 particleType;
    /**
     * Holds the sound's category.
     */
    private SoundCategory direction;
    private int x;
    private int y;
    private int z;
    private float speed;
    private float scale;


    @Override
    public void read(ByteBuf buf) {
        // The type travels as its registry ID, and write looks the ID up again in the same
        // registry.
        particleType = (SoundEvent2) SoundEvent2.REGISTRY.getById(NetUtil.readVarInt(buf));
        // The category is sent by its place in SoundCategory.VALUES, so both ends need the same
        // enum order.
        direction = NetUtil.readEnum(SoundCategory.VALUES, buf);
        // Coordinates are whole ints on the wire, and the getters below turn them into fractions.
        this.x = buf.readInt();
        this.y = buf.readInt();
        this.z = buf.readInt();
        this.speed = buf.readFloat();
        this.scale = buf.readFloat();
    }

    @Override
    public void write(ByteBuf buf) {
        // Must mirror read field for field; any change in the order breaks decoding on the other
        // side.
        NetUtil.writeVarInt(SoundEvent2.REGISTRY.getId(particleType), buf);
        NetUtil.writeEnum(direction, buf);
        buf.writeInt(x);
        buf.writeInt(y);
        buf.writeInt(z);
        buf.writeFloat(speed);
        buf.writeFloat(scale);
    }

    @Override
    public void accept(PlayPacketHandler handler) {
        // Double dispatch: the handler picks its overload for this packet type.
        handler.visit(this);
    }

    public SoundEvent2 getSound() {
        return particleType;
    }

    public SoundCategory getDirection() {
        return direction;
    }

    /**
     * The raw int is divided by 8 in float before widening to double. For example, x = 20 gives
     * 2.5.
     */
    public double getX() {
        return (double) ((float) this.x / 8.0F);
    }

    public double getY() {
        return (double) ((float) this.y / 8.0F);
    }

    public double getZ() {
        return (double) ((float) this.z / 8.0F);
    }

    public float getSpeed() {
        return this.speed;
    }

    public float getScale() {
        return this.scale;
    }
}
