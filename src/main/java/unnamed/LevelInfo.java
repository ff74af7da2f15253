/*
 * Holds a level's settings and running state: generator, game type, hardcore flag, border size,
 * spawn point, clocks, weather and difficulty. The constructor copies settings from a
 * DimensionSpec through applySettings, which can be called again to overwrite the same four
 * fields. Difficulty starts at NORMAL and the spawn at (0, 64, 0). addDescriptions registers five
 * report details that keep this object and read its package-private fields directly when they run.
 */
package unnamed;

public final class LevelInfo {

    public static final Difficulty DEFAULT_DIFFICULTY = Difficulty.NORMAL;

    /**
     * The constructor always replaces this default through applySettings.
     */
    LevelType generatorType = LevelType.DEFAULT;
    /**
     * The field is final but mutable: setSpawnPosition moves it in place, so getSpawnPosition
     * returns the same live object each time.
     */
    final MutableBlockVector spawnPosition;

    /** The current game time. */
    long gameTime;

    long dayTime;

    private final String levelName;

    /** True if the world is currently raining. */
    boolean raining;

    int rainTime;

    GameType gameType;

    boolean hardcore;
    private Difficulty difficulty;
    /**
     * The constructor always replaces 256 with the spec's priority value.
     */
    private int borderSize = 256;

    public LevelInfo(DimensionSpec level, String levelName) {
        this.applySettings(level);
        this.levelName = levelName;
        this.difficulty = DEFAULT_DIFFICULTY;
        this.spawnPosition = new MutableBlockVector(0, 64, 0);
    }

    public void applySettings(DimensionSpec level) {
        // Maps spec values as they stand: chunk data to game type, keep-loaded to hardcore, world
        // type to generator, and priority to border size.
        this.gameType = level.getChunkData();
        this.hardcore = level.isKeepLoaded();
        this.generatorType = level.getWorldType();
        this.borderSize = level.getPriority();
    }

    public int getSpawnX() {
        return this.spawnPosition.x;
    }

    public int getSpawnY() {
        return this.spawnPosition.y;
    }

    public int getSpawnZ() {
        return this.spawnPosition.z;
    }

    public BlockVector getSpawnPosition() {
        return this.spawnPosition;
    }

    public long getGameTime() {
        return this.gameTime;
    }

    public long getDayTime() {
        return this.dayTime;
    }

    public void setGameTime(long time) {
        this.gameTime = time;
    }

    public void setDayTime(long time) {
        this.dayTime = time;
    }

    public void setSpawnPosition(BlockVector origin) {
        // Copies the coordinates instead of keeping origin, so later changes to origin don't move
        // the spawn.
        this.spawnPosition.setCoords(origin.x, origin.y, origin.z);
    }

    public String getLevelName() {
        return this.levelName;
    }

    public boolean isRaining() {
        return this.raining;
    }

    public void setRaining(boolean rain) {
        this.raining = rain;
    }

    public int getRainTime() {
        return this.rainTime;
    }

    public void setRainTime(int time) {
        this.rainTime = time;
    }

    public GameType getGameType() {
        return this.gameType;
    }

    public void setGameType(GameType gameType) {
        this.gameType = gameType;
    }

    public boolean isHardcore() {
        return this.hardcore;
    }

    public LevelType getGeneratorType() {
        return this.generatorType;
    }

    public void setGeneratorType(LevelType type) {
        this.generatorType = type;
    }

    public Difficulty getDifficulty() {
        return this.difficulty;
    }

    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    public int getBorderSize() {
        return this.borderSize;
    }

    public void setBorderSize(int size) {
        this.borderSize = size;
    }

    /**
     * Adds this level's details to the crash report.
     */
    public void addDescriptions(CrashReportCategory reportSection) {
        // Each detail holds this object rather than a snapshot, so the report shows field values
        // from when the detail is called, not from when it was added.
        reportSection.addDetail("Level generator", new GeneratorDescription(this));
        reportSection.addDetail("Level spawn location", new SpawnDescription(this));
        reportSection.addDetail("Level time", new TimeDescription(this));
        reportSection.addDetail("Level weather", new WeatherDescription(this));
        reportSection.addDetail("Level game mode", new GameModeDescription(this));
    }
}
