/*
 * Maps a state property to its name for Guava transforms and writes <NULL> for null.
 */
package unnamed;

import com.google.common.base.Function;

final class PropertyNameFunction implements Function<StateProperty<?>, String> {

    @Override
    public String apply(StateProperty<?> property) {
        return property == null ? "<NULL>" : property.getName();
    }
}
