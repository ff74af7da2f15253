/*
 * Shared base for named attributes, holding an optional parent, a default value and a watched
 * flag. Identity is by name only. equals accepts any GameAttribute with the same name, even
 * another class, and hashCode uses the name's hash, so name must be non-null.
 */
package unnamed;

public abstract class BaseAttribute implements GameAttribute {
    private final GameAttribute parent;
    private final String name;
    private final double defaultValue;
    private boolean watched;

    protected BaseAttribute(GameAttribute parent, String name, double defaultValue) {
        this.parent = parent;
        this.name = name;
        this.defaultValue = defaultValue;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public double getDefaultValue() {
        return this.defaultValue;
    }

    @Override
    public boolean isWatched() {
        return this.watched;
    }

    /**
     * Returns this so the flag can be chained onto construction.
     */
    public BaseAttribute setWatched(boolean watch) {
        this.watched = watch;
        return this;
    }

    @Override
    public GameAttribute getRawParent() {
        return this.parent;
    }

    @Override
    public int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        return o == this || o instanceof GameAttribute && this.name.equals(((GameAttribute) o).getName());
    }
}
