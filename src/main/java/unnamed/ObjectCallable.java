/*
 * Report detail whose value is the string form of the entity's vehicle.
 */
package unnamed;

class ObjectCallable implements ReportDetail {
    final Entity2 entity;

    ObjectCallable(Entity2 entity) {
        this.entity = entity;
    }

    public String describeObject() {
        return entity.getVehicle().toString();
    }

    @Override
    public Object call() {
        return describeObject();
    }
}
