/*
 * Fixed set of chat message kinds, each paired with a byte id that fromId maps back to its
 * constant.
 */
package unnamed;

public enum ChatType {
    CHAT((byte) 0),
    SYSTEM((byte) 1),
    GAME_INFO((byte) 2);

    private final byte id;
    public static final ChatType[] VALUES = values();

    ChatType(byte id) {
        this.id = id;
    }

    public byte getId() {
        return this.id;
    }

    public static ChatType fromId(byte id) {
        for (ChatType chattype : VALUES) {
            if (id == chattype.id) {
                return chattype;
            }
        }

        // Any id that matches no constant falls back to CHAT.
        return CHAT;
    }
}
