/*
 * Block entity storing a note value and a powered flag in save data.
 */
package unnamed;

public final class NoteBlockEntity extends TileEntity2 {
    public byte note;
    public boolean powered;

    @Override
    public NBTTagCompound writeToNBT(NBTTagCompound nbt) {
        super.writeToNBT(nbt);
        nbt.setByte("note", note);
        nbt.setBoolean("powered", powered);
        return nbt;
    }

    @Override
    public void readFromNBT(NBTTagCompound nbt) {
        super.readFromNBT(nbt);
        note = nbt.getByte("note");
        // Clamped on load only, so a saved 30 reads back as 24 and negatives as 0.
        note = (byte)MathHelper.clamp(note, 0, 24);
        powered = nbt.getBoolean("powered");
    }
}
