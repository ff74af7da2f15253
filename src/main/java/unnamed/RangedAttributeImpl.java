/*
 * Holds a numeric attribute with lower and upper bounds stored in ModifiableDouble holders and
 * clamps values into that range. The description setter returns the instance for chaining.
 */
package unnamed;

import dev.xdark.clientapi.attribute.RangedAttribute;

public final class RangedAttributeImpl extends BaseAttribute implements RangedAttribute {
  private ModifiableDouble minValue;
  private ModifiableDouble maxValue;
  private String description;

  public RangedAttributeImpl(GameAttribute parent, String name, double defaultValue, double minValue, double maxValue) {
    super(parent, name, defaultValue);
    // Holders are created only if still null, then both receive the given bounds.
    if (this.minValue == null) {
      this.minValue = new ModifiableDouble(0.0);
    }
    if (this.maxValue == null) {
      this.maxValue = new ModifiableDouble(0.0);
    }
    this.minValue.set(minValue);
    this.maxValue.set(maxValue);
  }

  public RangedAttributeImpl setDescription(String description) {
    this.description = description;
    return this;
  }

  public String getDescription() {
    return this.description;
  }

  @Override
  public double clampValue(double value) {
    // Clamps into the bounds, e.g. min 0 and max 1024 turn 2000 into 1024.
    return MathHelper.clamp(value, minValue.get(), maxValue.get());
  }

  public double getMinValue() {
    return this.minValue.get();
  }

  public double getMaxValue() {
    return this.maxValue.get();
  }
}
