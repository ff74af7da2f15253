package unnamed;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * An action bound to a key code: keyboard keys are positive, mouse buttons are button - 100, 0 is
 * unbound. Presses are counted by onTick and taken one at a time with isPressed.
 */
public class KeyBinding implements Comparable<KeyBinding> {
    private static final List<KeyBinding> ALL = new ArrayList<>();
    private static final Int2ObjectOpenHashMap<KeyBinding> BY_CODE = new Int2ObjectOpenHashMap<>();
    private static final Set<String> CATEGORIES = new LinkedHashSet<>();

    private final String name;
    private final String category;
    private final int keyCodeDefault;
    private int keyCode;
    private boolean pressed;
    private int pressTime;

    public KeyBinding(String name, int keyCode, String category) {
        this.name = name;
        this.keyCode = keyCode;
        this.keyCodeDefault = keyCode;
        this.category = category;
        ALL.add(this);
        BY_CODE.put(keyCode, this);
        CATEGORIES.add(category);
    }

    public static void onTick(int keyCode) {
        if (keyCode != 0) {
            KeyBinding binding = BY_CODE.get(keyCode);
            if (binding != null) {
                ++binding.pressTime;
            }
        }
    }

    public static void setKeyBindState(int keyCode, boolean pressed) {
        if (keyCode != 0) {
            KeyBinding binding = BY_CODE.get(keyCode);
            if (binding != null) {
                binding.pressed = pressed;
            }
        }
    }

    public static void unPressAllKeys() {
        for (KeyBinding binding : ALL) {
            binding.pressed = false;
            binding.pressTime = 0;
        }
    }

    /** Rebuilds the key code lookup after codes changed. */
    public static void resetBindings() {
        BY_CODE.clear();
        for (KeyBinding binding : ALL) {
            BY_CODE.put(binding.keyCode, binding);
        }
    }

    public static Set<String> getCategories() {
        return CATEGORIES;
    }

    public boolean isKeyDown() {
        return this.pressed;
    }

    /** Takes one counted press; true while presses remain. */
    public boolean isPressed() {
        if (this.pressTime == 0) {
            return false;
        }
        --this.pressTime;
        return true;
    }

    public String getName() {
        return this.name;
    }

    public String getCategory() {
        return this.category;
    }

    public int getKeyCode() {
        return this.keyCode;
    }

    public int getKeyCodeDefault() {
        return this.keyCodeDefault;
    }

    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }

    @Override
    public int compareTo(KeyBinding other) {
        int byCategory = this.category.compareTo(other.category);
        return byCategory != 0 ? byCategory : this.name.compareTo(other.name);
    }
}
