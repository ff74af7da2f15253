/*
 * Holds the sound settings for a kind of block: a volume, a pitch and five sound events for
 * breaking, stepping, placing, hitting and falling. Shared constants cover the common kinds and
 * are built once during class initialization. Each event has two views: the getXxxSoundEvent
 * methods hand back the stored SoundEvent2, while the client API getXxxSound methods pass it
 * through Adapters.adapt and cast the result to SoundEvent. All fields are final and set only in
 * the constructor.
 */
package unnamed;

import dev.xdark.clientapi.block.SoundType;
import dev.xdark.clientapi.sound.SoundEvent;

public final class BlockSoundType implements SoundType {
    /**
     * Constructor order is volume, pitch, then break, step, place, hit and fall; every constant
     * passes its SoundEvents fields in that same order.
     */
    public static final BlockSoundType WOOD = new BlockSoundType(1.0F, 1.0F, SoundEvents.WOOD_BREAK, SoundEvents.WOOD_STEP, SoundEvents.WOOD_PLACE, SoundEvents.WOOD_HIT, SoundEvents.WOOD_FALL);
    public static final BlockSoundType GRAVEL = new BlockSoundType(1.0F, 1.0F, SoundEvents.GRAVEL_BREAK, SoundEvents.GRAVEL_STEP, SoundEvents.GRAVEL_PLACE, SoundEvents.GRAVEL_HIT, SoundEvents.GRAVEL_FALL);
    public static final BlockSoundType GRASS = new BlockSoundType(1.0F, 1.0F, SoundEvents.GRASS_BREAK, SoundEvents.GRASS_STEP, SoundEvents.GRASS_PLACE, SoundEvents.GRASS_HIT, SoundEvents.GRASS_FALL);
    public static final BlockSoundType STONE = new BlockSoundType(1.0F, 1.0F, SoundEvents.STONE_BREAK, SoundEvents.STONE_STEP, SoundEvents.STONE_PLACE, SoundEvents.STONE_HIT, SoundEvents.STONE_FALL);
    /**
     * METAL and ANVIL are the only constants off 1.0: METAL raises pitch to 1.5 and ANVIL lowers
     * volume to 0.3.
     */
    public static final BlockSoundType METAL = new BlockSoundType(1.0F, 1.5F, SoundEvents.METAL_BREAK, SoundEvents.METAL_STEP, SoundEvents.METAL_PLACE, SoundEvents.METAL_HIT, SoundEvents.METAL_FALL);
    public static final BlockSoundType GLASS = new BlockSoundType(1.0F, 1.0F, SoundEvents.GLASS_BREAK, SoundEvents.GLASS_STEP, SoundEvents.GLASS_PLACE, SoundEvents.GLASS_HIT, SoundEvents.GLASS_FALL);
    public static final BlockSoundType CLOTH = new BlockSoundType(1.0F, 1.0F, SoundEvents.CLOTH_BREAK, SoundEvents.CLOTH_STEP, SoundEvents.CLOTH_PLACE, SoundEvents.CLOTH_HIT, SoundEvents.CLOTH_FALL);
    public static final BlockSoundType SAND = new BlockSoundType(1.0F, 1.0F, SoundEvents.SAND_BREAK, SoundEvents.SAND_STEP, SoundEvents.SAND_PLACE, SoundEvents.SAND_HIT, SoundEvents.SAND_FALL);
    public static final BlockSoundType SNOW = new BlockSoundType(1.0F, 1.0F, SoundEvents.SNOW_BREAK, SoundEvents.SNOW_STEP, SoundEvents.SNOW_PLACE, SoundEvents.SNOW_HIT, SoundEvents.SNOW_FALL);
    public static final BlockSoundType LADDER = new BlockSoundType(1.0F, 1.0F, SoundEvents.LADDER_BREAK, SoundEvents.LADDER_STEP, SoundEvents.LADDER_PLACE, SoundEvents.LADDER_HIT, SoundEvents.LADDER_FALL);
    public static final BlockSoundType ANVIL = new BlockSoundType(0.3F, 1.0F, SoundEvents.ANVIL_BREAK, SoundEvents.ANVIL_STEP, SoundEvents.ANVIL_PLACE, SoundEvents.ANVIL_HIT, SoundEvents.ANVIL_FALL);
    public static final BlockSoundType SLIME = new BlockSoundType(1.0F, 1.0F, SoundEvents.SLIME_BREAK, SoundEvents.SLIME_STEP, SoundEvents.SLIME_PLACE, SoundEvents.SLIME_HIT, SoundEvents.SLIME_FALL);
    /**
     * Exposed both as public final fields and through getVolume and getPitch, which read the same
     * values.
     */
    public final float volume;
    public final float pitch;
    private final SoundEvent2 breakSoundEvent;
    private final SoundEvent2 stepSoundEvent;
    private final SoundEvent2 placeSoundEvent;
    private final SoundEvent2 hitSoundEvent;
    private final SoundEvent2 fallSoundEvent;

    /**
     * Arguments are stored as given, without checks or copies.
     */
    public BlockSoundType(float volume2, float pitch2, SoundEvent2 breakSound, SoundEvent2 stepSound, SoundEvent2 placeSound, SoundEvent2 hitSound, SoundEvent2 fallSound) {
        this.volume = volume2;
        this.pitch = pitch2;
        this.breakSoundEvent = breakSound;
        this.stepSoundEvent = stepSound;
        this.placeSoundEvent = placeSound;
        this.hitSoundEvent = hitSound;
        this.fallSoundEvent = fallSound;
    }

    public float getVolume() {
        return this.volume;
    }

    public float getPitch() {
        return this.pitch;
    }

    /**
     * Returns the internal event type, unlike getBreakSound below, which converts it to the client
     * API type.
     */
    public SoundEvent2 getBreakSoundEvent() {
        return this.breakSoundEvent;
    }

    public SoundEvent2 getStepSoundEvent() {
        return this.stepSoundEvent;
    }

    public SoundEvent2 getPlaceSoundEvent() {
        return this.placeSoundEvent;
    }

    public SoundEvent2 getHitSoundEvent() {
        return this.hitSoundEvent;
    }

    public SoundEvent2 getFallSoundEvent() {
        return this.fallSoundEvent;
    }

    /**
     * Each API getter adapts again on every call, and its cast throws ClassCastException if
     * Adapters.adapt returns something that is not a SoundEvent.
     */
    public SoundEvent getBreakSound() {
        return (SoundEvent) Adapters.adapt(breakSoundEvent);
    }

    public SoundEvent getStepSound() {
        return (SoundEvent) Adapters.adapt(stepSoundEvent);
    }

    public SoundEvent getPlaceSound() {
        return (SoundEvent) Adapters.adapt(placeSoundEvent);
    }

    public SoundEvent getHitSound() {
        return (SoundEvent) Adapters.adapt(hitSoundEvent);
    }

    public SoundEvent getFallSound() {
        return (SoundEvent) Adapters.adapt(fallSoundEvent);
    }
}
