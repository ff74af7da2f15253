/*
 * Holds mob sound events as constants, each produced by SoundEvent2.register with a dot-separated
 * name. Static initialisers run in source order, so the register calls happen top to bottom the
 * first time Sounds is initialised. The private constructor leaves the class as a holder for these
 * fields only.
 */
package unnamed;

/**
 * Further mob sound events, registered after SoundEvents, the same way.
 */
public final class Sounds {
    /**
     * The active.sound.mob group has ambient, death, hurt and step events; no other group in this
     * class has a step sound.
     */
    public static final SoundEvent2 ACTIVE_SOUND_MOB_AMBIENT = SoundEvent2.register("active.sound.mob.ambient");
    public static final SoundEvent2 ACTIVE_SOUND_MOB_DEATH = SoundEvent2.register("active.sound.mob.death");
    public static final SoundEvent2 ACTIVE_SOUND_MOB_HURT = SoundEvent2.register("active.sound.mob.hurt");
    public static final SoundEvent2 ACTIVE_SOUND_MOB_STEP = SoundEvent2.register("active.sound.mob.step");
    public static final SoundEvent2 OPENING_CREATURE_AMBIENT = SoundEvent2.register("opening.creature.ambient");
    /**
     * A separate ambient event for the child form; no other group here has a child variant.
     */
    public static final SoundEvent2 OPENING_CREATURE_AMBIENT_CHILD = SoundEvent2.register("opening.creature.ambient.child");
    public static final SoundEvent2 OPENING_CREATURE_DEATH = SoundEvent2.register("opening.creature.death");
    public static final SoundEvent2 OPENING_CREATURE_HURT = SoundEvent2.register("opening.creature.hurt");
    public static final SoundEvent2 SHULKER_AMBIENT = SoundEvent2.register("shulker.ambient");
    public static final SoundEvent2 SHULKER_DEATH = SoundEvent2.register("shulker.death");
    public static final SoundEvent2 SHULKER_HURT = SoundEvent2.register("shulker.hurt");
    /**
     * Shulker hurt has two separate events, the plain one and a closed one.
     */
    public static final SoundEvent2 SHULKER_HURT_CLOSED = SoundEvent2.register("shulker.hurt.closed");
    public static final SoundEvent2 SILVERFISH_AMBIENT = SoundEvent2.register("silverfish.ambient");
    public static final SoundEvent2 SILVERFISH_DEATH = SoundEvent2.register("silverfish.death");
    public static final SoundEvent2 SILVERFISH_HURT = SoundEvent2.register("silverfish.hurt");
    /**
     * Slime and small slime each have death, hurt and squish events, but neither has an ambient
     * event.
     */
    public static final SoundEvent2 SLIME_DEATH = SoundEvent2.register("slime.death");
    public static final SoundEvent2 SLIME_HURT = SoundEvent2.register("slime.hurt");
    public static final SoundEvent2 SLIME_SQUISH = SoundEvent2.register("slime.squish");
    public static final SoundEvent2 SMALL_SLIME_DEATH = SoundEvent2.register("small.slime.death");
    public static final SoundEvent2 SMALL_SLIME_HURT = SoundEvent2.register("small.slime.hurt");
    public static final SoundEvent2 SMALL_SLIME_SQUISH = SoundEvent2.register("small.slime.squish");
    /**
     * Snow golem and spider each have ambient, death and hurt, like silverfish.
     */
    public static final SoundEvent2 SNOW_GOLEM_AMBIENT = SoundEvent2.register("snow.golem.ambient");
    public static final SoundEvent2 SNOW_GOLEM_DEATH = SoundEvent2.register("snow.golem.death");
    public static final SoundEvent2 SNOW_GOLEM_HURT = SoundEvent2.register("snow.golem.hurt");
    public static final SoundEvent2 SPIDER_AMBIENT = SoundEvent2.register("spider.ambient");
    public static final SoundEvent2 SPIDER_DEATH = SoundEvent2.register("spider.death");
    public static final SoundEvent2 SPIDER_HURT = SoundEvent2.register("spider.hurt");

    private Sounds() {
    }
}
