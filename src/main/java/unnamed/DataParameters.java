/*
 * Builds three entry parameters once, at class load. The two flags come from the shared boolean
 * serializer. The scale uses a private serializer that writes x, y and z as three doubles and
 * reads them back in the same order.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

import ru.cristalix.core.datasync.EntityScaleData;

/**
 * Client-side entries every living entity keeps besides the vanilla ones: whether it sits on a
 * special seat (rendered as riding), whether it is drawn upside down, and its model scale. They
 * use fixed ids above the vanilla ones, so they never shift a vanilla id; the server's data sync
 * sets them.
 */
public final class DataParameters {
    public static final EntityDataParameter<Boolean> SPECIAL = EntityDataSerializers.BOOLEAN.newDataParameter(250);
    public static final EntityDataParameter<Boolean> UPSIDE_DOWN = EntityDataSerializers.BOOLEAN.newDataParameter(251);
    /**
     * Each value takes 24 bytes on the wire, eight for each of x, y and z.
     */
    public static final EntityDataParameter<EntityScaleData> SCALE = new ScaleSerializer().newDataParameter(252);

    /**
     * Holds constants only, so it is never instantiated.
     */
    private DataParameters() {
    }

    /** The scale as three doubles; the data is immutable, so copies share it. */
    private static final class ScaleSerializer implements EntityDataSerializer<EntityScaleData> {
        @Override
        public void writeValue(ByteBuf buffer, EntityScaleData data) {
            buffer.writeDouble(data.getX());
            buffer.writeDouble(data.getY());
            buffer.writeDouble(data.getZ());
        }

        @Override
        public EntityScaleData readValue(ByteBuf buffer) {
            // Java evaluates arguments left to right, so the three reads fill x, y and z in the
            // order writeValue wrote them.
            return new EntityScaleData(buffer.readDouble(), buffer.readDouble(), buffer.readDouble());
        }

        @Override
        public EntityDataParameter<EntityScaleData> newDataParameter(int id) {
            // Each call makes a new parameter bound to this serializer; SCALE above gets id 252
            // this way.
            return new EntityDataParameter<>(id, this);
        }

        @Override
        public Object copyValue(Object value) {
            return value;
        }
    }
}
