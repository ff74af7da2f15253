/*
 * Wraps one toast placed in a ToastManager slot, tracking its slide animation and how long it has
 * been fully shown. ToastManager calls update once per frame. It returns true only after the toast
 * has asked to hide and its slide-out has finished.
 */
package unnamed;

final class ToastInstance {
    private final Toast toast;
    /**
     * The value -1 means not started; the first update sets it to the current time and plays the
     * show sound.
     */
    private long animationStart;
    /**
     * This keeps moving forward during the 600 ms slide-in, so the delta passed to the toast
     * counts from when it is fully in.
     */
    private long visibleSince;
    private ToastVisibility visibility;
    final ToastManager manager;

    ToastInstance(ToastManager parent, Toast toastIn) {
        manager = parent;
        this.animationStart = -1L;
        this.visibleSince = -1L;
        this.visibility = ToastVisibility.SHOW;
        this.toast = toastIn;
    }

    public Toast getToast() {
        return this.toast;
    }

    // Eased slide progress over 600 ms, reversed while hiding.
    private float getAnimationProgress(long time) {
        float f = MathHelper.clamp((float) (time - this.animationStart) / 600.0F, 0.0F, 1.0F);
        f = f * f;
        return this.visibility == ToastVisibility.HIDE ? 1.0F - f : f;
    }

    public boolean update(int screenWidth, int slotIndex) {
        long i = GameClient.getSystemTime();

        if (this.animationStart == -1L) {
            this.animationStart = i;
            this.visibility.playSound(this.manager.minecraft.getSoundHandler());
        }

        if (this.visibility == ToastVisibility.SHOW && i - this.animationStart <= 600L) {
            this.visibleSince = i;
        }

        GlStateManager.pushMatrix();
        // The x position slides from the screen edge to 160 px inside it, y stacks the slots 32 px
        // apart, and z rises with the slot index.
        GlStateManager.translate((float) screenWidth - 160.0F * this.getAnimationProgress(i), (float) (slotIndex * 32), (float)(500 + slotIndex));
        ToastVisibility nextVisibility = this.toast.render(this.manager, i - this.visibleSince);
        GlStateManager.popMatrix();

        if (nextVisibility != this.visibility) {
            // Backdating the start lets the reverse slide begin near the current position; a toast
            // that is fully in (progress 1) gets animationStart = i and slides out from there.
            this.animationStart = i - (long) ((int) ((1.0F - this.getAnimationProgress(i)) * 600.0F));
            this.visibility = nextVisibility;
            this.visibility.playSound(this.manager.minecraft.getSoundHandler());
        }

        // A true result tells the manager to free the slot.
        return this.visibility == ToastVisibility.HIDE && i - this.animationStart > 600L;
    }
}
