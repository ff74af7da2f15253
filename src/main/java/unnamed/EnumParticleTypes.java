/*
 * Lists the particle types, each with a long-distance flag and the count of int arguments it
 * carries. The id is the ordinal, so inserting or reordering constants changes every later id on
 * the wire. The name is the constant in lower case, and a static map built after all constants
 * exist resolves names back to types. byId and byName return null for input they do not know and
 * never throw.
 */
package unnamed;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The particle types. The id is what the particle packet and ParticleEngine's factory table use;
 * the name is the one saved in NBT ("Particle" of an area effect cloud). Long-distance types are
 * shown whatever the viewer's distance.
 */
public enum EnumParticleTypes implements dev.xdark.clientapi.util.ParticleType {
    EXPLOSION_NORMAL(false, 0),
    EXPLOSION_LARGE(true, 0),
    EXPLOSION_HUGE(true, 0),
    FIREWORKS_SPARK(false, 0),
    WATER_BUBBLE(false, 0),
    WATER_SPLASH(false, 0),
    WATER_WAKE(false, 0),
    SUSPENDED(false, 0),
    SUSPENDED_DEPTH(false, 0),
    CRIT(false, 0),
    CRIT_MAGIC(false, 0),
    SMOKE_NORMAL(false, 0),
    SMOKE_LARGE(false, 0),
    SPELL(false, 0),
    SPELL_INSTANT(false, 0),
    SPELL_MOB(false, 0),
    SPELL_MOB_AMBIENT(false, 0),
    SPELL_WITCH(false, 0),
    DRIP_WATER(false, 0),
    DRIP_LAVA(false, 0),
    VILLAGER_ANGRY(false, 0),
    VILLAGER_HAPPY(false, 0),
    TOWN_AURA(false, 0),
    NOTE(false, 0),
    PORTAL(false, 0),
    ENCHANTMENT_TABLE(false, 0),
    FLAME(false, 0),
    LAVA(false, 0),
    FOOTSTEP(false, 0),
    CLOUD(false, 0),
    REDSTONE(false, 0),
    SNOWBALL(false, 0),
    SNOW_SHOVEL(false, 0),
    SLIME(false, 0),
    HEART(false, 0),
    BARRIER(false, 0),
    // item id and metadata
    ITEM_CRACK(false, 2),
    // block state id
    BLOCK_CRACK(false, 1),
    /**
     * Takes one argument, like BLOCK_CRACK above.
     */
    BLOCK_DUST(false, 1),
    WATER_DROP(false, 0),
    MOB_APPEARANCE(true, 0),
    DRAGON_BREATH(false, 0),
    END_ROD(false, 0),
    DAMAGE_INDICATOR(false, 0),
    SWEEP_ATTACK(false, 0),
    // block state id
    FALLING_DUST(false, 1),
    TOTEM(false, 0),
    SPIT(false, 0);

    /**
     * Index i holds the constant with ordinal i, which is why byId can index it directly.
     */
    private static final EnumParticleTypes[] BY_ID = values();
    /**
     * Filled in the static block: the constructors run before this field is assigned, so they
     * could not put themselves in it.
     */
    private static final Map<String, EnumParticleTypes> BY_NAME = new HashMap<>();

    private final String name;
    private final boolean longDistance;
    private final int argumentCount;

    EnumParticleTypes(boolean longDistance, int argumentCount) {
        // Locale.ROOT keeps lower-casing the same under any default locale; WATER_BUBBLE gives
        // "water_bubble".
        this.name = name().toLowerCase(Locale.ROOT);
        this.longDistance = longDistance;
        this.argumentCount = argumentCount;
    }

    @Override
    public int getId() {
        return ordinal();
    }

    public boolean isLongDistance() {
        return longDistance;
    }

    /**
     * How many int arguments follow the type on the wire and reach the particle factory.
     */
    public int getArgumentCount() {
        return argumentCount;
    }

    /**
     * Null for an unknown id.
     */
    public static EnumParticleTypes byId(int id) {
        // The 48 constants take ids 0 to 47; -1 or 48 gives null rather than an exception.
        return id >= 0 && id < BY_ID.length ? BY_ID[id] : null;
    }

    /**
     * Null for an unknown name.
     */
    public static EnumParticleTypes byName(String name) {
        // Names are matched exactly, so "Water_Bubble" is not found.
        return BY_NAME.get(name);
    }

    static {
        // Each constant has a distinct name, so no entry replaces another.
        for (EnumParticleTypes type : BY_ID) {
            BY_NAME.put(type.name, type);
        }
    }
}
