/*
 * Block state property whose values are true and false, parsed from and named by their exact
 * lower-case words.
 */
package unnamed;

import dev.xdark.clientapi.block.properties.BooleanProperty;

import it.unimi.dsi.fastutil.booleans.BooleanArraySet;
import it.unimi.dsi.fastutil.booleans.BooleanSet;

import java.util.Collection;
import java.util.Optional;

public final class BooleanStateProperty extends AbstractProperty<Boolean> implements BooleanProperty {
    /**
     * One static set backs every instance, so getAllowedValues returns this same object to all
     * callers.
     */
    private static final BooleanSet ALLOWED_VALUES = new BooleanArraySet(new boolean[]{true, false});
    private static final int HASH_SALT = 2468;

    protected BooleanStateProperty(String name) {
        super(name, Boolean.class);
    }

    @Override
    public Collection<Boolean> getAllowedValues() {
        return ALLOWED_VALUES;
    }

    public static BooleanStateProperty create(String name) {
        return new BooleanStateProperty(name);
    }

    @Override
    public Optional<Boolean> parseValue(String val) {
        // Matching is exact and case-sensitive: "true" and "false" parse, while "True" or "1" give
        // empty here and null from parseComparable.
        if ("true".equals(val)) {
            return Optional.of(true);
        } else {
            return "false".equals(val) ? Optional.of(false) : Optional.empty();
        }
    }

    @Override
    public Boolean parseComparable(String s) {
        return "true".equals(s) ? Boolean.TRUE : ("false".equals(s) ? Boolean.FALSE : null);
    }

    public String booleanToName(Boolean val) {
        return val.toString();
    }

    @Override
    protected int computeHashCode() {
        // Mixes the constant into the base hash: a base hash h gives 31 * h + 2468.
        return 31 * super.computeHashCode() + HASH_SALT;
    }

    @Override
    public String getName(Comparable comparable) {
        return booleanToName((Boolean) comparable);
    }
}
