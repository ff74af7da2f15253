/*
 * Computes and holds a beacon's state. Every 80 world ticks, or on client event 1, it scans the
 * column above for glass colours to build the beam segments, then counts complete mineral layers
 * below to set levels. A blocked column or zero layers leaves the beam invalid, and
 * getAnimationProgress then returns 0. Primary and secondary effects are kept only if they appear
 * in EFFECT_GROUPS, both when read from NBT and when set through the numbered fields. One payment
 * slot, holding a single item, is exposed through the raw inventory methods.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class BeaconTileEntity extends TileEntityBase implements ItemInventoryView, Tickable2 {
    /**
     * Effects getValidEffect accepts; the static block copies every group into VALID_EFFECTS so
     * any other effect is rejected.
     */
    public static final Potion2[][] EFFECT_GROUPS = new Potion2[][]{{Potion.SPEED, Potion.HASTE}, {Potion.RESISTANCE, Potion.JUMP_BOOST}, {Potion.STRENGTH}, {Potion.REGENERATION}};
    private static final Set<Potion2> VALID_EFFECTS = new HashSet<>();

    private final List<BeamSegment> beamSegments = new ArrayList<>();

    /**
     * World time of the previous getAnimationProgress call, used to measure gaps between calls.
     */
    private long lastUpdateTime;
    private float animationProgress;
    private boolean beamValid;
    /**
     * -1 until the first scan or load; calculateBeam resets it to 0 and raises it to the number of
     * complete layers, 0 to 4.
     */
    private int levels = -1;
    private Potion2 primaryEffect;
    private Potion2 secondaryEffect;
    private ItemStack2 paymentStack = ItemStack2.EMPTY;

    public String customName;

    static {
        for (Potion2[] effects : EFFECT_GROUPS) {
            Collections.addAll(VALID_EFFECTS, effects);
        }
    }

    @Override
    public void tick() {
        // Rescans only on world times divisible by 80, so changes to the column or pyramid can
        // show up to 79 ticks late unless refreshBeam is called directly.
        if (world.getTotalWorldTime() % 80L == 0L) {
            refreshBeam();
        }
    }

    public void refreshBeam() {
        if (world != null) {
            calculateBeam();
        }
    }

    private void calculateBeam() {
        int x = this.x;
        int y = this.y;
        int z = this.z;

        // Resetting first means a scan that stops early leaves levels at 0 and no stale segments.
        this.levels = 0;
        beamSegments.clear();
        beamValid = true;

        // The beam begins as one white segment of height 1, and each passable non-glass block adds
        // one to whichever segment is current.
        BeamSegment segment = new BeamSegment(EnumDyeColor.WHITE.getColorComponents());
        beamSegments.add(segment);

        // Stays 1 until the first glass block, so that first colour replaces white instead of
        // being averaged with it.
        int firstLayer = 1;
        for (int blockY = y + 1; blockY < 256; blockY++) {
            MutableBlockState state = world.getBlockState(x, blockY, z);

            float[] color;
            if (state.getOwnerBlock() == Blocks.STAINED_GLASS) {
                color = ((EnumDyeColor) state.getPropertyValue(StainedGlassBlock2.COLOR)).getColorComponents();
            } else {
                if (state.getOwnerBlock() != Blocks.STAINED_GLASS_PANE) {
                    // An opaque block other than bedrock cuts the beam: segments are dropped, and
                    // the pyramid count is skipped, leaving levels at 0.
                    if (state.getLightOpacity() >= 15 && state.getOwnerBlock() != Blocks.BEDROCK) {
                        beamValid = false;
                        beamSegments.clear();
                        break;
                    } else {
                        segment.incrementHeight();
                        continue;
                    }
                }
                color = ((EnumDyeColor) state.getPropertyValue(ColoredPaneBlock.COLOR)).getColorComponents();
            }

            // glass above the first coloured layer blends with the colour below it
            if (firstLayer == 0) {
                color = new float[]{
                        (segment.getColors()[0] + color[0]) / 2F,
                        (segment.getColors()[1] + color[1]) / 2F,
                        (segment.getColors()[2] + color[2]) / 2F
                };
            }

            // Equal colours, such as two red panes in a row, lengthen one segment, and a new
            // colour starts a segment. White start, red glass, then blue glass gives segments
            // white, red and the channel-wise mean of red and blue.
            if (Arrays.equals(color, segment.getColors())) {
                segment.incrementHeight();
            } else {
                segment = new BeamSegment(color);
                beamSegments.add(segment);
            }
            firstLayer = 0;
        }

        if (beamValid) {
            // count the complete pyramid layers below the beacon, up to four
            for (int yOffset = 1; yOffset <= 4; this.levels = yOffset++) {
                int checkY = y - yOffset;
                if (checkY < 0) {
                    break;
                }

                int valid = 1;
                // The inner break only leaves the z loop; the valid test here stops the x loop
                // too.
                for (int bx = x - yOffset; bx <= x + yOffset && valid != 0; bx++) {
                    for (int bz = z - yOffset; bz <= z + yOffset; bz++) {
                        Block2 block = world.getBlockState(bx, checkY, bz).getOwnerBlock();
                        if (block != Blocks.GOLD_BLOCK && block != Blocks.IRON_BLOCK && block != Blocks.EMERALD_BLOCK && block != Blocks.DIAMOND_BLOCK) {
                            valid = 0;
                            break;
                        }
                    }
                }
                if (valid == 0) {
                    break;
                }
            }
            // A clear column with no complete layer still makes the beam invalid.
            if (levels == 0) {
                beamValid = false;
            }
        }
    }

    /**
     * Returns the live list that calculateBeam clears and refills.
     */
    public List<BeamSegment> getBeamSegments() {
        return beamSegments;
    }

    /**
     * Each call adds 0.025, so 40 calls on consecutive ticks reach 1. A gap of more than one tick
     * first subtracts elapsed/40: 10 ticks from 1.0 gives 0.75, then 0.775. Two calls in one tick
     * both add 0.025.
     */
    public float getAnimationProgress() {
        if (!beamValid) {
            return 0F;
        }
        int elapsed = (int) (world.getTotalWorldTime() - lastUpdateTime);
        lastUpdateTime = world.getTotalWorldTime();
        if (elapsed > 1) {
            animationProgress -= (float) elapsed / 40F;
            if (animationProgress < 0F) {
                animationProgress = 0F;
            }
        }
        animationProgress += 0.025F;
        if (animationProgress > 1F) {
            animationProgress = 1F;
        }
        return animationProgress;
    }

    public int getLevels() {
        return levels;
    }

    @Override
    public NBTTagCompound getUpdateTag() {
        return this.writeToNBT(new NBTTagCompound());
    }

    @Override
    public double getMaxRenderDistanceSquared() {
        // A squared distance, so the beacon renders up to 256 blocks away.
        return 65536D;
    }

    /**
     * Maps a stored id back to an effect, giving null for any id not in EFFECT_GROUPS.
     */
    private static Potion2 getValidEffect(int id) {
        Potion2 effect = Potion2.getById(id);
        return VALID_EFFECTS.contains(effect) ? effect : null;
    }

    @Override
    public void readFromNBT(NBTTagCompound nbt) {
        super.readFromNBT(nbt);
        this.primaryEffect = getValidEffect(nbt.getInteger("Primary"));
        this.secondaryEffect = getValidEffect(nbt.getInteger("Secondary"));
        this.levels = nbt.getInteger("Levels");
    }

    @Override
    public NBTTagCompound writeToNBT(NBTTagCompound nbt) {
        super.writeToNBT(nbt);
        nbt.setInteger("Primary", Potion2.getIdFromPotion(this.primaryEffect));
        nbt.setInteger("Secondary", Potion2.getIdFromPotion(this.secondaryEffect));
        nbt.setInteger("Levels", this.levels);
        return nbt;
    }

    @Override
    public int getSizeInventory() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return this.paymentStack.isEmpty();
    }

    @Override
    public ItemStack2 getStackInSlotRaw(int index) {
        return index == 0 ? this.paymentStack : ItemStack2.EMPTY;
    }

    /**
     * Asking for at least the whole count hands over the stack itself and empties the slot, while
     * smaller counts split part off. Any index but 0, or an empty slot, yields EMPTY.
     */
    @Override
    public ItemStack2 decrStackSizeRaw(int index, int count) {
        if (index == 0 && !this.paymentStack.isEmpty()) {
            if (count >= this.paymentStack.getCount()) {
                ItemStack2 stack = this.paymentStack;
                this.paymentStack = ItemStack2.EMPTY;
                return stack;
            }

            return this.paymentStack.split(count);
        }

        return ItemStack2.EMPTY;
    }

    @Override
    public ItemStack2 removeStackFromSlotRaw(int index) {
        if (index == 0) {
            ItemStack2 stack = this.paymentStack;
            this.paymentStack = ItemStack2.EMPTY;
            return stack;
        }

        return ItemStack2.EMPTY;
    }

    @Override
    public void setInventorySlotContentsRaw(int index, ItemStack2 stack) {
        if (index == 0) {
            this.paymentStack = stack;
        }
    }

    @Override
    public String getName() {
        return this.hasCustomName() ? this.customName : "container.beacon";
    }

    @Override
    public boolean hasCustomName() {
        return this.customName != null && !this.customName.isEmpty();
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    @Override
    public int getInventoryStackLimit() {
        return 1;
    }

    @Override
    public boolean isUsableByPlayer(EntityPlayer2 player) {
        // Refuses once this tile is no longer the one at its position, then allows a squared
        // distance of 64 (8 blocks) from the block centre.
        if (this.world.getTileEntity(this.x, this.y, this.z) != this) {
            return false;
        }

        return player.getDistanceSq((double) this.x + 0.5D, (double) this.y + 0.5D, (double) this.z + 0.5D) <= 64.0D;
    }

    @Override
    public void openInventory(EntityPlayer2 player) {

    }

    @Override
    public void closeInventory(EntityPlayer2 player) {

    }

    @Override
    public boolean isItemValidForSlotRaw(int index, ItemStack2 stack) {
        // Index is not checked; only emerald, diamond, gold ingot or iron ingot are accepted.
        return stack.getItem() == Items.EMERALD || stack.getItem() == Items.DIAMOND || stack.getItem() == Items.GOLD_INGOT || stack.getItem() == Items.IRON_INGOT;
    }

    @Override
    public String getGuiId() {
        return "minecraft:beacon";
    }

    @Override
    public Container createContainer(InventoryPlayer playerInventory, EntityPlayer2 player) {
        return new BeaconContainer(playerInventory, this);
    }

    @Override
    public int getField(int id) {
        // Effects travel as ids here, and setField maps them back through getValidEffect.
        switch (id) {
            case 0:
                return this.levels;
            case 1:
                return Potion2.getIdFromPotion(this.primaryEffect);
            case 2:
                return Potion2.getIdFromPotion(this.secondaryEffect);
            default:
                return 0;
        }
    }

    @Override
    public void setField(int id, int value) {
        switch (id) {
            case 0:
                this.levels = value;
                break;
            case 1:
                this.primaryEffect = getValidEffect(value);
                break;
            case 2:
                this.secondaryEffect = getValidEffect(value);
        }
    }

    @Override
    public int getFieldCount() {
        return 3;
    }

    @Override
    public void clear() {
        this.paymentStack = ItemStack2.EMPTY;
    }

    @Override
    public boolean receiveClientEvent(int id, int type) {
        // Event 1 reruns the scan at once instead of waiting for the next 80-tick refresh.
        if (id == 1) {
            this.refreshBeam();
            return true;
        }

        return super.receiveClientEvent(id, type);
    }
}
