/*
 * Holds a lock key string and stores it in NBT under the "Lock" tag. readFromNbt falls back to the
 * shared EMPTY lock when no matching tag is present.
 */
package unnamed;

public final class BlockLock {

    public static final BlockLock EMPTY = new BlockLock("");

    private final String key;

    public BlockLock(String key) {
        this.key = key;
    }

    public boolean isEmpty() {
        // A null key also counts as empty.
        return this.key == null || this.key.isEmpty();
    }

    public String getKey() {
        return this.key;
    }

    public void writeToNbt(NBTTagCompound nbt) {
        nbt.setString("Lock", this.key);
    }

    public static BlockLock readFromNbt(NBTTagCompound nbt) {
        // Only a tag of type 8 is read. Any other type under "Lock", or no tag at all, yields
        // EMPTY.
        if (nbt.hasKey("Lock", 8)) {
            String string = nbt.getString("Lock");
            return new BlockLock(string);
        } else {
            return EMPTY;
        }
    }
}
