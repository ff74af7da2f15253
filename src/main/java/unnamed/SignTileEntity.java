/*
 * A sign's four text lines, with a per-line cache of the first wrapped display string. Lines are
 * saved to NBT as JSON under Text1 to Text4 and parsed back with selectors resolved. Loading from
 * NBT turns editing off, and turning editing off forgets the editing player.
 */
package unnamed;

import dev.xdark.feder.RecyclableArrayList;

public final class SignTileEntity extends TileEntity2 {
    public final TextComponent2[] lines = new TextComponent2[]{new TextComponent(""), new TextComponent(""), new TextComponent(""), new TextComponent("")};
    /**
     * Holds the component last rendered for each line, compared by identity against lines to tell
     * whether cachedLines is stale.
     */
    public final TextComponent2[] renderedLines = new TextComponent2[4];
    private final String[] cachedLines = new String[4];
    public int selectedLine = -1;
    private boolean editable = true;
    private EntityPlayer2 editingPlayer;

    public String getRenderedText(int index, FontRenderer fontRenderer) {
        String[] cached = this.cachedLines;
        TextComponent2[] rendered = this.renderedLines;
        TextComponent2 component = lines[index];
        // Only assigning a new component to lines[index] invalidates the cache. Changing the same
        // component in place keeps the old string.
        if (component != rendered[index]) {
            rendered[index] = component;
            // Wraps at width 90 and keeps only the first wrapped line, or "" when wrapping yields
            // nothing.
            RecyclableArrayList list = TextWrapper.wrapLines(component, 90, fontRenderer, false, true);
            String s = list.isEmpty() ? "" : ((TextComponent2) list.get(0)).getFormattedText();
            list.recycle();
            cached[index] = s;
            return s;
        }
        return cached[index];
    }

    @Override
    public NBTTagCompound writeToNBT(NBTTagCompound compound) {
        super.writeToNBT(compound);

        for (int i = 0; i < 4; ++i) {
            String s = TextComponentJsonSerializer.toJson(this.lines[i]);
            compound.setString("Text" + (i + 1), s);
        }

        return compound;
    }

    @Override
    public void readFromNBT(NBTTagCompound compound) {
        // Any loaded sign starts as not editable.
        this.editable = false;
        super.readFromNBT(compound);

        for (int i = 0; i < 4; ++i) {
            String s = compound.getString("Text" + (i + 1));
            TextComponent2 component = TextComponentJsonSerializer.fromJson(s);
            this.lines[i] = ComponentUtils.resolveSelector(component, (Entity2) null);
        }
    }

    @Override
    public NBTTagCompound getUpdateTag() {
        return writeToNBT(new NBTTagCompound());
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        // Disabling editing also drops the player, so no one holds the sign open.
        if (!editable) {
            this.editingPlayer = null;
        }

    }

    public void setEditingPlayer(EntityPlayer2 editingPlayer) {
        this.editingPlayer = editingPlayer;
    }

    public EntityPlayer2 getEditingPlayer() {
        return editingPlayer;
    }
}
