package unnamed;

class HandActiveProperty implements ItemPropertyGetter {

  final ActiveUseItem owner;

  HandActiveProperty(ActiveUseItem owner) {
    this.owner = owner;
  }

  @Override
  public float apply(ItemStack2 stack, World2 world, Entity3 entity) {
    // 1 only while the entity is using this exact stack instance (identity comparison); a null
    // entity gives 0.
    return entity != null && entity.isHandActive() && entity.getActiveItemStack() == stack ? 1f : 0f;
  }
}
