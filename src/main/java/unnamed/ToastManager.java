/*
 * Keeps up to five toasts on screen in fixed slots, plus a first-in first-out queue of pending
 * ones. Each frame, update draws every occupied slot, frees a slot whose toast has finished
 * hiding, and fills any empty slot from the queue. findToast searches both the slots and the
 * queue, so callers can merge into a toast before it becomes visible.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

public class ToastManager extends DrawableGui {
    final GameClient minecraft;
    /**
     * The slot index sets the vertical position, 32 px per slot.
     */
    private final ToastInstance[] slots = new ToastInstance[5];
    private final Deque<Toast> pending = new ArrayDeque();

    public ToastManager(GameClient minecraftIn) {
        this.minecraft = minecraftIn;
    }

    public void update(AutoScaledResolution resolution) {
        // While the GUI is hidden, nothing is drawn and no queued toast is moved into a slot.
        if (!GameSettings.hideGUI) {
            RenderHelper.enableStandardItemLighting();

            for (int i = 0; i < this.slots.length; ++i) {
                ToastInstance guitoast = this.slots[i];

                if (guitoast != null && guitoast.update(resolution.getScaledWidth(), i)) {
                    this.slots[i] = null;
                }

                // A slot freed in this frame is refilled at once, but the new toast is first drawn
                // on the next frame.
                if (this.slots[i] == null && !this.pending.isEmpty()) {
                    this.slots[i] = new ToastInstance(this, this.pending.removeFirst());
                }
            }
        }
    }

    /**
     * Slots are searched before the queue and the first match is returned; the result is null when
     * nothing matches the class and token.
     */
    public <T extends Toast> T findToast(Class<? extends T> toastClass, Object tokenIn) {
        for (ToastInstance guitoast : this.slots) {
            if (guitoast != null && toastClass.isAssignableFrom(guitoast.getToast().getClass()) && guitoast.getToast().getToken().equals(tokenIn)) {
                return (T) guitoast.getToast();
            }
        }

        for (Toast toast : this.pending) {
            if (toastClass.isAssignableFrom(toast.getClass()) && toast.getToken().equals(tokenIn)) {
                return (T) toast;
            }
        }

        return (T) null;
    }

    public void clear() {
        // Everything is dropped at once, with no hide animation or sound.
        Arrays.fill(this.slots, (Object) null);
        this.pending.clear();
    }

    public void add(Toast newToast) {
        this.pending.add(newToast);
    }

    public GameClient getMinecraft() {
        return this.minecraft;
    }
}
