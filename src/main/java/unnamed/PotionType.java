/*
 * Defines potion kinds as a name plus an immutable effect list, and keeps them in a list and a
 * name map that registerPotionTypes fills once. getPotionTypeForName resolves stored names, adding
 * the "minecraft:" namespace when none is given and falling back to the empty type. A baseName
 * lets long and strong variants share the translation key of their plain kind; without one, the
 * key comes from the registered name. Lookups made before registerPotionTypes runs find an empty
 * map and always resolve to the empty type.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A kind of potion item (water, poison, long poison...): a name and the effects it gives.
 * Items store it by name under the "Potion" tag.
 */
public class PotionType {
    /** Every type, in registration order. */
    public static final List<PotionType> REGISTRY = new ArrayList<>();
    /**
     * Keys are full namespaced names, so every lookup must add the namespace first.
     */
    private static final Map<String, PotionType> BY_NAME = new HashMap<>();

    private final String baseName;
    private final ImmutableList<PotionEffect> effects;
    /**
     * Only registerPotionType sets this; a type that is built but never registered keeps null.
     */
    private String registryName;

    public PotionType(PotionEffect... effects) {
        this(null, effects);
    }

    public PotionType(String baseName, PotionEffect... effects) {
        this.baseName = baseName;
        // The varargs array is copied, so later changes to the caller's array do not reach the
        // type.
        this.effects = ImmutableList.copyOf(effects);
    }

    /** The type stored under the name, or the empty type for a name never registered. */
    public static PotionType getPotionTypeForName(String name) {
        // A name with no colon gets the namespace added, so "poison" looks up "minecraft:poison",
        // while "minecraft:poison" is used as is. A null name throws on indexOf.
        PotionType type = BY_NAME.get(name.indexOf(':') < 0 ? "minecraft:" + name : name);
        return type == null ? PotionTypes.EMPTY : type;
    }

