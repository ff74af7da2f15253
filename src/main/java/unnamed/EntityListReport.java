/*
 * Crash-report detail listing the world's loaded entities as a count followed by the list's own
 * string form, e.g. "2 total; [a, b]".
 */
package unnamed;

class EntityListReport implements ReportDetail {

    final World2 world;

    EntityListReport(World2 world) {
        this.world = world;
    }

    public String describe() {
        return world.loadedEntities.size() + " total; " + world.loadedEntities;
    }

    @Override
    public Object call() {
        return this.describe();
    }
}
