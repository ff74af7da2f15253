/*
 * Report detail that gives the entity's registry string followed by its class's canonical name in
 * parentheses, for example ending in "(unnamed.AreaEffectCloud)".
 */
package unnamed;

class EntityDescriptionCallable implements ReportDetail {
    final Entity2 entity;

    EntityDescriptionCallable(Entity2 entity) {
        this.entity = entity;
    }

    public String describe() {
        return ClassRegistry.getEntityString(entity) +
                " (" + ((Object) this.entity).getClass().getCanonicalName() + ')';
    }

    @Override
    public Object call() {
        return describe();
    }
}