    public static void registerPotionTypes() {
        // A non-empty registry means registration already ran, so a repeated call returns here
        // without adding duplicates.
        if (!REGISTRY.isEmpty()) {
            return;
        }
        Potion2.registerPotions();
        // EMPTY, WATER and POISON are the shared PotionTypes instances, so identity checks such as
        // type == PotionTypes.EMPTY hold for looked-up types. Every other type is created here and
        // reachable only through the registry or the name map.
        registerPotionType("empty", PotionTypes.EMPTY);
        registerPotionType("water", PotionTypes.WATER);
        registerPotionType("mundane", new PotionType());
        registerPotionType("thick", new PotionType());
        registerPotionType("awkward", new PotionType());
        // Durations are in ticks. Most kinds here use 3600 for the plain form, 9600 for the long
        // form, and half the plain duration at amplifier 1 for the strong form.
        registerPotionType("night_vision", new PotionType(new PotionEffect(Potion.NIGHT_VISION, 3600)));
        // Passing the plain kind's name as baseName gives long_night_vision the same translation
        // key as night_vision.
        registerPotionType("long_night_vision", new PotionType("night_vision", new PotionEffect(Potion.NIGHT_VISION, 9600)));
        registerPotionType("invisibility", new PotionType(new PotionEffect(Potion.INVISIBILITY, 3600)));
        registerPotionType("long_invisibility", new PotionType("invisibility", new PotionEffect(Potion.INVISIBILITY, 9600)));
        registerPotionType("leaping", new PotionType(new PotionEffect(Potion.JUMP_BOOST, 3600)));
        registerPotionType("long_leaping", new PotionType("leaping", new PotionEffect(Potion.JUMP_BOOST, 9600)));
        registerPotionType("strong_leaping", new PotionType("leaping", new PotionEffect(Potion.JUMP_BOOST, 1800, 1)));
        registerPotionType("fire_resistance", new PotionType(new PotionEffect(Potion.FIRE_RESISTANCE, 3600)));
        registerPotionType("long_fire_resistance", new PotionType("fire_resistance", new PotionEffect(Potion.FIRE_RESISTANCE, 9600)));
        registerPotionType("swiftness", new PotionType(new PotionEffect(Potion.SPEED, 3600)));
        registerPotionType("long_swiftness", new PotionType("swiftness", new PotionEffect(Potion.SPEED, 9600)));
        registerPotionType("strong_swiftness", new PotionType("swiftness", new PotionEffect(Potion.SPEED, 1800, 1)));
        registerPotionType("slowness", new PotionType(new PotionEffect(Potion.SLOWNESS, 1800)));
        registerPotionType("long_slowness", new PotionType("slowness", new PotionEffect(Potion.SLOWNESS, 4800)));
        registerPotionType("water_breathing", new PotionType(new PotionEffect(Potion.WATER_BREATHING, 3600)));
        registerPotionType("long_water_breathing", new PotionType("water_breathing", new PotionEffect(Potion.WATER_BREATHING, 9600)));
        // Healing and harming last one tick; hasInstantEffect decides from the effect's potion,
        // not from this duration.
        registerPotionType("healing", new PotionType(new PotionEffect(Potion.INSTANT_HEALTH, 1)));
        registerPotionType("strong_healing", new PotionType("healing", new PotionEffect(Potion.INSTANT_HEALTH, 1, 1)));
        registerPotionType("harming", new PotionType(new PotionEffect(Potion.INSTANT_DAMAGE, 1)));
        registerPotionType("strong_harming", new PotionType("harming", new PotionEffect(Potion.INSTANT_DAMAGE, 1, 1)));
        registerPotionType("poison", PotionTypes.POISON);
        registerPotionType("long_poison", new PotionType("poison", new PotionEffect(Potion.POISON, 1800)));
        registerPotionType("strong_poison", new PotionType("poison", new PotionEffect(Potion.POISON, 432, 1)));
        registerPotionType("regeneration", new PotionType(new PotionEffect(Potion.REGENERATION, 900)));
        registerPotionType("long_regeneration", new PotionType("regeneration", new PotionEffect(Potion.REGENERATION, 1800)));
        registerPotionType("strong_regeneration", new PotionType("regeneration", new PotionEffect(Potion.REGENERATION, 450, 1)));
        registerPotionType("strength", new PotionType(new PotionEffect(Potion.STRENGTH, 3600)));
        registerPotionType("long_strength", new PotionType("strength", new PotionEffect(Potion.STRENGTH, 9600)));
        registerPotionType("strong_strength", new PotionType("strength", new PotionEffect(Potion.STRENGTH, 1800, 1)));
        registerPotionType("weakness", new PotionType(new PotionEffect(Potion.WEAKNESS, 1800)));
        registerPotionType("long_weakness", new PotionType("weakness", new PotionEffect(Potion.WEAKNESS, 4800)));
        // Unlike the other plain kinds, luck sets a baseName, and it is equal to its own short
        // name, so the key matches what the registered name would give.
        registerPotionType("luck", new PotionType("luck", new PotionEffect(Potion.LUCK, 6000)));
    }

    private static void registerPotionType(String name, PotionType type) {
        // Every name is namespaced with "minecraft:". A second registration under the same name
        // replaces the map entry, while both instances stay in REGISTRY.
        type.registryName = "minecraft:" + name;
        REGISTRY.add(type);
        BY_NAME.put(type.registryName, type);
    }

    /** The registry name ("minecraft:poison"), or null for a type never registered. */
    public String getRegistryName() {
        return this.registryName;
    }

    /** The translation key under the prefix: "potion.effect." + "poison" for all poison kinds. */
    public String getNamePrefixed(String prefix) {
        // baseName wins; otherwise the part of the registered name after the colon is used, so a
        // registered "minecraft:water" gives prefix + "water". A type with neither falls back to
        // "empty".
        String name = this.baseName;
        if (name == null && this.registryName != null) {
            name = this.registryName.substring(this.registryName.indexOf(':') + 1);
        }
        return prefix + (name == null ? "empty" : name);
    }

    public List<PotionEffect> getEffects() {
        return this.effects;
    }

    public boolean hasInstantEffect() {
        // Returns true as soon as any effect's potion is instant; a type with no effects returns
        // false.
        for (PotionEffect effect : this.effects) {
            if (effect.getPotion().isInstant()) {
                return true;
            }
        }
        return false;
    }
}
