package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Bindings that share one key: active while more than one of them is bound to it.
 */
public class KeyConflict {
    public final String name;
    public final List<KeyBinding> bindings = new ArrayList<>();
    public boolean active;

    public KeyConflict(String name) {
        this.name = name;
    }
}
