/*
 * Serializes an entity rotation for entity data as three floats, x then y then z, and reads them
 * back in the same order. copy returns the same instance.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

final class RotationsSerializer implements EntityDataSerializer<EntityRotation2> {
    @Override
    public void writeValue(ByteBuf buffer, EntityRotation2 data) {
        buffer.writeFloat(data.getX());
        buffer.writeFloat(data.getY());
        buffer.writeFloat(data.getZ());
    }

    @Override
    public EntityRotation2 readValue(ByteBuf buffer) {
        // Java evaluates constructor arguments left to right, so the three reads fill x, y and z
        // in the order they were written.
        return new EntityRotation2(buffer.readFloat(), buffer.readFloat(), buffer.readFloat());
    }

    @Override
    public EntityDataParameter<EntityRotation2> newDataParameter(int id) {
        return new EntityDataParameter<>(id, this);
    }

    public EntityRotation2 copy(EntityRotation2 value) {
        return value;
    }

    @Override
    public Object copyValue(Object value) {
        return copy((EntityRotation2) value);
    }
}
