/*
 * Serializes a Byte for entity data as one raw byte through Netty's buffer methods. copy returns
 * the same instance.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

final class ByteSerializer implements EntityDataSerializer<Byte> {
    @Override
    public void writeValue(ByteBuf buffer, Byte data) {
        // data is unboxed here, so a null value throws NullPointerException.
        buffer.writeByte(data);
    }

    @Override
    public Byte readValue(ByteBuf buffer) {
        return buffer.readByte();
    }

    @Override
    public EntityDataParameter<Byte> newDataParameter(int id) {
        return new EntityDataParameter<>(id, this);
    }

    public Byte copy(Byte value) {
        return value;
    }

    @Override
    public Object copyValue(Object value) {
        return copy((Byte) value);
    }
}
