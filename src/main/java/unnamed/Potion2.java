/*
 * Describes a status effect and keeps a static two-way registry between effects and numeric ids,
 * filled once by registerPotions. Setters return this so constants can be configured in one chain,
 * and registered attribute modifiers act as templates keyed by attribute. Applying runs
 * applyAttributesModifiersToEntity, then removeEffect, which swaps each template for a copy scaled
 * by the amplifier. Taking off runs removeAttributesModifiersFromEntity, then applyEffect, then
 * performEffect, which removes the template from each attribute the map has.
 */
package unnamed;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.Reference2IntMap;
import it.unimi.dsi.fastutil.objects.Reference2IntOpenHashMap;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * A status effect: its colour, icon, whether it is good for the entity, and the attribute
 * modifiers it puts on an entity while active. Effects are registered by numeric id (the id the
 * server sends in the entity effect packets).
 */
public class Potion2 {
    /**
     * register keeps the two maps in step so lookups work both ways; getById returns null for an
     * unknown id, which is fastutil's default return value.
     */
    private static final Int2ObjectMap<Potion2> BY_ID = new Int2ObjectOpenHashMap<>();
    private static final Reference2IntMap<Potion2> IDS = new Reference2IntOpenHashMap<>();

    static {
        // An effect that was never registered reports id −1 rather than 0.
        IDS.defaultReturnValue(-1);
    }

    /**
     * Holds one modifier per attribute in registration order; registering a second modifier for
     * the same attribute replaces the first.
     */
    private final Map<GameAttribute, AttributeModifierImpl> attributeModifiers = new LinkedHashMap<>();
    private final boolean isBadEffect;
    private final int liquidColor;
    private String name = "";
    /**
     * −1 means no icon, which is what hasStatusIcon tests for.
     */
    private int statusIconIndex = -1;
    private boolean beneficial;

    public Potion2(boolean isBadEffect, int liquidColor) {
        this.isBadEffect = isBadEffect;
        this.liquidColor = liquidColor;
    }

    public static Potion2 getById(int id) {
        return BY_ID.get(id);
    }

    public static int getIdFromPotion(Potion2 potion) {
        return IDS.getInt(potion);
    }

    /** Registers every effect of {@link Potion} under its id; later calls change nothing. */
    public static void registerPotions() {
        // Any entry marks the registry as filled, so later calls return at once.
        if (!BY_ID.isEmpty()) {
            return;
        }
        register(1, Potion.SPEED);
        register(2, Potion.SLOWNESS);
        register(3, Potion.HASTE);
        register(4, Potion.MINING_FATIGUE);
        register(5, Potion.STRENGTH);
        register(6, Potion.INSTANT_HEALTH);
        register(7, Potion.INSTANT_DAMAGE);
        register(8, Potion.JUMP_BOOST);
        register(9, Potion.NAUSEA);
        register(10, Potion.REGENERATION);
        register(11, Potion.RESISTANCE);
        register(12, Potion.FIRE_RESISTANCE);
        register(13, Potion.WATER_BREATHING);
        register(14, Potion.INVISIBILITY);
        register(15, Potion.BLINDNESS);
        register(16, Potion.NIGHT_VISION);
        register(17, Potion.HUNGER);
        register(18, Potion.WEAKNESS);
        register(19, Potion.POISON);
        register(20, Potion.WITHER);
        register(21, Potion.HEALTH_BOOST);
        register(22, Potion.ABSORPTION);
        register(23, Potion.SATURATION);
        register(24, Potion.GLOWING);
        register(25, Potion.LEVITATION);
        register(26, Potion.LUCK);
        register(27, Potion.UNLUCK);
    }

    private static void register(int id, Potion2 potion) {
        BY_ID.put(id, potion);
        IDS.put(potion, id);
    }

    public Potion2 setPotionName(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return this.name;
    }

    public Potion2 setIconIndex(int x, int y) {
        // The icon sheet rows are 8 cells wide, so (7, 2) gives 7 + 2 × 8 = 23.
        this.statusIconIndex = x + y * 8;
        return this;
    }

    public boolean hasStatusIcon() {
        return this.statusIconIndex >= 0;
    }

    public int getStatusIconIndex() {
        return this.statusIconIndex;
    }

    public Potion2 setBeneficial() {
        this.beneficial = true;
        return this;
    }

    public boolean isBeneficial() {
        return this.beneficial;
    }

    public boolean isBadEffect() {
        return this.isBadEffect;
    }

    public int getLiquidColor() {
        return this.liquidColor;
    }

    public boolean isInstant() {
        return false;
    }

    public Potion2 registerPotionAttributeModifier(GameAttribute attribute, String uuid, double amount, int operation) {
        // The string must be a valid UUID or UUID.fromString throws; the modifier is named after
        // the effect's current name.
        this.attributeModifiers.put(attribute, new AttributeModifierImpl(UUID.fromString(uuid), this.getName(), amount, operation));
        return this;
    }

    public Map<GameAttribute, AttributeModifierImpl> getAttributeModifierMap() {
        return this.attributeModifiers;
    }

    /** The modifier amount at the given amplifier (0 is level I). */
    public double getScaledValue(int amplifier, AttributeModifierImpl modifier) {
        // Example: amount 0.2 at amplifier 1 (level II) gives 0.4, while amplifier 0 keeps the
        // amount unchanged.
        return modifier.getAmount() * (double) (amplifier + 1);
    }

    /** Puts this effect's attribute modifiers, scaled to the amplifier, on the entity. */
    public void removeEffect(EntityLivingBase2 entity, AttributeMapBase attributes, int amplifier) {
        for (Map.Entry<GameAttribute, AttributeModifierImpl> entry : this.attributeModifiers.entrySet()) {
            AttributeInstance instance = attributes.getAttributeInstance(entry.getKey());
            // Attributes missing from the entity's map are skipped without error.
            if (instance != null) {
                AttributeModifierImpl modifier = entry.getValue();
                // The template is removed before the scaled copy is added. The copy keeps the
                // template's unique id and operation; only its name (effect name plus amplifier)
                // and its amount follow the amplifier.
                instance.removeModifier(modifier);
                instance.addModifier(new AttributeModifierImpl(modifier.getUniqueId(), this.getName() + " " + amplifier,
                        this.getScaledValue(amplifier, modifier), modifier.getOperation()));
            }
        }
    }

    /** Takes this effect's attribute modifiers off the entity again. */
    public void applyEffect(EntityLivingBase2 entity, AttributeMapBase attributes, int amplifier) {
        this.performEffect(entity, attributes, amplifier);
    }

    /**
     * Entity and amplifier are ignored here; only the attribute map is used.
     */
    public void performEffect(EntityLivingBase2 entity, AttributeMapBase attributes, int amplifier) {
        for (Map.Entry<GameAttribute, AttributeModifierImpl> entry : this.attributeModifiers.entrySet()) {
            AttributeInstance instance = attributes.getAttributeInstance(entry.getKey());
            if (instance != null) {
                instance.removeModifier(entry.getValue());
            }
        }
    }

    /** The modifiers the effect puts on (see removeEffect for why the names cross over). */
    public void applyAttributesModifiersToEntity(EntityLivingBase2 entity, AttributeMapBase attributes, int amplifier) {
        this.removeEffect(entity, attributes, amplifier);
    }

    public void removeAttributesModifiersFromEntity(EntityLivingBase2 entity, AttributeMapBase attributes, int amplifier) {
        this.applyEffect(entity, attributes, amplifier);
    }
}
