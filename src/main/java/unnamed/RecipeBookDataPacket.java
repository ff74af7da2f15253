/*
 * Sends either a recipe reference or two booleans, chosen by DisplayType. write emits the mode and
 * then that mode's body, and read mirrors that order, so the two methods must change together.
 * accept hands the packet to a GamePacketHandler.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

/**
 * The mode written first decides the body that follows. SHOWN is followed by an int visibility id,
 * and SETTINGS by two booleans.
 */
public final class RecipeBookDataPacket implements BufferedPacket {

    private DisplayType mode;
    private Recipe value;
    private boolean showAll;
    private boolean showPlayers;

    public RecipeBookDataPacket() {
    }

    /**
     * Sets the mode to SHOWN, so only the visibility value is sent.
     */
    public RecipeBookDataPacket(Recipe value) {
        mode = DisplayType.SHOWN;
        this.value = value;
    }

    /**
     * Sets the mode to SETTINGS, so only the two booleans are sent.
     */
    public RecipeBookDataPacket(boolean showAll, boolean showPlayers) {
        mode = DisplayType.SETTINGS;
        this.showAll = showAll;
        this.showPlayers = showPlayers;
    }

    @Override
    public void read(ByteBuf buf) {
        // Fields that belong to the other mode are not touched when reading.
        mode = (DisplayType) NetUtil.readEnum(DisplayType.VALUES, buf);
        // Any mode other than SHOWN or SETTINGS reads no body after the enum.
        if (mode == DisplayType.SHOWN) {
            // The body is an int recipe id, turned into a Recipe by VanillaRecipes; write uses
            // getRecipeId to produce the same id.
            value = VanillaRecipes.getRecipeById(buf.readInt());
        } else if (mode == DisplayType.SETTINGS) {
            showAll = buf.readBoolean();
            showPlayers = buf.readBoolean();
        }
    }

    @Override
    public void write(ByteBuf buf) {
        NetUtil.writeEnum(mode, buf);
        if (mode == DisplayType.SHOWN) {
            buf.writeInt(VanillaRecipes.getRecipeId(value));
        } else if (mode == DisplayType.SETTINGS) {
            buf.writeBoolean(showAll);
            buf.writeBoolean(showPlayers);
        }
    }

    @Override
    public void accept(GamePacketHandler handler) {
        // Double dispatch: the handler's visit overload for this type does the work.
        handler.visit(this);
    }

    /**
     * Null unless the Recipe constructor ran or a SHOWN body has been read.
     */
    public Recipe getValue() {
        return value;
    }
}
