/*
 * Serializes TextComponent2 values for entity data through PacketBuffer's resource-location read
 * and write helpers. copy returns copyComponent() rather than the same reference.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

final class TextComponentSerializer implements EntityDataSerializer<TextComponent2> {
    @Override
    public void writeValue(ByteBuf buffer, TextComponent2 data) {
        PacketBuffer.writeResourceLocation(data, buffer);
    }

    @Override
    public TextComponent2 readValue(ByteBuf buffer) {
        return PacketBuffer.readResourceLocation(buffer);
    }

    @Override
    public EntityDataParameter<TextComponent2> newDataParameter(int id) {
        return new EntityDataParameter<>(id, this);
    }

    public TextComponent2 copy(TextComponent2 value) {
        // A null value throws NullPointerException here.
        return value.copyComponent();
    }

    @Override
    public Object copyValue(Object value) {
        return copy((TextComponent2) value);
    }
}
