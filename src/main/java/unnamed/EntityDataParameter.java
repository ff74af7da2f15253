/*
 * A key that pairs a numeric id with the serializer for its value. equals and hashCode look only
 * at the id, so two parameters with the same id but different serializers are equal and share a
 * hash bucket. getSerializer passes the serializer through Adapters.check before exposing it as
 * the client API type.
 */
package unnamed;

import dev.xdark.clientapi.entity.DataParameter;
import dev.xdark.clientapi.entity.DataSerializer;

public final class EntityDataParameter<T> implements DataParameter {
    private final int id;
    private final EntityDataSerializer<T> serializerType;

    public EntityDataParameter(int id, EntityDataSerializer<T> serializerType) {
        this.id = id;
        this.serializerType = serializerType;
    }

    public int getId() {
        return this.id;
    }

    public EntityDataSerializer<T> getSerializerType() {
        return this.serializerType;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && getClass() == o.getClass()) {
            EntityDataParameter<?> dataparameter = (EntityDataParameter<?>) o;
            // The serializer is deliberately left out of the comparison, in line with hashCode
            // returning the bare id.
            return this.id == dataparameter.id;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.id;
    }

    @Override
    public DataSerializer getSerializer() {
        return Adapters.check(serializerType);
    }
}
