/*
 * Serializes an optional block position as a boolean presence flag, followed by the position only
 * when one is present. Reading checks the flag first and reads a position only if it is true. copy
 * returns the same Optional.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

import java.util.Optional;

final class OptionalBlockPosSerializer implements EntityDataSerializer<Optional<BlockVector>> {
    @Override
    public void writeValue(ByteBuf buffer, Optional<BlockVector> data) {
        // An empty value writes a single false. A present value writes true, then the PacketBuffer
        // position encoding.
        buffer.writeBoolean(data.isPresent());
        if (data.isPresent()) {
            PacketBuffer.writeBlockPos(data.get(), buffer);
        }
    }

    @Override
    public Optional<BlockVector> readValue(ByteBuf buffer) {
        // The flag must be consumed before the position, in the same order as writeValue.
        return !buffer.readBoolean() ? Optional.empty() : Optional.of(PacketBuffer.readBlockPos(buffer));
    }

    @Override
    public EntityDataParameter<Optional<BlockVector>> newDataParameter(int id) {
        return new EntityDataParameter<>(id, this);
    }

    public Optional<BlockVector> copy(Optional<BlockVector> value) {
        return value;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object copyValue(Object value) {
        return copy((Optional<BlockVector>) value);
    }
}
