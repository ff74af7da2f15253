/*
 * Constants shared by all entities, built once when the class loads. Each passes null as its first
 * argument, then its name and three numbers: the default followed by the range, e.g. 20 for max
 * health within Float.MIN_VALUE to 1024.
 */
package unnamed;

/**
 * The attributes every living entity or mob has; names and ranges as the server sends them in
 * the entity properties packet.
 */
public final class Attributes {
    /**
     * Float.MIN_VALUE is the smallest positive float, so the lower bound sits just above zero.
     */
    public static final GameAttribute MAX_HEALTH = new RangedAttributeImpl(null, "generic.maxHealth", 20.0D, Float.MIN_VALUE, 1024.0D).setDescription("Max Health").setWatched(true);
    public static final GameAttribute FOLLOW_RANGE = new RangedAttributeImpl(null, "generic.followRange", 32.0D, 0.0D, 2048.0D).setDescription("Follow Range");
    public static final GameAttribute KNOCKBACK_RESISTANCE = new RangedAttributeImpl(null, "generic.knockbackResistance", 0.0D, 0.0D, 1.0D).setDescription("Knockback Resistance");
    public static final GameAttribute MOVEMENT_SPEED = new RangedAttributeImpl(null, "generic.movementSpeed", 0.699999988079071D, 0.0D, 1024.0D).setDescription("Movement Speed").setWatched(true);
    public static final GameAttribute FLYING_SPEED = new RangedAttributeImpl(null, "generic.flyingSpeed", 0.4000000059604645D, 0.0D, 1024.0D).setDescription("Flying Speed").setWatched(true);
    /**
     * ATTACK_DAMAGE, ATTACK_SPEED, ARMOR, ARMOR_TOUGHNESS and LUCK set no description, so
     * AttributeMapBase indexes them only under their generic. names.
     */
    public static final GameAttribute ATTACK_DAMAGE = new RangedAttributeImpl(null, "generic.attackDamage", 2.0D, 0.0D, 2048.0D);
    public static final GameAttribute ATTACK_SPEED = new RangedAttributeImpl(null, "generic.attackSpeed", 4.0D, 0.0D, 1024.0D).setWatched(true);
    public static final GameAttribute ARMOR = new RangedAttributeImpl(null, "generic.armor", 0.0D, 0.0D, 30.0D).setWatched(true);
    public static final GameAttribute ARMOR_TOUGHNESS = new RangedAttributeImpl(null, "generic.armorToughness", 0.0D, 0.0D, 20.0D).setWatched(true);
    public static final GameAttribute LUCK = new RangedAttributeImpl(null, "generic.luck", 0.0D, -1024.0D, 1024.0D).setWatched(true);
    /**
     * Named under zombie. rather than generic., unlike the others.
     */
    public static final GameAttribute SPAWN_REINFORCEMENTS = new RangedAttributeImpl(null, "zombie.spawnReinforcements", 0.0D, 0.0D, 1.0D).setDescription("Spawn Reinforcements Chance");

    private Attributes() {
    }
}
