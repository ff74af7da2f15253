/*
 * A crash-report detail that, when called, formats the level's current game type name, numeric id
 * and hardcore flag into one line.
 */
package unnamed;

class GameModeDescription implements ReportDetail {
    final LevelInfo levelInfo;

    GameModeDescription(final LevelInfo info) {
        this.levelInfo = info;
    }

    public String describe() {
        return String.format("Game mode: %s (ID %d). Hardcore: %b.", this.levelInfo.gameType.getName(), this.levelInfo.gameType.getId(), this.levelInfo.hardcore);
    }

    @Override
    public Object call() {
        return this.describe();
    }
}
