/*
 * Builds, once, the client's table of entity types. init registers each name with its class, hands
 * out consecutive numbers in call order and records a display name derived from the registered
 * name; for some mobs it also stores an egg entry. Lookups go three ways: by number for spawned
 * mobs, by name for entities loaded from a tag, and by class for naming an entity. createEntity
 * and newInstance turn a tag's id into a live entity by reflection.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.logging.log4j.Logger;

/**
 * The entity types the client knows: each entity class under its name, with a number in
 * registration order, and the spawn egg (two colours and its kill statistics) of the mobs that
 * have one. init() fills it once, from the loader thread.
 */
public final class ClassRegistry {
    private static final Logger LOGGER = SharedLoggers.LOGGER;

    /**
     * Name to class; getId gives the class's number, getKey its name.
     */
    public static final MappedRegistry entityClasses = new MappedRegistry();
    /**
     * INSTANCE and ENTITY_TYPES are the same object as entityClasses, not copies, so a change
     * through one shows through all three.
     */
    public static final MappedRegistry INSTANCE = entityClasses;
    public static final MappedRegistry ENTITY_TYPES = entityClasses;
    /**
     * Spawn eggs by entity name, in registration order.
     */
    public static final Map<NamespacedId, TeleportTarget> entries = new LinkedHashMap<>();
    /**
     * Name used in translation keys ("entity.<name>.name") and shown as the entity's name.
     */
    private static final Map<NamespacedId, String> translationNames = new HashMap<>();
    /**
     * Starts at 0 and grows by one per register call, so the numbers depend on the order of calls
     * in init. Moving a line renumbers every later type, which changes what a spawn-mob packet's
     * type picks through getById.
     */
    private static int nextId;
    private static boolean initialized;

    private ClassRegistry() {
    }

    public static synchronized void init() {
        // Later calls return at once; because the method is synchronized, only one thread at a
        // time can run the registration.
        if (initialized) {
            return;
        }
        initialized = true;
        register("area_effect_cloud", AreaEffectCloud.class);
        register("armor_stand", ArmorStandEntity.class);
        register("minecart", RideableMinecart.class);
        register("chest_minecart", ChestMinecart.class);
        register("furnace_minecart", FurnaceMinecart.class);
        register("hopper_minecart", HopperMinecart.class);
        register("spawner_minecart", SpawnerMinecart.class);
        register("command_block_minecart", CommandBlockMinecart.class);
        register("giant", GiantMob.class);
        register("iron_golem", IronGolem.class);
        register("snowman", SnowGolem.class);
        register("wither", WitherBoss.class);
        // Mobs with a spawn egg: base colour, then spot colour.
        registerWithEgg("spider", Spider.class, 0x342D27, 0xA80E0E);
        registerWithEgg("slime", Slime.class, 0x51A03E, 0x7EBF6E);
        registerWithEgg("magma_cube", FireSlime.class, 0x340000, 0xFCFC00);
        registerWithEgg("silverfish", Silverfish.class, 0x6E6E6E, 0x303030);
        registerWithEgg("guardian", Guardian.class, 0x5A8272, 0xF17D30);
        registerWithEgg("shulker", EntityShulker.class, 0x946794, 0x4D3852);
        registerWithEgg("bat", Bat.class, 0x4C3E30, 0x0F0F0F);
        registerWithEgg("pig", Pig.class, 0xF0A5A2, 0xDB635F);
        registerWithEgg("sheep", Sheep.class, 0xE7E7E7, 0xFFB5B5);
        registerWithEgg("cow", Cow.class, 0x443626, 0xA1A1A1);
        registerWithEgg("mooshroom", Mooshroom.class, 0xA00F10, 0xB7B7B7);
        registerWithEgg("chicken", Chicken.class, 0xA1A1A1, 0xFF0000);
        registerWithEgg("squid", SquidEntity.class, 0x223B4D, 0x708899);
        registerWithEgg("wolf", WolfEntity.class, 0xD7D3D3, 0xCEAF96);
        registerWithEgg("ocelot", Ocelot.class, 0xEFDE7D, 0x564434);
        registerWithEgg("rabbit", Rabbit2.class, 0x995F40, 0x734831);
        registerWithEgg("parrot", Parrot.class, 0x0DA70B, 0xFF0000);
        registerWithEgg("horse", Horse.class, 0xA0703C, 0x3C2814);
        registerWithEgg("donkey", Donkey.class, 0x534539, 0x867566);
        registerWithEgg("mule", Mule.class, 0x1B0200, 0x51331D);
        registerWithEgg("llama", Llama.class, 0xC09E7D, 0x995F40);
        registerWithEgg("villager", VillagerEntity.class, 0x563C33, 0xBD8B72);
        // These follow the egg mobs, so their numbers come after all of the mobs above.
        register("skeleton", Skeleton.class);
        register("husk", Husk.class);
        register("zombie_pigman", ZombiePigman.class);
        register("enderman", Enderman.class);
        register("evocation_illager", Evoker.class);
        register("illusion_illager", IllusionIllager.class);
        register("polar_bear", PolarBear.class);
    }

