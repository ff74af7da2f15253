/*
 * Immutable record of a DamageSource2 with a range, a label and a maximum range, plus helpers that
 * read the source's entity.
 */
package unnamed;

public final class EntryInfo {

  private final DamageSource2 definition;
  private final float range;
  private final String label;
  private final float maxRange;

  public EntryInfo(DamageSource2 definition, int color, float blinkRadius, float range, String label, float maxRange) {
    this.definition = definition;
    this.range = range;
    this.label = label;
    this.maxRange = maxRange;
  }

  public DamageSource2 getDefinition() {
    return definition;
  }

  public float getRange() {
    return range;
  }

  public boolean hasComponent() {
    // False when the source entity is null, since instanceof fails on null.
    return definition.getSourceEntity() instanceof EntityLivingBase2;
  }

  public String getLabel() {
    return label;
  }

  public TextComponent2 getComponent() {
    return getDefinition().getSourceEntity() == null ? null : getDefinition().getSourceEntity().getDisplayName();
  }

  public float getMaxRange() {
    // The UNBOUNDED source ignores the stored value and reports Float.MAX_VALUE.
    return definition == DamageSource2.UNBOUNDED ? Float.MAX_VALUE : maxRange;
  }
}
