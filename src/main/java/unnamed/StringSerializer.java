/*
 * Serializes a String for entity data as UTF-8 through NetUtil's string helpers. copy returns the
 * same instance, since strings are immutable.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

final class StringSerializer implements EntityDataSerializer<String> {
    @Override
    public void writeValue(ByteBuf buffer, String data) {
        // The length prefix and any size limits come from NetUtil.writeUtf8.
        NetUtil.writeUtf8(data, buffer);
    }

    @Override
    public String readValue(ByteBuf buffer) {
        return NetUtil.readUtf8(buffer);
    }

    @Override
    public EntityDataParameter<String> newDataParameter(int id) {
        return new EntityDataParameter<>(id, this);
    }

    public String copy(String value) {
        return value;
    }

    @Override
    public Object copyValue(Object value) {
        return copy((String) value);
    }
}
