/*
 * Contract for a slot notification: render draws at the current origin and returns whether the
 * toast should stay shown. The shared texture and default token let the manager find toasts by
 * type.
 */
package unnamed;

public interface Toast {
    NamespacedId TEXTURE = new NamespacedId("textures/gui/toasts.png");
    Object token = new Object();

    ToastVisibility render(ToastManager toastGui, long delta);

    default Object getToken() {
        return token;
    }
}
