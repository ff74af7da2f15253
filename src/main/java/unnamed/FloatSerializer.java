/*
 * Serializes a Float for entity data as a four-byte float through Netty's buffer methods. copy
 * returns the same instance.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

final class FloatSerializer implements EntityDataSerializer<Float> {
    @Override
    public void writeValue(ByteBuf buffer, Float data) {
        // data is unboxed here, so a null value throws NullPointerException.
        buffer.writeFloat(data);
    }

    @Override
    public Float readValue(ByteBuf buffer) {
        return buffer.readFloat();
    }

    @Override
    public EntityDataParameter<Float> newDataParameter(int id) {
        return new EntityDataParameter<>(id, this);
    }

    public Float copy(Float value) {
        return value;
    }

    @Override
    public Object copyValue(Object value) {
        return copy((Float) value);
    }
}
