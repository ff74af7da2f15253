/*
 * Entity data serializer for compounds that reads and writes through PacketBuffer's NBT methods.
 * It copies values with the compound's deep copy, so two holders never share one mutable compound.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

final class NbtCompoundSerializer implements EntityDataSerializer<NBTTagCompound> {
    @Override
    public void writeValue(ByteBuf buffer, NBTTagCompound data) {
        PacketBuffer.writeNbt(data, buffer);
    }

    @Override
    public NBTTagCompound readValue(ByteBuf buffer) {
        return PacketBuffer.readNbt(buffer);
    }

    @Override
    public EntityDataParameter<NBTTagCompound> newDataParameter(int id) {
        return new EntityDataParameter<>(id, this);
    }

    public NBTTagCompound copy(NBTTagCompound value) {
        return value.copy();
    }

    @Override
    public Object copyValue(Object value) {
        return copy((NBTTagCompound) value);
    }
}
