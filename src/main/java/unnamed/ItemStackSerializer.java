/*
 * Serializes item stacks for entity data, handing the wire format to PacketBuffer's item-stack
 * helpers. Unlike most serializers here, copy returns value.copy() instead of the same reference.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

final class ItemStackSerializer implements EntityDataSerializer<ItemStack2> {
    @Override
    public void writeValue(ByteBuf buffer, ItemStack2 data) {
        PacketBuffer.writeItemStack(data, buffer);
    }

    @Override
    public ItemStack2 readValue(ByteBuf buffer) {
        return PacketBuffer.readItemStack(buffer);
    }

    @Override
    public EntityDataParameter<ItemStack2> newDataParameter(int id) {
        return new EntityDataParameter<>(id, this);
    }

    public ItemStack2 copy(ItemStack2 value) {
        // A null value throws NullPointerException here.
        return value.copy();
    }

    @Override
    public Object copyValue(Object value) {
        return copy((ItemStack2) value);
    }
}
