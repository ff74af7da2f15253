/*
 * Chained hash map from primitive int keys to objects. Keys are mixed by hash and masked by
 * indexFor into a power-of-two table of singly linked IntHashMapEntry chains, with new entries at
 * the head. The table starts at 16 slots and doubles when the count passes the threshold, reusing
 * each entry's stored hash.
 */
package unnamed;

public final class IntHashMap {

    // Tabelle der Einträge.
    private transient IntHashMapEntry[] table = new IntHashMapEntry[16];
    // Anzahl an Einträgen vorhanden.
    private transient int size;
    // Grenze, ab der rehashed wird - Größe * load factor.
    private int threshold = 12;
    // Load factor (gibt an zu wie viel Prozent das IntHashMap gefüllt werden darf)
    private final float loadFactor = 0.75F;

    /**
     * Mixes high bits down because indexFor keeps only the low bits. Unmixed, keys 16 and 32 would
     * share bucket 0 of 16; mixed, they hash to 17 and 34, landing in buckets 1 and 2.
     */
    static int hash(int key) {
        int h = key;
        h = h ^ h >>> 20 ^ h >>> 12;
        return h ^ h >>> 7 ^ h >>> 4;
    }

    /**
     * Acts as a modulo only for power-of-two lengths, which holds because the table only doubles
     * from 16; hash 37 in 16 slots gives 5.
     */
    private static int indexFor(int h, int length) {
        return h & length - 1;
    }

    /**
     * Null means either no key or a null value; containsKey tells them apart.
     */
    public Object get(int key) {
        int hash = hash(key);
        IntHashMapEntry entry;
        for (entry = table[indexFor(hash, table.length)]; entry != null; entry = entry.next) {
            if (entry.key == key) {
                return entry.value;
            }
        }
        return null;
    }

    public boolean containsKey(int key) {
        return getEntry(key) != null;
    }

    final IntHashMapEntry getEntry(int key) {
        int hash = hash(key);
        IntHashMapEntry entry;
        for (entry = table[indexFor(hash, table.length)]; entry != null; entry = entry.next) {
            if (entry.key == key) {
                return entry;
            }
        }
        return null;
    }

    public void put(int key, Object value) {
        int hash = hash(key);
        int index = indexFor(hash, table.length);
        IntHashMapEntry entry;
        for (entry = table[index]; entry != null; entry = entry.next) {
            if (entry.key == key) {
                entry.value = value;
                return;
            }
        }
        addEntry(hash, key, value, index);
    }

    /**
     * At 0x40000000 slots growth stops and threshold becomes Integer.MAX_VALUE, so addEntry never
     * resizes again. Otherwise 32 slots give a threshold of 24.
     */
    private void resize(int newCapacity) {
        if (table.length == 0x40000000) {
            threshold = Integer.MAX_VALUE;
        } else {
            IntHashMapEntry[] table2 = new IntHashMapEntry[newCapacity];
            transfer(table2);
            table = table2;
            threshold = (int) (newCapacity * loadFactor);
        }
    }

    /**
     * Entries keep their stored hash and go to the head of the new bucket, so chain order may
     * reverse.
     */
    private void transfer(IntHashMapEntry[] newTable) {
        IntHashMapEntry[] oldTable = table;
        int newCapacity = newTable.length;
        for (int j = 0; j < oldTable.length; j++) {
            IntHashMapEntry entry = oldTable[j];
            if (entry != null) {
                oldTable[j] = null;
                do {
                    IntHashMapEntry nextEntry = entry.next;
                    int index = indexFor(entry.hash, newCapacity);
                    entry.next = newTable[index];
                    newTable[index] = entry;
                    entry = nextEntry;
                } while (entry != null);
            }
        }
    }

    public Object remove(int key) {
        IntHashMapEntry entry = removeEntry(key);
        return entry == null ? null : entry.value;
    }

    final IntHashMapEntry removeEntry(int key) {
        int hash = hash(key);
        int index = indexFor(hash, table.length);
        // prev trails entry so a mid-chain match can be unlinked; no match returns null.
        IntHashMapEntry prev = table[index];
        IntHashMapEntry entry = prev;
        while (entry != null) {
            IntHashMapEntry next = entry.next;
            if (entry.key == key) {
                --size;
                if (prev == entry) {
                    table[index] = next;
                } else {
                    prev.next = next;
                }
                return entry;
            }
            prev = entry;
            entry = next;
        }
        return entry;
    }

    public void clear() {
        IntHashMapEntry[] tab = table;
        for (int i = 0; i < tab.length; i++) {
            tab[i] = null;
        }
        size = 0;
    }

    private void addEntry(int hash, int key, Object value, int index) {
        IntHashMapEntry prev = table[index];
        table[index] = new IntHashMapEntry(hash, key, value, prev);
        // The old count is compared: with threshold 12, the insert taking size from 12 to 13
        // doubles the table to 32.
        if (size++ >= threshold) {
            resize(2 * table.length);
        }
    }
}
