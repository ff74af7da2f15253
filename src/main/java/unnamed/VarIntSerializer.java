/*
 * Serializes an Integer for entity data as a variable-length int through NetUtil. Small values
 * take fewer bytes. copy returns the same instance.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

final class VarIntSerializer implements EntityDataSerializer<Integer> {
    @Override
    public void writeValue(ByteBuf buffer, Integer data) {
        // data is unboxed here, so a null value throws NullPointerException.
        NetUtil.writeVarInt(data, buffer);
    }

    @Override
    public Integer readValue(ByteBuf buffer) {
        return NetUtil.readVarInt(buffer);
    }

    @Override
    public EntityDataParameter<Integer> newDataParameter(int id) {
        return new EntityDataParameter<>(id, this);
    }

    public Integer copy(Integer value) {
        return value;
    }

    @Override
    public Object copyValue(Object value) {
        return copy((Integer) value);
    }
}
