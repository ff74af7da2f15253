/*
 * A crash-report detail printing both clocks: game time 24000 and day time 6000 give "24000 game
 * time, 6000 day time".
 */
package unnamed;

class TimeDescription implements ReportDetail {
    final LevelInfo levelInfo;

    TimeDescription(final LevelInfo info) {
        this.levelInfo = info;
    }

    public String describe() {
        return String.format("%d game time, %d day time", this.levelInfo.gameTime, this.levelInfo.dayTime);
    }

    @Override
    public Object call() {
        return this.describe();
    }
}
