/*
 * A text component whose own text comes from its keybinding name run through the static resolver.
 * getOwnText resolves lazily and caches the supplier. createCopy rebuilds the component with
 * copied style and deep-copied siblings. equals compares the binding name plus style and siblings,
 * never the resolved text.
 */
package unnamed;

import dev.xdark.clientapi.text.TextKeybinding;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

public final class KeybindComponent extends BaseComponent implements TextKeybinding {
    /**
     * The default resolver yields the binding name itself; replacing it affects only instances
     * whose text has not been resolved yet.
     */
    public static Function<String, Supplier<String>> resolver = s -> () -> s;
    private final String keybinding;
    private Supplier<String> resolvedText;

    public KeybindComponent(String keybinding) {
        this.keybinding = keybinding;
    }

    @Override
    public String getOwnText() {
        // The supplier is created once per instance, but get runs on every call, so the text
        // follows whatever the supplier reports later.
        if (resolvedText == null) {
            resolvedText = resolver.apply(keybinding);
        }
        return resolvedText.get();
    }

    public KeybindComponent createCopy() {
        // The copy starts with no cached supplier, so on first use it resolves through whatever
        // resolver is current then.
        KeybindComponent keybindcomponent = new KeybindComponent(this.keybinding);
        keybindcomponent.setStyleComponent(this.getStyleData().copy());
        List<TextComponent2> list = this.getSiblings();
        for (int i = 0, j = list.size(); i < j; ++i) {
            keybindcomponent.appendComponent(list.get(i).copyComponent());
        }
        return keybindcomponent;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof KeybindComponent)) {
            return false;
        } else {
            KeybindComponent keybindcomponent = (KeybindComponent) other;
            return this.keybinding.equals(keybindcomponent.keybinding) && super.styleAndSiblingsEqual(keybindcomponent);
        }
    }

    public String toString() {
        return "KeybindComponent{keybind='" + this.keybinding + '\'' + ", siblings=" + this.siblings + ", style=" + this.getStyleData() + '}';
    }

    public String getKeybindingName() {
        return keybinding;
    }

    @Override
    public TextComponent2 copyComponent() {
        return createCopy();
    }

    @Override
    public String getKeybinding() {
        return keybinding;
    }
}
