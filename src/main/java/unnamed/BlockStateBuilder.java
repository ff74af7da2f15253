/*
 * Collects a single property, a name and an ordered list of extra properties, then packs them into
 * a BlockStateDefinition. The builder keeps its state between build calls, so reset must be called
 * before describing a different definition.
 */
package unnamed;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import it.unimi.dsi.fastutil.objects.ObjectList;

import java.util.Collections;
import java.util.List;

public final class BlockStateBuilder {
    private StateProperty<?> property;
    private String name;
    /**
     * One list is reused across builds. It starts with room for two because the two-argument
     * addProperties is the common case.
     */
    private final ObjectList<StateProperty<?>> properties = new ObjectArrayList<>(2);

    /**
     * Clears all three fields so that values set for an earlier definition do not carry over into
     * the next one.
     */
    public BlockStateBuilder reset() {
        this.property = null;
        this.name = null;
        properties.clear();
        return this;
    }

    public BlockStateBuilder property(StateProperty<?> property) {
        this.property = property;
        return this;
    }

    public BlockStateBuilder name(String name) {
        this.name = name;
        return this;
    }

    public BlockStateBuilder addProperty(StateProperty<?> property) {
        properties.add(property);
        return this;
    }

    public BlockStateBuilder addProperties(StateProperty<?> a, StateProperty<?> b) {
        List<StateProperty<?>> properties = this.properties;
        properties.add(a);
        properties.add(b);
        return this;
    }

    /**
     * Appends the arguments in order and keeps duplicates. A null array makes Collections.addAll
     * throw.
     */
    public BlockStateBuilder addProperties(StateProperty<?>... properties) {
        Collections.addAll(this.properties, properties);
        return this;
    }

    public BlockStateDefinition build() {
        // Passes a copy of the property list, so later calls to addProperty or reset do not change
        // a definition that was already built.
        return new BlockStateDefinition(property, name, copyOrEmpty(properties));
    }

    private static List<StateProperty<?>> copyOrEmpty(ObjectList<StateProperty<?>> list) {
        // An empty list maps to the shared immutable Collections.emptyList instead of allocating a
        // new list.
        return list.isEmpty() ? Collections.emptyList() : new ObjectArrayList<>(list);
    }
}
