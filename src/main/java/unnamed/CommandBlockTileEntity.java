/*
 * Keeps a command block's flags and its CommandBlockLogic, saving the logic's data alongside
 * powered, conditionMet and auto. getMode reads the kind of block the tile sits in.
 * updateConditionMet decides whether a conditional block passes by checking the command block
 * behind it.
 */
package unnamed;

public final class CommandBlockTileEntity extends TileEntity2 {
    private boolean powered;
    private boolean auto;
    private boolean conditionMet;
    private boolean triggered;
    private final CommandBlockLogic logic = new CommandBlockTileLogic(this);

    @Override
    public NBTTagCompound writeToNBT(NBTTagCompound nbt) {
        super.writeToNBT(nbt);
        this.logic.writeToNBT(nbt);
        nbt.setBoolean("powered", this.isPowered());
        nbt.setBoolean("conditionMet", this.isConditionMet());
        nbt.setBoolean("auto", this.isAuto());
        return nbt;
    }

    @Override
    public void readFromNBT(NBTTagCompound nbt) {
        super.readFromNBT(nbt);
        this.logic.readFromNBT(nbt);
        this.powered = nbt.getBoolean("powered");
        this.conditionMet = nbt.getBoolean("conditionMet");
        // Read after powered so setAuto sees the loaded power state when deciding whether to
        // recheck the condition.
        this.setAuto(nbt.getBoolean("auto"));
    }

    public CommandBlockLogic getCommandBlockLogic() {
        return this.logic;
    }

    public void setPowered(boolean powered) {
        this.powered = powered;
    }

    public boolean isPowered() {
        return this.powered;
    }

    public boolean isAuto() {
        return this.auto;
    }

    public void setAuto(boolean auto) {
        boolean wasAuto = this.auto;
        this.auto = auto;
        // Only a change from off to on rechecks, and only for an unpowered, non-SEQUENCE command
        // block that has a world.
        if (!wasAuto && auto && !this.powered && this.world != null && this.getMode() != CommandBlockMode.SEQUENCE && this.getBlockType() instanceof CommandBlock) {
            this.updateConditionMet();
        }
    }

    public boolean isConditionMet() {
        return this.conditionMet;
    }

    public boolean updateConditionMet() {
        // Starts as met, so a block without the conditional property always passes.
        this.conditionMet = true;

        if (this.isBlockPowered()) {
            // a conditional block depends on the command block behind it
            Direction facing = ((Direction) world.getBlockState(this.x, this.y, this.z).getPropertyValue(CommandBlock.facing)).getOpposite();
            int nx = this.x + facing.getXOffset();
            int ny = this.y + facing.getYOffset();
            int nz = this.z + facing.getZOffset();
            if (this.world.getBlockState(nx, ny, nz).getOwnerBlock() instanceof CommandBlock) {
                TileEntity2 te = this.world.getTileEntity(nx, ny, nz);
                // Met only when the block behind holds a command block tile whose logic reports a
                // success count above zero.
                this.conditionMet = te instanceof CommandBlockTileEntity && ((CommandBlockTileEntity) te).getCommandBlockLogic().getSuccessCount() > 0;
            } else {
                this.conditionMet = false;
            }
        }

        return this.conditionMet;
    }

    public boolean isTriggered() {
        return this.triggered;
    }

    public void setTriggered(boolean triggered) {
        this.triggered = triggered;
    }

    public CommandBlockMode getMode() {
        Block2 block = this.getBlockType();
        if (block == Blocks.COMMAND_BLOCK) {
            return CommandBlockMode.REDSTONE;
        } else if (block == Blocks.REPEATING_COMMAND_BLOCK) {
            return CommandBlockMode.AUTO;
        } else {
            // Unrecognised blocks fall back to REDSTONE.
            return block == Blocks.CHAIN_COMMAND_BLOCK ? CommandBlockMode.SEQUENCE : CommandBlockMode.REDSTONE;
        }
    }

    public boolean isBlockPowered() {
        MutableBlockState state = this.world.getBlockState(this.getPos());
        // Reads the block's conditional property; false when the block here is not a command
        // block.
        return state.getOwnerBlock() instanceof CommandBlock && (Boolean) state.getPropertyValue(CommandBlock.conditional);
    }

    @Override
    public void updateContainingBlockInfo() {
        // Drops cachedState before the base refresh of block info.
        this.cachedState = null;
        super.updateContainingBlockInfo();
    }
}
