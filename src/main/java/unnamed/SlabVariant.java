/*
 * A single-constant enum that gives slabs a one-value variant, named "default" for state
 * serialisation.
 */
package unnamed;

public enum SlabVariant implements NamedValue {
    DEFAULT;

    @Override
    public String getName() {
        return "default";
    }

}
