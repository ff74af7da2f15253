/*
 * Stores a comparator's output signal and saves it under the OutputSignal key; the setter takes
 * any int without range checks.
 */
package unnamed;

public final class ComparatorTileEntity extends TileEntity2 {
    private int outputSignal;

    @Override
    public NBTTagCompound writeToNBT(NBTTagCompound nbt) {
        super.writeToNBT(nbt);
        nbt.setInteger("OutputSignal", this.outputSignal);
        return nbt;
    }

    @Override
    public void readFromNBT(NBTTagCompound nbt) {
        super.readFromNBT(nbt);
        this.outputSignal = nbt.getInteger("OutputSignal");
    }

    public int getOutputSignal() {
        return this.outputSignal;
    }

    public void setOutputSignal(int outputSignal) {
        this.outputSignal = outputSignal;
    }
}
