/*
 * A crash-report detail that formats the level's live spawn position through
 * CrashReportCategory.getCoordinateInfo when called.
 */
package unnamed;

class SpawnDescription implements ReportDetail {
    final LevelInfo levelInfo;

    SpawnDescription(final LevelInfo info) {
        this.levelInfo = info;
    }

    public String describe() {
        return CrashReportCategory.getCoordinateInfo(this.levelInfo.spawnPosition);
    }

    @Override
    public Object call() {
        return this.describe();
    }
}
