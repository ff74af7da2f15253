/*
 * Serializes Direction entries. writeValue and readValue go through NetUtil's enum helpers.
 * newDataParameter binds a new parameter id to this serializer. copyValue casts the value and
 * returns the same constant.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

/**
 * readEnum resolves values against Direction.VALUES, so whatever writeEnum emits must identify an
 * entry of that array. copy shares the constant.
 */
final class DirectionSerializer implements EntityDataSerializer<Direction> {
    @Override
    public void writeValue(ByteBuf buffer, Direction data) {
        NetUtil.writeEnum(data, buffer);
    }

    @Override
    public Direction readValue(ByteBuf buffer) {
        return NetUtil.readEnum(Direction.VALUES, buffer);
    }

    @Override
    public EntityDataParameter<Direction> newDataParameter(int id) {
        return new EntityDataParameter<>(id, this);
    }

    public Direction copy(Direction value) {
        return value;
    }

    @Override
    public Object copyValue(Object value) {
        // A value that is not a Direction throws ClassCastException here.
        return copy((Direction) value);
    }
}
