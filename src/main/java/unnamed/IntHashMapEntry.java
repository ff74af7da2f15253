/*
 * Linked bucket node for IntHashMap, holding the key, its mixed hash for re-bucketing, the value
 * and the next node. Equality compares key and value, null-safe on the value, and ignores the
 * link. hashCode uses only the key's mixed hash, which keeps equal entries hashing alike.
 */
package unnamed;

class IntHashMapEntry {

    final int key;
    Object value;
    IntHashMapEntry next;
    final int hash;

    IntHashMapEntry(int hash, int key, Object value, IntHashMapEntry next) {
        super();
        this.value = value;
        this.next = next;
        this.key = key;
        this.hash = hash;
    }

    public final int getKey() {
        return key;
    }

    public final Object getValue() {
        return value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof IntHashMapEntry)) {
            return false;
        }
        final IntHashMapEntry e = (IntHashMapEntry) obj;
        final int k1 = getKey();
        final int k2 = e.getKey();
        if (k1 == k2) {
            final Object v1 = getValue();
            final Object v2 = e.getValue();
            if (v1 == v2 || v1 != null && v1.equals(v2)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return IntHashMap.hash(key);
    }

    @Override
    public final String toString() {
        return getKey() + "=" + getValue();
    }
}
