/*
 * Stores an attribute's base value and its modifiers in three indexes that are kept in step: a set
 * per operation (0, 1, 2), a set per name, and a map keyed by UUID. Every change goes through
 * markDirty, which flags the cached value and tells the owning map. getValue recomputes only when
 * the flag is set. It then combines this instance's modifiers with those of each parent attribute
 * the owner holds, applies operations 0, 1 and 2 in turn, and clamps the result through the
 * attribute.
 */
package unnamed;

import dev.xdark.feder.RecyclableArrayList;
import dev.xdark.feder.RecyclableHashSet;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Holds one attribute's base value and modifiers, indexed by operation, name and UUID. The
 * computed value is cached until a change marks it dirty.
 */
public final class ModifiableAttributeInstance implements AttributeInstance {
  private final AttributeMapBase owner;
  private final GameAttribute attribute;
  private final Map<Integer, Set<AttributeModifierImpl>> modifiersByOperation;
  private final Map<String, Set<AttributeModifierImpl>> modifiersByName;
  private final Map<UUID, AttributeModifierImpl> modifiersByUuid;
  private ModifiableDouble baseValue;
  private boolean dirty;
  private ModifiableDouble cachedValue;

  public ModifiableAttributeInstance(AttributeMapBase owner, GameAttribute attribute) {
    if (baseValue == null)
      baseValue = new ModifiableDouble(0.0);
    if (cachedValue == null)
      cachedValue = new ModifiableDouble(0.0);
    modifiersByOperation = new Int2ObjectOpenHashMap<>();
    modifiersByName = new HashMap<>(3);
    modifiersByUuid = new HashMap<>(3);
    dirty = true;
    this.owner = owner;
    this.attribute = attribute;
    double defaultValue = attribute.getDefaultValue();
    // The base starts at the attribute's default, and setting it here does not notify the owner.
    baseValue.set(defaultValue);
    // Only operations 0, 1 and 2 have a set, so a lookup for any other operation returns null.
    for (int i = 0; i < 3; i++)
      modifiersByOperation.put(i, new HashSet<>());
  }

  @Override
  public GameAttribute getAttribute() {
    return this.attribute;
  }

  @Override
  public double getBaseValue() {
    return this.baseValue.get();
  }

  @Override
  public void setBaseValue(double value) {
    // An equal value neither dirties the cache nor notifies the owner. NaN never equals itself, so
    // setting NaN always does both.
    if (value != this.getBaseValue()) {
      this.baseValue.set(value);
      markDirty();
    }
  }

  @Override
  public Collection<AttributeModifierImpl> getModifiersByOperation(int operation) {
    // Returns the stored set itself, not a copy, so changes made through it skip markDirty.
    // Operations outside 0 to 2 return null.
    return this.modifiersByOperation.get(operation);
  }

  @Override
  public Collection<AttributeModifierImpl> getModifiers() {
    // Builds a new set on every call, holding the union of the three operation sets.
    Set<AttributeModifierImpl> set = new HashSet<>();
    for (int i = 0; i < 3; ++i)
      set.addAll(this.getModifiersByOperation(i));
    return set;
  }

  @Override
  public AttributeModifierImpl getModifier(UUID uuid) {
    return modifiersByUuid.get(uuid);
  }

  @Override
  public boolean hasModifier(AttributeModifierImpl modifier) {
    // Matches by UUID, so a different object carrying the same UUID counts as present.
    return modifiersByUuid.get(modifier.getUniqueId()) != null;
  }

  @Override
  public void addModifier(AttributeModifierImpl modifier) {
    UUID uuid = modifier.getUniqueId();
    // A duplicate UUID is rejected before any index is touched.
    if (getModifier(uuid) != null)
      throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    String name = modifier.getName();
    Set<AttributeModifierImpl> set = modifiersByName.get(name);
    if (set == null) {
      set = new HashSet<>();
      modifiersByName.put(name, set);
    }
    // modifier.getOperation() must be 0, 1 or 2, because only those operations have a set to add
    // to.
    modifiersByOperation.get(modifier.getOperation()).add(modifier);
    set.add(modifier);
    modifiersByUuid.put(uuid, modifier);
    markDirty();
  }

  protected void markDirty() {
    this.dirty = true;
    // Every change is reported to the owner as it happens.
    this.owner.onAttributeModified(this);
  }

