/*
 * Serializes block positions for entity data, handing the wire format to PacketBuffer's
 * block-position helpers. copy returns the same instance rather than a duplicate.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

final class BlockPosSerializer implements EntityDataSerializer<BlockVector> {
    @Override
    public void writeValue(ByteBuf buffer, BlockVector data) {
        PacketBuffer.writeBlockPos(data, buffer);
    }

    @Override
    public BlockVector readValue(ByteBuf buffer) {
        return PacketBuffer.readBlockPos(buffer);
    }

    @Override
    public EntityDataParameter<BlockVector> newDataParameter(int id) {
        // Each call builds a new parameter tied to this serializer. Parameters compare by id
        // alone.
        return new EntityDataParameter<>(id, this);
    }

    public BlockVector copy(BlockVector value) {
        return value;
    }

    @Override
    public Object copyValue(Object value) {
        return copy((BlockVector) value);
    }
}
