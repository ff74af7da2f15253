/*
 * A crash-report detail showing rain time and whether it is raining, as in "Rain time: 1200 (now:
 * true)", read when called.
 */
package unnamed;

class WeatherDescription implements ReportDetail {
    final LevelInfo levelInfo;

    WeatherDescription(final LevelInfo info) {
        this.levelInfo = info;
    }

    public String describe() {
        return String.format("Rain time: %d (now: %b)", this.levelInfo.rainTime, this.levelInfo.raining);
    }

    @Override
    public Object call() {
        return this.describe();
    }
}
