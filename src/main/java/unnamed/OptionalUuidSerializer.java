/*
 * Serializes an optional UUID as a boolean presence flag, followed by the id through NetUtil only
 * when one is present. Reading mirrors that order and returns Optional.empty() when the flag is
 * false. copy returns the same Optional.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

import java.util.Optional;
import java.util.UUID;

final class OptionalUuidSerializer implements EntityDataSerializer<Optional<UUID>> {
    @Override
    public void writeValue(ByteBuf buffer, Optional<UUID> data) {
        // An empty value costs one byte. A present value adds whatever NetUtil.writeId emits after
        // the true flag.
        buffer.writeBoolean(data.isPresent());
        if (data.isPresent()) {
            NetUtil.writeId(data.get(), buffer);
        }
    }

    @Override
    public Optional<UUID> readValue(ByteBuf buffer) {
        return !buffer.readBoolean() ? Optional.empty() : Optional.of(NetUtil.readId(buffer));
    }

    @Override
    public EntityDataParameter<Optional<UUID>> newDataParameter(int id) {
        return new EntityDataParameter<>(id, this);
    }

    public Optional<UUID> copy(Optional<UUID> value) {
        return value;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object copyValue(Object value) {
        return copy((Optional<UUID>) value);
    }
}
