/*
 * A crash-report detail showing the generator type's id, padded to two digits (id 1 prints "01"),
 * with its name and version, read when called.
 */
package unnamed;

class GeneratorDescription implements ReportDetail {
    final LevelInfo levelInfo;

    GeneratorDescription(final LevelInfo info) {
        this.levelInfo = info;
    }

    public String describe() {
        return String.format("ID %02d - %s, ver %d.", this.levelInfo.generatorType.getId(), this.levelInfo.generatorType.getName(), this.levelInfo.generatorType.getVersion());
    }

    @Override
    public Object call() {
        return this.describe();
    }
}
