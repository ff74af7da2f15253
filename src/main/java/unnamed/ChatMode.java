package unnamed;

/**
 * A side of the body: the main hand of a player or mob, and which arm a model draws. The client
 * settings packet carries it as its ordinal.
 */
public enum ChatMode {
    LEFT,
    RIGHT;

    public static final ChatMode[] VALUES = values();

    public ChatMode opposite() {
        return this == LEFT ? RIGHT : LEFT;
    }
}
