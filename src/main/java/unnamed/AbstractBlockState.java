/*
 * Base block state that keeps a numeric id, a lazily computed metadata value, a baked model cache
 * and an extra model location, and builds cycling and text forms on top of the abstract property
 * accessors. cycleValue reads the current value with getPropertyValue, steps to the next allowed
 * value with wrap-around, and returns the result of withPropertyValue.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.function.Function;

public abstract class AbstractBlockState implements MutableBlockState {
    /**
     * One shared, stateless formatter turns each property entry into name=value for toString.
     */
    private static final Function<Map.Entry<StateProperty<?>, Comparable<?>>, String> NAME_FUNCTION = new EntryToStringFunction();
    private int id;
    /**
     * -1 marks metadata as not yet computed; a negative result from getMetaFromState is not kept,
     * so the owner block is asked again on the next call.
     */
    private int cachedMetadata = -1;
    private BakedModel2 block;
    private ModelLocation extra;

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    @Override
    public ModelLocation getExtra() {
        return this.extra;
    }

    @Override
    public void setExtra(ModelLocation data) {
        this.extra = data;
    }

    public final int getBlockId() {
        return this.getOwnerBlock().getId();
    }

    public final int getMetadata() {
        if (this.cachedMetadata < 0) {
            this.cachedMetadata = this.getOwnerBlock().getMetaFromState(this);
        }

        return this.cachedMetadata;
    }

    @Override
    public final BakedModel2 getCache() {
        return this.block;
    }

    @Override
    public final void setCache(BakedModel2 cache) {
        this.block = cache;
    }

    @Override
    public final <T extends Comparable<T>> MutableBlockState cycleValue(StateProperty<T> property) {
        return this.withPropertyValue(property, nextInCollection(property.getAllowedValues(), this.getPropertyValue(property)));
    }

    /**
     * Returns the element after current in iteration order and wraps to the first element when
     * current is last, so values [0,1,2] with current 2 give 0. The do-while consumes elements up
     * to and including current, so current must be present; if it is absent, the loop runs off the
     * end and the next() inside the hasNext check throws NoSuchElementException.
     */
    protected static <T> T nextInCollection(Collection<T> values, T current) {
        Iterator<T> iterator = values.iterator();

        do {
            if (!iterator.hasNext()) {
                return iterator.next();
            }
        } while(!iterator.next().equals(current));

        if (iterator.hasNext()) {
            return iterator.next();
        } else {
            return values.iterator().next();
        }
    }

    @Override
    public String toString() {
        // A state with no properties prints its registry name alone; otherwise it prints
        // name[a=1,b=true], with entries in the properties map's iteration order.
        String name = this.getOwnerBlock().getRegistryName().toString();
        Map properties = this.getProperties();
        if (!properties.isEmpty()) {
            StringBuilder builder = new StringBuilder(name);
            builder.append('[');
            Iterator iterator = properties.entrySet().iterator();
            if (iterator.hasNext()) {
                builder.append(NAME_FUNCTION.apply((Map.Entry) iterator.next()));

                while(iterator.hasNext()) {
                    builder.append(',').append(NAME_FUNCTION.apply((Map.Entry) iterator.next()));
                }
            }

            builder.append(']');
            return builder.toString();
        } else {
            return name;
        }
    }
}
