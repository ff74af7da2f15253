/*
 * Report detail whose value is the entity's name.
 */
package unnamed;

class NameCallable implements ReportDetail {
    final Entity2 entity;

    NameCallable(Entity2 entity) {
        this.entity = entity;
    }

    public String getName() {
        return this.entity.getName();
    }

    @Override
    public Object call() {
        return getName();
    }
}
