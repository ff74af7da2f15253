/*
 * Report detail whose value is the string form of the entity's passenger list.
 */
package unnamed;

class CounterCallable implements ReportDetail {
    final Entity2 entity;

    CounterCallable(Entity2 entity) {
        this.entity = entity;
    }

    public String describeCounter() {
        return entity.passengers.toString();
    }

    @Override
    public Object call() {
        return describeCounter();
    }
}
