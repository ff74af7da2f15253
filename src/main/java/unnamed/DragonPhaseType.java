/*
 * Registers each dragon phase as a numbered type that holds a factory, so a phase can be looked up
 * by id and built for a given dragon. Each create call appends to the static types array and gives
 * the new type the array's old length as its id, so ids follow the order in which the constants
 * are declared. getById maps a stored or received id back to its type and falls back to the first
 * type for a bad id. The instance create builds a new phase object on every call.
 */
package unnamed;

import java.util.function.Function;

/**
 * The phases of the dragon's behaviour. The id is the value the dragon's synced phase entry
 * carries, so the order of registration is part of the network format. Each type makes its
 * phase object for a dragon.
 */
public final class DragonPhaseType<T extends DragonPhase> {
    /**
     * This must stay above the constants: static fields initialise in source order, and create
     * reads this array's length for the very first constant.
     */
    private static DragonPhaseType<?>[] types = new DragonPhaseType[0];

    /**
     * Ids run HOLDING_PATTERN 0, STRAFE 1, and so on through DRAGON_BREATH 11, so adding or moving
     * a constant shifts every id after it.
     */
    public static final DragonPhaseType<HoldingPatternPhase> HOLDING_PATTERN = create(HoldingPatternPhase::new, "HoldingPattern");
    public static final DragonPhaseType<StrafePhase> STRAFE = create(StrafePhase::new, "StrafePlayer");
    public static final DragonPhaseType<GrowlPhase> GROWL = create(GrowlPhase::new, "LandingApproach");
    public static final DragonPhaseType<LandingPhase> LANDING = create(LandingPhase::new, "Landing");
    /** Taking off plays the landing phase's default behaviour. */
    public static final DragonPhaseType<LandingPhase> TAKEOFF = create(LandingPhase::new, "Takeoff");
    public static final DragonPhaseType<BreathPhase> BREATH = create(BreathPhase::new, "SittingFlaming");
    public static final DragonPhaseType<SittingPhase> SITTING = create(SittingPhase::new, "SittingScanning");
    public static final DragonPhaseType<RoarPhase> ROAR = create(RoarPhase::new, "SittingAttacking");
    public static final DragonPhaseType<ChargePhase> CHARGE = create(ChargePhase::new, "ChargingPlayer");
    public static final DragonPhaseType<DyingPhase> DYING = create(DyingPhase::new, "Dying");
    public static final DragonPhaseType<HoveringPhase> HOVERING = create(HoveringPhase::new, "Hover");
    public static final DragonPhaseType<DragonBreathPhase> DRAGON_BREATH = create(DragonBreathPhase::new, "DragonBreath");

    private final Function<EntityDragon, T> factory;
    private final int id;
    private final String name;

    private DragonPhaseType(int id, Function<EntityDragon, T> factory, String name) {
        this.id = id;
        this.factory = factory;
        this.name = name;
    }

    private static <T extends DragonPhase> DragonPhaseType<T> create(Function<EntityDragon, T> factory, String name) {
        // The id always equals the slot the type ends up in, which is what lets getById index the
        // array directly.
        DragonPhaseType<T> type = new DragonPhaseType<>(types.length, factory, name);
        DragonPhaseType<?>[] grown = new DragonPhaseType[types.length + 1];
        System.arraycopy(types, 0, grown, 0, types.length);
        grown[types.length] = type;
        types = grown;
        return type;
    }

    /** The type with the id; HOLDING_PATTERN for an id out of range. */
    public static DragonPhaseType<?> getById(int id) {
        return id >= 0 && id < types.length ? types[id] : HOLDING_PATTERN;
    }

    public static int count() {
        return types.length;
    }

    public T create(EntityDragon dragon) {
        return this.factory.apply(dragon);
    }

    public int getId() {
        return this.id;
    }

    @Override
    public String toString() {
        // For example, LANDING prints as "Landing (#3)".
        return this.name + " (#" + this.id + ")";
    }
}
