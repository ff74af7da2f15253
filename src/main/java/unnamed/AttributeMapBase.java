/*
 * Registers attribute instances for one entity and keeps two indexes over them. registerAttribute
 * fills both maps, adding the description as a second name key. onAttributeModified walks every
 * instance's parent chain, so a change to a parent marks all its descendants dirty.
 */
package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * The attribute instances of one entity, by attribute and by name (short descriptions count as
 * names too, so "Speed" finds the movement speed).
 */
public class AttributeMapBase {
    private final Map<GameAttribute, AttributeInstance> attributes = new HashMap<>();
    /**
     * Holds each instance under its name and, for ranged attributes with a description, under that
     * description too.
     */
    private final Map<String, AttributeInstance> attributesByName = new HashMap<>();

    public AttributeInstance getAttributeInstance(GameAttribute attribute) {
        return this.attributes.get(attribute);
    }

    public AttributeInstance getAttributeInstanceByName(String name) {
        return this.attributesByName.get(name);
    }

    /** Adds an instance for the attribute; an attribute registered before keeps its instance. */
    public AttributeInstance registerAttribute(GameAttribute attribute) {
        // The check is by name, so a different attribute object with the same name gets the
        // earlier instance back.
        AttributeInstance existing = this.attributesByName.get(attribute.getName());
        if (existing != null) {
            return existing;
        }
        // Every instance in these maps is a ModifiableAttributeInstance, which the cast in
        // onAttributeModified relies on.
        AttributeInstance instance = new ModifiableAttributeInstance(this, attribute);
        this.attributes.put(attribute, instance);
        this.attributesByName.put(attribute.getName(), instance);
        if (attribute instanceof RangedAttributeImpl) {
            String description = ((RangedAttributeImpl) attribute).getDescription();
            if (description != null) {
                this.attributesByName.put(description, instance);
            }
        }
        return instance;
    }

    public Collection<AttributeInstance> getAllAttributes() {
        return this.attributes.values();
    }

    /** Called by an instance whose value changed: instances of its child attributes are dirtied too. */
    public void onAttributeModified(ModifiableAttributeInstance instance) {
        GameAttribute changed = instance.getAttribute();
        for (AttributeInstance other : this.attributes.values()) {
            // Walks every ancestor, not just the direct parent: with C under B under A, changing A
            // dirties both B and C.
            for (GameAttribute parent = other.getAttribute().getRawParent(); parent != null; parent = parent.getRawParent()) {
                if (parent.equals(changed)) {
                    ((ModifiableAttributeInstance) other).markDirty();
                    // One mark per instance is enough, so the walk stops at the first match.
                    break;
                }
            }
        }
    }
}
