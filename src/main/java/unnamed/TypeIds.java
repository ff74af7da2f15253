/*
 * Maps an entity to the id registered for its runtime class.
 */
package unnamed;

public final class TypeIds {
   public static int getTypeId(Entity2 entity) {
      return ClassRegistry.ENTITY_TYPES.getId(entity.getClass());
   }
}
