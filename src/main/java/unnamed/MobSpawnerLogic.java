/*
 * Holds a spawner's settings, which readFromNbt fills and writeToNbt writes back. Subclasses
 * supply the world and, by overriding getUpdatePacket, the position; without a position the
 * spawner is never active. Each updateSpawner call while a player is near emits particles, counts
 * the delay down and advances the spin, which MobSpawnerRenderer reads through getRotation and
 * getPrevRotation. The display entity is built lazily from spawnData and discarded on every read.
 */
package unnamed;

/**
 * The client side of a mob spawner (a block or a minecart): the entity shown spinning inside it,
 * read from the spawn data, and the delay and range the server sends. Event 1 from the server
 * resets the delay to the minimum.
 */
public abstract class MobSpawnerLogic {
    /**
     * Counts down by one per active update and never goes below 0. It also sets the spin speed.
     */
    private int spawnDelay = 20;
    private NBTTagCompound spawnData = new NBTTagCompound();
    private double rotation;
    private double prevRotation;
    /**
     * These defaults stay in effect until a read supplies values.
     */
    private int minSpawnDelay = 200;
    private int maxSpawnDelay = 800;
    private int spawnCount = 4;
    private Entity2 renderedEntity;
    private int maxNearbyEntities = 6;
    private int activatingRangeFromPlayer = 16;
    private int spawnRange = 4;

    public abstract World2 getWorld();

    /** Where the spawner is; the two names are the two kinds of spawner's. */
    public BlockVector getSpawnerPos() {
        // This is null unless a subclass overrides getUpdatePacket.
        return this.getUpdatePacket();
    }

    public BlockVector getUpdatePacket() {
        return null;
    }

    /** Sends a spawner event to the world (block event or nothing for a cart). */
    public void fireEvent(int id) {
        // Forwards to onEvent, which does nothing here.
        this.onEvent(id);
    }

    public void onEvent(int id) {
    }

    /** Called after the spawner's data changed, with the update it came with. */
    public void onStateChanged(SpawnerEntry packet) {
    }

    /**
     * Active only when there is a position, a world and a player within activatingRangeFromPlayer
     * of the block centre.
     */
    private boolean isActivated() {
        BlockVector pos = this.getSpawnerPos();
        World2 world = this.getWorld();
        return pos != null && world != null
                && world.getClosestPlayer(pos.x + 0.5D, pos.y + 0.5D, pos.z + 0.5D, this.activatingRangeFromPlayer, false) != null;
    }

    /** Spins the display entity and shows the spawner's particles while a player is near. */
    public void updateSpawner() {
        if (!this.isActivated()) {
            // The previous rotation is still updated, so the interpolated spin stops rather than
            // repeating its last step.
            this.prevRotation = this.rotation;
            return;
        }
        BlockVector pos = this.getSpawnerPos();
        World2 world = this.getWorld();
        // One random point inside the block is used for both particles.
        double x = pos.x + world.rand.nextFloat();
        double y = pos.y + world.rand.nextFloat();
        double z = pos.z + world.rand.nextFloat();
        world.spawnParticle(EnumParticleTypes.SMOKE_NORMAL, x, y, z, 0.0D, 0.0D, 0.0D);
        world.spawnParticle(EnumParticleTypes.FLAME, x, y, z, 0.0D, 0.0D, 0.0D);
        if (this.spawnDelay > 0) {
            --this.spawnDelay;
        }
        this.prevRotation = this.rotation;
        // Each step adds 1000 / (delay + 200) degrees, wrapped at 360. A delay of 20 gives about
        // 4.55, and a delay of 0 gives 5.
        this.rotation = (this.rotation + (double) (1000.0F / ((float) this.spawnDelay + 200.0F))) % 360.0D;
    }

    public void readFromNbt(NBTTagCompound nbt) {
        this.spawnDelay = nbt.getShort("Delay");
        // Each optional group is read only when its key is present, so a partial tag keeps the
        // current values of the rest. MaxSpawnDelay and SpawnCount are read on the presence of
        // MinSpawnDelay alone.
        if (nbt.hasKey("SpawnData", 10)) {
            this.spawnData = nbt.getCompoundTag("SpawnData");
        }
        if (nbt.hasKey("MinSpawnDelay", 99)) {
            this.minSpawnDelay = nbt.getShort("MinSpawnDelay");
            this.maxSpawnDelay = nbt.getShort("MaxSpawnDelay");
            this.spawnCount = nbt.getShort("SpawnCount");
        }
        if (nbt.hasKey("MaxNearbyEntities", 99)) {
            this.maxNearbyEntities = nbt.getShort("MaxNearbyEntities");
            this.activatingRangeFromPlayer = nbt.getShort("RequiredPlayerRange");
        }
        if (nbt.hasKey("SpawnRange", 99)) {
            this.spawnRange = nbt.getShort("SpawnRange");
        }
        // Cleared so that the next getRenderedEntity rebuilds it from the new spawnData.
        this.renderedEntity = null;
    }

    public void readFromNBT(NBTTagCompound nbt) {
        this.readFromNbt(nbt);
    }

    public NBTTagCompound writeToNbt(NBTTagCompound nbt) {
        // Values are stored as shorts, so anything above 32767 wraps; 40000 becomes -25536.
        nbt.setShort("Delay", (short) this.spawnDelay);
        nbt.setShort("MinSpawnDelay", (short) this.minSpawnDelay);
        nbt.setShort("MaxSpawnDelay", (short) this.maxSpawnDelay);
        nbt.setShort("SpawnCount", (short) this.spawnCount);
        nbt.setShort("MaxNearbyEntities", (short) this.maxNearbyEntities);
        nbt.setShort("RequiredPlayerRange", (short) this.activatingRangeFromPlayer);
        nbt.setShort("SpawnRange", (short) this.spawnRange);
        // A copy of spawnData is written, not the tag the spawner holds.
        nbt.setTag("SpawnData", this.spawnData.copy());
        return nbt;
    }

    /** The entity shown inside, made from the spawn data on first use; null if it names none. */
    public Entity2 getRenderedEntity() {
        // When createEntity gives null, the lookup is tried again on every call.
        if (this.renderedEntity == null && this.getWorld() != null) {
            this.renderedEntity = ClassRegistry.createEntity(this.spawnData, this.getWorld());
        }
        return this.renderedEntity;
    }

    /** A block event: 1 resets the delay. True when handled. */
    public boolean handleClientEvent(int id) {
        if (id == 1) {
            // With the default minimum of 200, the spin slows to 2.5 degrees per update.
            this.spawnDelay = this.minSpawnDelay;
            return true;
        }
        return false;
    }

    public void handleEvent(byte id) {
        // The byte is widened to an int, and whether the event was handled is dropped.
        this.handleClientEvent(id);
    }

    public double getRotation() {
        return this.rotation;
    }

    public double getPrevRotation() {
        return this.prevRotation;
    }
}
