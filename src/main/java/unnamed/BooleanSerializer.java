/*
 * Serializes a Boolean for entity data as a single byte through Netty's writeBoolean and
 * readBoolean. copy returns the same instance.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

final class BooleanSerializer implements EntityDataSerializer<Boolean> {
    @Override
    public void writeValue(ByteBuf buffer, Boolean data) {
        // data is unboxed here, so a null value throws NullPointerException.
        buffer.writeBoolean(data);
    }

    @Override
    public Boolean readValue(ByteBuf buffer) {
        return buffer.readBoolean();
    }

    @Override
    public EntityDataParameter<Boolean> newDataParameter(int id) {
        return new EntityDataParameter<>(id, this);
    }

    public Boolean copy(Boolean value) {
        return value;
    }

    @Override
    public Object copyValue(Object value) {
        return copy((Boolean) value);
    }
}
