/*
 * Holds one id per sound event, and numbers each registered event into REGISTRY through a static
 * counter; SoundEffectPacket writes and reads those numbers.
 */
package unnamed;

/**
 * A sound event: the id its sounds are listed under in the resource packs' sound definitions.
 * Events are numbered in registration order, the number the sound packets carry.
 */
public class SoundEvent2 implements dev.xdark.clientapi.sound.SoundEvent {
    public static final MappedRegistry REGISTRY = new MappedRegistry();
    private static int nextId;

    private final NamespacedId id;

    public SoundEvent2(NamespacedId id) {
        this.id = id;
    }

    public NamespacedId getId() {
        return this.id;
    }

    /**
     * Synchronized so that two registrations can never take the same number from nextId.
     */
    static synchronized SoundEvent2 register(String name) {
        NamespacedId id = new NamespacedId(name);
        SoundEvent2 event = new SoundEvent2(id);
        REGISTRY.putWithId(nextId++, id, event);
        return event;
    }

    /**
     * Registers every sound event: loading the constant holders makes their events register, in
     * a fixed order.
     */
    public static void registerSounds() {
        // Reading a static field initializes its holder class; a null here means that holder left
        // the field unset, and startup stops.
        if (SoundEvents.UI_BUTTON_CLICK == null || Sounds.SPIDER_AMBIENT == null) {
            throw new IllegalStateException("Sound events failed to register");
        }
    }

    @Override
    public String toString() {
        return this.id.toString();
    }
}
