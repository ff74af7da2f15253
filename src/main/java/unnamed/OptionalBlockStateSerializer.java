package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

import java.util.Optional;

/**
 * No presence flag: state id 0 stands for empty. A present state whose registry id is 0 therefore
 * reads back as empty. Any other id is looked up through BaseBlock.getStateById.
 */
final class OptionalBlockStateSerializer implements EntityDataSerializer<Optional<MutableBlockState>> {
    @Override
    public void writeValue(ByteBuf buffer, Optional<MutableBlockState> data) {
        if (data.isPresent()) {
            NetUtil.writeVarInt(BaseBlock.getStateId(data.get()), buffer);
        } else {
            NetUtil.writeVarInt(0, buffer);
        }
    }

    @Override
    public Optional<MutableBlockState> readValue(ByteBuf buffer) {
        int i = NetUtil.readVarInt(buffer);
        return i == 0 ? Optional.empty() : Optional.of(BaseBlock.getStateById(i));
    }

    @Override
    public EntityDataParameter<Optional<MutableBlockState>> newDataParameter(int id) {
        return new EntityDataParameter<>(id, this);
    }

    /**
     * The Optional and its state are shared, not duplicated.
     */
    public Optional<MutableBlockState> copy(Optional<MutableBlockState> value) {
        return value;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object copyValue(Object value) {
        return copy((Optional<MutableBlockState>) value);
    }
}
