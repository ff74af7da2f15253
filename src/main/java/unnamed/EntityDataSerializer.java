/*
 * Base contract for typed entity data serializers and their bridge to the untyped DataSerializer
 * API. An implementation supplies the ByteBuf read and write, a parameter factory and copyValue.
 * The default methods send PacketBuffer calls on to the ByteBuf versions and adapt the untyped
 * write, read and createKey calls.
 */
package unnamed;

import dev.xdark.clientapi.entity.DataParameter;
import dev.xdark.clientapi.entity.DataSerializer;

import io.netty.buffer.ByteBuf;

public interface EntityDataSerializer<T> extends DataSerializer {
    default void writeValue(PacketBuffer buffer, T data) {
        // The cast picks the abstract ByteBuf overload. Without it, the call would bind to this
        // same method again.
        writeValue((ByteBuf) buffer, data);
    }

    void writeValue(ByteBuf buffer, T data);

    default T readValue(PacketBuffer buffer) {
        return readValue((ByteBuf) buffer);
    }

    T readValue(ByteBuf buffer);

    EntityDataParameter<T> newDataParameter(int id);

    Object copyValue(Object value);

    default EntityDataParameter<T> createParameter(int id) {
        return newDataParameter(id);
    }

    @SuppressWarnings("unchecked")
    default void write(ByteBuf buffer, Object data) {
        // The unchecked cast is erased, so an object of the wrong type fails with
        // ClassCastException in the implementing serializer rather than here.
        writeValue(buffer, (T) data);
    }

    default Object read(ByteBuf buffer) {
        return readValue(buffer);
    }

    default DataParameter createKey(int id) {
        // The new parameter is passed through Adapters.check before it is returned as the client
        // API key type.
        return Adapters.check(createParameter(id));
    }
}
