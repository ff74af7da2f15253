/*
 * Item property that is 1 while the entity is actively using this exact stack, and 0 otherwise.
 */
package unnamed;

class HandActiveProperty implements ItemPropertyFunction {

  final ShieldItem owner;

  HandActiveProperty(ShieldItem owner) {
    this.owner = owner;
  }

  @Override
  public float apply(ItemStack2 stack, World2 world, EntityLivingBase2 entity) {
    // Stacks are compared by reference, so an equal copy yields 0, and a null entity yields 0.
    return entity != null && entity.isHandActive() && entity.getActiveItemStack() == stack ? 1f : 0f;
  }
}
