/*
 * Value holder for a dimension's GameType, keep-loaded flag, LevelType and priority. Callers read
 * them only through getters, and nothing here changes the fields after construction.
 */
package unnamed;

public final class DimensionSpec {

    private final GameType chunkData;

    private final boolean keepLoaded;

    private final LevelType worldType;

    private int spawnPriority;

	public DimensionSpec(GameType chunkData, boolean keepLoaded, LevelType worldType, int spawnPriority) {
        this.chunkData = chunkData;
        this.keepLoaded = keepLoaded;
        this.worldType = worldType;
        this.spawnPriority = spawnPriority;
    }

	/**
	 * spawnPriority is not assigned here, so it keeps the int default and getPriority returns 0
	 * for specs built this way.
	 */
	public DimensionSpec(GameType chunkData, boolean keepLoaded, LevelType worldType) {
        this.chunkData = chunkData;
        this.keepLoaded = keepLoaded;
        this.worldType = worldType;
    }

    public GameType getChunkData() {
        return this.chunkData;
    }

    public boolean isKeepLoaded() {
        return this.keepLoaded;
    }

    public LevelType getWorldType() {
        return this.worldType;
    }

    public int getPriority() {
        return this.spawnPriority;
    }
}
