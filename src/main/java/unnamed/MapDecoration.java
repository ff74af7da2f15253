/*
 * An immutable value pairing a MapDecorationType with three byte values, usable as a hash key.
 * equals and hashCode cover all four fields, while getId and isSolid defer to the type.
 */
package unnamed;

/**
 * Hash key for a block state together with its three light values.
 */
public final class MapDecoration {
    /**
     * Must not be null: getId, isSolid and hashCode all dereference it.
     */
    private final MapDecorationType state;
    private final byte light;
    private final byte skyLight;
    private final byte blockLight;

    public MapDecoration(MapDecorationType state, byte light, byte skyLight, byte blockLight) {
        this.state = state;
        this.light = light;
        this.skyLight = skyLight;
        this.blockLight = blockLight;
    }

    /**
     * This is the type's ordinal cast to a byte.
     */
    public byte getId() {
        return this.state.getId();
    }

    public MapDecorationType getState() {
        return this.state;
    }

    public byte getLight() {
        return this.light;
    }

    public byte getSkyLight() {
        return this.skyLight;
    }

    public byte getBlockLight() {
        return this.blockLight;
    }

    public boolean isSolid() {
        return this.state.isSolid();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also rejects null.
        if (!(o instanceof MapDecoration)) return false;

        MapDecoration key = (MapDecoration) o;

        // State is compared by identity; hashCode uses its id, so equal keys hash alike.
        if (this.state != key.state) return false;
        if (this.blockLight != key.blockLight) return false;
        if (this.light != key.light) return false;
        return this.skyLight == key.skyLight;

    }

    @Override
    public int hashCode() {
        // With id 1 and all three bytes 0, the hash goes 1, 31, 961, 29791.
        int i = this.state.getId();
        // Bytes widen with sign, so negative light values change the hash.
        i = 31 * i + this.light;
        i = 31 * i + this.skyLight;
        i = 31 * i + this.blockLight;
        return i;
    }
}
