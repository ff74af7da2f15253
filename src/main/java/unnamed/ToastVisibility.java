package unnamed;

/**
 * Whether a toast is shown or hidden; each state plays its own sound.
 */
public enum ToastVisibility {
    SHOW(SoundEvents.TOAST_IN),
    HIDE(SoundEvents.TOAST_OUT);

    private final SoundEvent2 sound;

    ToastVisibility(SoundEvent2 soundIn) {
        this.sound = soundIn;
    }

    /**
     * Called on every visibility change, including a toast's first update.
     */
    public void playSound(SoundEngine handler) {
        handler.play(SimpleSoundInstance.createMaster(this.sound, 1.0F, 1.0F));
    }
}
