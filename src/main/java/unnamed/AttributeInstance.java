/*
 * Contract for one attribute's live value on some holder. It holds a base value plus modifiers
 * that are looked up by UUID or grouped by an integer operation code, and getValue reports the
 * combined result.
 */
package unnamed;

import java.util.Collection;
import java.util.UUID;

public interface AttributeInstance {
    GameAttribute getAttribute();

    double getBaseValue();
    void setBaseValue(double value);
    Collection<AttributeModifierImpl> getModifiersByOperation(int operation);
    Collection<AttributeModifierImpl> getModifiers();
    boolean hasModifier(AttributeModifierImpl modifier);
    AttributeModifierImpl getModifier(UUID id);

    void addModifier(AttributeModifierImpl modifier);

    void removeModifier(AttributeModifierImpl modifier);

    void removeModifierById(UUID id);

    void removeAllModifiers();

    double getValue();
}
