/*
 * Each constant is a u, v texel origin: the unlocked faces sit 20 to the right of the locked ones,
 * and hover and disabled step 20 down from 146.
 */
package unnamed;

/**
 * Where the lock button's faces sit in the widgets texture: locked and unlocked, each normal,
 * under the mouse and disabled.
 */
public enum ButtonTexture {
    LOCKED(0, 146),
    LOCKED_HOVER(0, 166),
    LOCKED_DISABLED(0, 186),
    UNLOCKED(20, 146),
    UNLOCKED_HOVER(20, 166),
    UNLOCKED_DISABLED(20, 186);

    private final int u;
    private final int v;

    ButtonTexture(int u, int v) {
        this.u = u;
        this.v = v;
    }

    public int getU() {
        return this.u;
    }

    public int getV() {
        return this.v;
    }
}
