/*
 * Weighted entry whose weight goes to WeightedEntry and whose payload is an NBT compound.
 */
package unnamed;

/**
 * One entry of a spawner's spawn list (SpawnPotentials, SpawnData): the NBT of the entity to spawn,
 * whose "id" names it, with its weight among the entries.
 */
public class SpawnerEntry extends WeightedEntry {
    /**
     * Stored as passed and not copied, so edits made through getNbt change this entry.
     */
    private final NBTTagCompound nbt;

    public SpawnerEntry(int weight, NBTTagCompound nbt) {
        super(weight);
        this.nbt = nbt;
    }

    public NBTTagCompound getNbt() {
        return nbt;
    }
}
