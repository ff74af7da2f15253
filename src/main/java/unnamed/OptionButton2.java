/*
 * A button of the fixed size 150 by 20 that may carry a GameOption; the text-only constructor
 * leaves the option null.
 */
package unnamed;

/**
 * A 150x20 button of the option screens; when it stands for a game option, getOptionValue tells
 * which one the screen should step.
 */
public class OptionButton2 extends ButtonWidget {
    private final GameOption option;

    public OptionButton2(int id, int x, int y, String text) {
        this(id, x, y, null, text);
    }

    public OptionButton2(int id, int x, int y, GameOption option, String text) {
        super(id, x, y, 150, 20, text);
        this.option = option;
    }

    public GameOption getOptionValue() {
        // Null for buttons made without an option, so callers must check before using it.
        return this.option;
    }
}