  @Override
  public void removeModifier(AttributeModifierImpl modifier) {
    Map<Integer, Set<AttributeModifierImpl>> modifiersByOperation = this.modifiersByOperation;
    // The modifier is removed from every operation set, not only its own, with matching done by
    // equals.
    for (int i = 0; i < 3; ++i)
      modifiersByOperation.get(i).remove(modifier);
    Map<String, Set<AttributeModifierImpl>> modifiersByName = this.modifiersByName;
    String name = modifier.getName();
    Set<AttributeModifierImpl> set = modifiersByName.get(name);
    if (set != null) {
      set.remove(modifier);
      // Empty name sets are dropped, so the name map holds only names in use.
      if (set.isEmpty())
        modifiersByName.remove(name);
    }
    modifiersByUuid.remove(modifier.getUniqueId());
    // The owner is notified even when the modifier was not present.
    markDirty();
  }

  @Override
  public void removeModifierById(UUID uuid) {
    AttributeModifierImpl modifier = getModifier(uuid);
    if (modifier != null)
      removeModifier(modifier);
  }

  @Override
  public void removeAllModifiers() {
    // getModifiers builds a new set, so removing from the stored sets inside the loop does not
    // disturb the iteration.
    Collection<AttributeModifierImpl> collection = getModifiers();
    // Each removal calls markDirty, so the owner is notified once per modifier.
    RecyclableArrayList list = RecyclableArrayList.newInstance(collection.size());
    list.addAll(collection);
    int size = list.size();
    for (int i = 0; i < size; ++i) {
      removeModifier((AttributeModifierImpl) list.get(i));
    }
    list.recycle();
  }

  @Override
  public double getValue() {
    // After a change the value is recomputed; otherwise the result of the last computation is
    // returned.
    if (this.dirty) {
      double value = this.computeValue();
      this.cachedValue.set(value);
      this.dirty = false;
    }
    return this.cachedValue.get();
  }

  // Operation 0 adds to the base, 1 adds a multiple of that sum, 2 multiplies the result
  private double computeValue() {
    // Example: base 10 with one op-0 of 2, one op-1 of 0.5 and one op-2 of 0.1 gives 12, then 12 +
    // 12 * 0.5 = 18, then 18 * 1.1 = 19.8, before clamping.
    double value = this.getBaseValue();
    RecyclableHashSet<AttributeModifierImpl> modifiers;

    if (!(modifiers = this.collectModifiers(0)).isEmpty()) {
      for (AttributeModifierImpl modifier : modifiers) {
        value += modifier.getAmount();
      }
    }

    // Each pooled set is recycled as soon as its pass is done, before the next one is collected.
    modifiers.recycle();
    double result = value;

    if (!(modifiers = this.collectModifiers(1)).isEmpty()) {
      for (AttributeModifierImpl modifier : modifiers) {
        // Each op-1 modifier scales the post-op-0 sum rather than the running result, so two of
        // 0.5 add 100% without compounding.
        result += value * modifier.getAmount();
      }
    }

    modifiers.recycle();

    if (!(modifiers = this.collectModifiers(2)).isEmpty()) {
      for (AttributeModifierImpl modifier : modifiers) {
        // Op-2 factors compound, so two of 0.1 give 1.21 rather than 1.2.
        result *= 1.0 + modifier.getAmount();
      }
    }

    modifiers.recycle();
    // Only the final result is clamped.
    return this.attribute.clampValue(result);
  }

  // Also gathers the modifiers applied to every parent attribute
  private RecyclableHashSet<AttributeModifierImpl> collectModifiers(int operation) {
    // Child and parent modifiers merge into one set, so an equal modifier on both is applied once.
    // Parents with no instance on the owner are skipped.
    RecyclableHashSet<AttributeModifierImpl> set = RecyclableHashSet.newInstance(getModifiersByOperation(operation));
    GameAttribute parent = attribute.getRawParent();
    // Walks up the parent chain until getRawParent returns null.
    while (parent != null) {
      AttributeInstance instance = owner.getAttributeInstance(parent);
      if (instance != null) {
        set.addAll(instance.getModifiersByOperation(operation));
      }
      parent = parent.getRawParent();
    }
    return set;
  }
}
