/*
 * Pairs a binding's name with a mutable list of key codes, empty after construction and filled as
 * keys are bound.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A binding a mod adds: an action and the key codes that trigger it (none until the player binds
 * it).
 */
public class CustomBinding {
    public final String name;
    public final List<Integer> keys = new ArrayList<>();

    public CustomBinding(String name) {
        this.name = name;
    }
}
