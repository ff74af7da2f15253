package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A category of key bindings, as the key conflict screens list it.
 */
public class KeyCategory {
    public final String name;
    public final List<KeyBinding> bindings = new ArrayList<>();

    public KeyCategory(String name) {
        this.name = name;
    }
}
