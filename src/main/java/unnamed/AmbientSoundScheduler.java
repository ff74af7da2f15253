/*
 * Plays the world's ambient sound one at a time with a random tick delay between plays, restarting
 * early when the configured sound changes.
 */
package unnamed;

import java.util.Random;

public final class AmbientSoundScheduler implements Tickable2 {
    private final Random random = new Random();
    private final GameClient world;
    private SoundInstance currentSound;
    private int delay = 100;

    public AmbientSoundScheduler(GameClient world) {
        this.world = world;
    }

    @Override
    public void tick() {
        GameClient level = this.world;
        AmbientSoundConfig config = this.world.getAmbientSoundConfig();
        if (this.currentSound != null) {
            // A changed configured sound is stopped and given a delay of at most half minDelay,
            // which the min below keeps.
            if (!config.getSound().getId().equals(this.currentSound.getLocation())) {
                level.getSoundHandler().stopSound(this.currentSound);
                this.delay = MathHelper.randomInt(this.random, 0, config.getMinDelay() / 2);
            }

            if (!level.getSoundHandler().isSoundPlaying(this.currentSound)) {
                this.currentSound = null;
                this.delay = Math.min(MathHelper.randomInt(this.random, config.getMinDelay(), config.getMaxDelay()), this.delay);
            }
        }

        this.delay = Math.min(this.delay, config.getMaxDelay());

        // The && short-circuits, so delay only counts down while nothing is playing; with delay 0
        // the sound starts on that tick.
        if (this.currentSound == null && this.delay-- <= 0) {
            playAmbient(config);
        }

    }

    public void playAmbient(AmbientSoundConfig config) {
        this.currentSound = SimpleSoundInstance.createMusic(config.getSound());
        this.world.getSoundHandler().play(this.currentSound);
        // Cut to maxDelay on the next tick, and it never counts down while a sound plays.
        this.delay = Integer.MAX_VALUE;
    }
}