    private static void register(String name, Class<?> clazz) {
        NamespacedId key = new NamespacedId(name);
        entityClasses.putWithId(nextId++, key, clazz);
        translationNames.put(key, toTranslationName(name));
    }

    private static void registerWithEgg(String name, Class<?> clazz, int primaryColor, int secondaryColor) {
        // Registers first, so every egg mob also has a class entry and a number; the egg entry is
        // then keyed by an equal name.
        register(name, clazz);
        NamespacedId key = new NamespacedId(name);
        entries.put(key, new TeleportTarget(key, primaryColor, secondaryColor));
    }

    /**
     * "armor_stand" gives "ArmorStand".
     */
    private static String toTranslationName(String name) {
        StringBuilder builder = new StringBuilder(name.length());
        // upper marks that the next letter starts a word. It is true at the start and after each
        // underscore, and the underscore itself is dropped. "magma_cube" gives "MagmaCube"; an
        // empty name gives an empty string.
        boolean upper = true;
        for (int i = 0; i < name.length(); ++i) {
            char c = name.charAt(i);
            if (c == '_') {
                upper = true;
            } else {
                builder.append(upper ? Character.toUpperCase(c) : c);
                upper = false;
            }
        }
        return builder.toString();
    }

    /**
     * The translation name of the entity type, or null for an unknown or null name.
     */
    public static String getNameOf(NamespacedId key) {
        return key == null ? null : translationNames.get(key);
    }

    /**
     * The translation name of the entity's type, or null when its class is not registered.
     */
    public static String getEntityString(Entity2 entity) {
        // The lookup uses the entity's exact runtime class, so an unregistered subclass of a
        // registered type gets null.
        Object key = entityClasses.getKey(entity.getClass());
        return key == null ? null : translationNames.get(key);
    }

    /**
     * Creates the entity named by the tag's "id" in the world and loads the tag into it. Null, with
     * a warning, for an unknown id; a failing constructor is reported the same way.
     */
    public static Entity2 createEntity(NBTTagCompound tag, World2 world) {
        NamespacedId key = new NamespacedId(tag.getString("id"));
        Class<?> clazz = (Class<?>) entityClasses.get(key);
        if (clazz == null) {
            LOGGER.warn("Skipping Entity with id {}", key);
            return null;
        }
        // newInstance gives null both when no constructor fits and when one fails, so both cases
        // end in this second warning.
        Entity2 entity = newInstance(clazz, world);
        if (entity == null) {
            LOGGER.warn("Skipping Entity with id {}: it could not be created", key);
            return null;
        }
        // The tag is read into the fresh entity only after construction has succeeded.
        entity.readEntityFromNBT(tag);
        return entity;
    }

    private static Entity2 newInstance(Class<?> clazz, World2 world) {
        // Only public constructors are searched. The first whose single parameter the world is an
        // instance of is used, so a parameter typed World2 or any supertype of the world's class
        // fits.
        for (Constructor<?> constructor : clazz.getConstructors()) {
            Class<?>[] parameters = constructor.getParameterTypes();
            // isInstance is false for a null world, so a null world matches no constructor and the
            // method returns null.
            if (parameters.length == 1 && parameters[0].isInstance(world)) {
                try {
                    return (Entity2) constructor.newInstance(world);
                } catch (ReflectiveOperationException ex) {
                    LOGGER.warn("Failed to create " + clazz.getName(), ex);
                    return null;
                }
            }
        }
        return null;
    }
}
