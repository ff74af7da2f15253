/*
 * Holds a 27-slot chest inventory plus the state for linking with neighbouring chests and
 * animating the lid. Links for the four horizontal sides are cached and rebuilt only after
 * doubleChestValid is cleared: on invalidate, on validate, or when a neighbour's lookup finds a
 * mismatched link. Opening and closing change playerCount and broadcast it as block event 1, which
 * receiveClientEvent applies, and tick moves lidAngle toward open or shut from that count. Items
 * are saved and loaded only when no loot table is.
 */
package unnamed;

public final class ChestTileEntity extends LockableTileEntity implements Tickable2 {
    private FilledList<ItemStack2> chestContents = FilledList.filled(27, ItemStack2.EMPTY);
    /**
     * True while the cached neighbour fields are current; while it stays true findAdjacentChests
     * does no lookups.
     */
    public boolean doubleChestValid;
    public ChestTileEntity northChest;
    public ChestTileEntity eastChest;
    public ChestTileEntity westChest;
    public ChestTileEntity southChest;
    public float lidAngle;
    public float prevLidAngle;
    /**
     * Non-spectator viewers, as last set by opening, closing or block event 1.
     */
    public int playerCount;
    /**
     * Null until given in the constructor or resolved by getChestType.
     */
    private ChestType chestType;
    private boolean christmasTexture;

    public ChestTileEntity() {

    }

    public ChestTileEntity(ChestType chestType) {
        this.chestType = chestType;
    }

    @Override
    public int getSizeInventory() {
        return 27;
    }

