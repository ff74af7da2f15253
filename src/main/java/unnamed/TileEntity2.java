/*
 * Base of block entities. It holds the position under two sets of names kept in step, caches the
 * block type and metadata read from the world until the block changes, and reads and writes
 * position and custom colour to NBT. readFromNBT backs loadNbt and writeToNBT backs getUpdateTag,
 * so subclasses that add data override those two methods.
 */
package unnamed;

import java.util.OptionalInt;

/**
 * Base of block entities: the world and block position, the block type and metadata it caches,
 * NBT reading and writing (the update tag the server sends), an optional custom colour, and the
 * renderer the dispatcher caches on it.
 */
public abstract class TileEntity2 implements dev.xdark.clientapi.tile.TileEntity {
    public World2 world;
    public int x;
    public int y;
    public int z;
    /** The same block position under the names the inventory block entities use. */
    public int xPos;
    public int yPos;
    public int zPos;
    protected boolean tileEntityInvalid;
    /**
     * -1 means not read yet; getBlockMetadata reads it from the world on demand.
     */
    private int blockMetadata = -1;
    protected Block2 blockType;
    /** The block state cached by subclasses that read it often; cleared with the other caches. */
    public MutableBlockState cachedState;
    /** The renderer for this class, looked up once by the dispatcher. */
    public BlockEntityRenderer2 cachedRenderer;
    /** A colour set by the server that overrides the block's own tint. */
    protected OptionalInt rgb = OptionalInt.empty();

    public World2 getWorld() {
        return this.world;
    }

    public void setWorld(World2 world) {
        this.world = world;
    }

    public boolean hasWorld() {
        return this.world != null;
    }

    public boolean isInWorld() {
        return this.world != null && !this.tileEntityInvalid;
    }

    public BlockVector getPos() {
        return new BlockVector(this.x, this.y, this.z);
    }

    /**
     * Both sets of coordinate fields are written, so they never disagree.
     */
    public void setPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.xPos = x;
        this.yPos = y;
        this.zPos = z;
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    public int getZ() {
        return this.z;
    }

    /** The block centre. */
    public double getXPos() {
        return this.x + 0.5D;
    }

    public double getYPos() {
        return this.y + 0.5D;
    }

    public double getZPos() {
        return this.z + 0.5D;
    }

    /**
     * Measured from the block centre: a block at 0,0,0 to the point 0,0,0 gives 0.75.
     */
    public double distanceSqTo(double x, double y, double z) {
        double dx = this.getXPos() - x;
        double dy = this.getYPos() - y;
        double dz = this.getZPos() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double getMaxRenderDistanceSquared() {
        // A 64-block radius, squared.
        return 4096.0D;
    }

    public void readFromNBT(NBTTagCompound nbt) {
        this.setPos(nbt.getInteger("x"), nbt.getInteger("y"), nbt.getInteger("z"));
        // If the tag has no colour, the colour from before is kept, not cleared.
        if (nbt.hasKey("rgb", 99)) {
            this.rgb = OptionalInt.of(nbt.getInteger("rgb"));
        }
    }

    public NBTTagCompound writeToNBT(NBTTagCompound nbt) {
        nbt.setInteger("x", this.x);
        nbt.setInteger("y", this.y);
        nbt.setInteger("z", this.z);
        if (this.rgb.isPresent()) {
            nbt.setInteger("rgb", this.rgb.getAsInt());
        }
        return nbt;
    }

    /** Reads the data of a block entity update packet. */
    public void loadNbt(NBTTagCompound nbt) {
        this.readFromNBT(nbt);
    }

    public NBTTagCompound getUpdateTag() {
        return this.writeToNBT(new NBTTagCompound());
    }

    public int getBlockMetadata() {
        // Without a world nothing is read and -1 is returned.
        if (this.blockMetadata == -1 && this.world != null) {
            MutableBlockState state = this.world.getBlockState(this.x, this.y, this.z);
            this.blockMetadata = state.getOwnerBlock().getMetaFromState(state);
        }
        return this.blockMetadata;
    }

    /** The block metadata as text, so world-object hashes change with it. */
    public String getMetadata() {
        return String.valueOf(this.getBlockMetadata());
    }

    public Block2 getBlockType() {
        // Stays null while the entity has no world.
        if (this.blockType == null && this.world != null) {
            this.blockType = this.world.getBlockState(this.x, this.y, this.z).getOwnerBlock();
        }
        return this.blockType;
    }

    public Block2 getBlock() {
        return this.getBlockType();
    }

    /** Forgets the cached block type, metadata and state after the block changed. */
    public void updateContainingBlockInfo() {
        this.blockType = null;
        this.blockMetadata = -1;
        this.cachedState = null;
    }

    public void clearCache() {
        this.updateContainingBlockInfo();
    }

    /** Called when the chunk loads the block entity or its block changes. */
    public void onLoad() {
        this.updateContainingBlockInfo();
    }

    /** The contents changed: the block metadata is read from the world again on next use. */
    public void markDirty() {
        // Only the metadata is forgotten; the cached block type and state stay.
        this.blockMetadata = -1;
    }

    /** A piston moved the block: the entity keeps its data, the cached block info is dropped. */
    public void placeMovingBlock() {
        this.updateContainingBlockInfo();
    }

    public boolean isInvalid() {
        return this.tileEntityInvalid;
    }

    public void invalidate() {
        this.tileEntityInvalid = true;
    }

    public void validate() {
        this.tileEntityInvalid = false;
    }

    /** A block event from the server; true when this entity handled it. */
    public boolean receiveClientEvent(int id, int type) {
        // Returns false, so the event counts as unhandled unless a subclass overrides this.
        return false;
    }

    public void rotate(Rotation2 rotation) {
    }

    public void mirror(Mirror mirror) {
    }

    /** Which render path draws this block entity; 0 is the block entity renderer. */
    public int getRenderType() {
        return 0;
    }

    /** The name shown for the block entity; null when it has none. */
    public TextComponent2 getDisplayName() {
        return null;
    }

    public OptionalInt getCustomColor() {
        return this.rgb;
    }

    public OptionalInt getOptionalColor() {
        return this.getCustomColor();
    }

    public void setCustomColor(int rgb) {
        this.rgb = OptionalInt.of(rgb);
    }

    public void clearCustomColor() {
        this.rgb = OptionalInt.empty();
    }

    public void addInfoToCrash(CrashReportCategory category) {
        // Reading the block type and metadata here can fill their caches from the world.
        CrashReportCategory.addBlockInfo(category, new BlockPos2(this.x, this.y, this.z), this.getBlockType(), this.getBlockMetadata());
    }
}