    @Override
    public boolean isEmpty() {
        for (ItemStack2 stack : this.chestContents) {
            if (!stack.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String getName() {
        return this.hasCustomName() ? this.customName : "container.chest";
    }

    @Override
    public void readFromNBT(NBTTagCompound nbt) {
        super.readFromNBT(nbt);
        this.chestContents = FilledList.filled(this.getSizeInventory(), ItemStack2.EMPTY);
        // When readLootTable takes the tag, stored items are not loaded and every slot stays
        // empty.
        if (!this.readLootTable(nbt)) {
            ItemStackHelper.loadAllItems(nbt, this.chestContents);
        }
        if (nbt.hasKey("CustomName", 8)) {
            this.customName = nbt.getString("CustomName");
        }
        this.christmasTexture = nbt.getBoolean("ChristmasTexture");
    }

    @Override
    public NBTTagCompound writeToNBT(NBTTagCompound nbt) {
        super.writeToNBT(nbt);

        if (!this.writeLootTable(nbt)) {
            ItemStackHelper.saveAllItems(nbt, this.chestContents);
        }

        if (this.hasCustomName()) {
            nbt.setString("CustomName", this.customName);
        }

        nbt.setBoolean("ChristmasTexture", christmasTexture);

        return nbt;
    }

    @Override
    public int getInventoryStackLimit() {
        return 64;
    }

    @Override
    public void invalidate() {
        super.invalidate();
        this.doubleChestValid = false;
    }

    private void checkNeighbor(ChestTileEntity chest, Direction dir) {
        // Runs on a neighbour, with dir pointing back at the caller. An invalid caller, or a
        // cached link that way that isn't the caller, clears the flag, so this chest relinks on
        // its next tick.
        if (chest.isInvalid()) {
            this.doubleChestValid = false;
        } else if (this.doubleChestValid) {
            switch (dir) {
                case NORTH:
                    if (this.northChest != chest) {
                        this.doubleChestValid = false;
                    }
                    break;
                case SOUTH:
                    if (this.southChest != chest) {
                        this.doubleChestValid = false;
                    }
                    break;
                case EAST:
                    if (this.eastChest != chest) {
                        this.doubleChestValid = false;
                    }
                    break;
                case WEST:
                    if (this.westChest != chest) {
                        this.doubleChestValid = false;
                    }
            }
        }
    }

    public void findAdjacentChests() {
        if (!this.doubleChestValid) {
            this.doubleChestValid = true;
            // Each side is null unless that block is a chest of the same type holding a
            // ChestTileEntity.
            this.westChest = this.getAdjacentChest(Direction.WEST);
            this.eastChest = this.getAdjacentChest(Direction.EAST);
            this.northChest = this.getAdjacentChest(Direction.NORTH);
            this.southChest = this.getAdjacentChest(Direction.SOUTH);
        }
    }

    protected ChestTileEntity getAdjacentChest(Direction dir) {
        int nx = this.x + dir.getXOffset();
        int ny = this.y + dir.getYOffset();
        int nz = this.z + dir.getZOffset();
        if (this.isChestAt(nx, ny, nz)) {
            TileEntity2 te = this.world.getTileEntity(nx, ny, nz);
            if (te instanceof ChestTileEntity) {
                ChestTileEntity chest = (ChestTileEntity) te;
                chest.checkNeighbor(this, dir.getOpposite());
                return chest;
            }
        }
        return null;
    }

    private boolean isChestAt(int nx, int ny, int nz) {
        if (world == null) {
            return false;
        }

        Block2 block = this.world.getBlockState(nx, ny, nz).getOwnerBlock();
        // Chests of differing types never link, since the block's chestType must equal this one's.
        return block instanceof BlockChest && ((BlockChest) block).chestType == this.getChestType();
    }

    @Override
    public void tick() {
        this.findAdjacentChests();
        // The old angle is kept before the change, so both this tick's and last tick's values are
        // available.
        this.prevLidAngle = this.lidAngle;

        // Moves 0.1 per tick toward 1 while anyone views and toward 0 otherwise, clamped, so a
        // full swing takes 10 ticks.
        if (this.playerCount == 0 && this.lidAngle > 0F || this.playerCount > 0 && this.lidAngle < 1F) {
            if (this.playerCount > 0) {
                this.lidAngle += 0.1F;
            } else {
                this.lidAngle -= 0.1F;
            }
            if (this.lidAngle > 1F) {
                this.lidAngle = 1F;
            }
            if (this.lidAngle < 0F) {
                this.lidAngle = 0F;
            }
        }
    }

    @Override
    public boolean receiveClientEvent(int id, int type) {
        if (id == 1) {
            this.playerCount = type;
            return true;
        }

        return super.receiveClientEvent(id, type);
    }

    @Override
    public void openInventory(EntityPlayer2 player) {
        if (!player.isSpectator()) {
            // A negative count is reset before the increment, so the first opener yields 1.
            if (this.playerCount < 0) {
                this.playerCount = 0;
            }
            // The new count travels as the event's type and becomes playerCount in
            // receiveClientEvent.
            this.world.addBlockEvent(this.x, this.y, this.z, this.getBlockType(), 1, ++this.playerCount);
        }
    }

    @Override
    public void closeInventory(EntityPlayer2 player) {
        // If the block here is no longer a chest, the count is neither decremented nor broadcast.
        if (!player.isSpectator() && this.getBlockType() instanceof BlockChest) {
            this.world.addBlockEvent(this.x, this.y, this.z, this.getBlockType(), 1, --this.playerCount);
        }
    }

    @Override
    public void validate() {
        super.validate();
        // Drops the cached links so the lookup below relinks from scratch.
        this.doubleChestValid = false;
        this.findAdjacentChests();
    }

    public ChestType getChestType() {
        // With no world or no chest block it answers BASIC without caching, so a later call can
        // still find the real type.
        if (this.chestType == null) {
            if (this.world == null || !(this.getBlockType() instanceof BlockChest)) {
                return ChestType.BASIC;
            }
            this.chestType = ((BlockChest) this.getBlockType()).chestType;
        }
        return this.chestType;
    }

    @Override
    public String getGuiId() {
        return "minecraft:chest";
    }

    @Override
    public Container createContainer(InventoryPlayer playerInventory, EntityPlayer2 player) {
        return new ContainerChest(playerInventory, this, player);
    }

    @Override
    protected FilledList<ItemStack2> getItems() {
        return this.chestContents;
    }

    public boolean isChristmas() {
        return christmasTexture;
    }
}
