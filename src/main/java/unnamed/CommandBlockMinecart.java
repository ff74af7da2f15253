/*
 * Cart carrying command-block logic whose command text and last output are mirrored into two
 * synced data entries. Loading from NBT fills the logic first and then copies its values into
 * those entries. Any later change to an entry flows back into the logic through
 * notifyDataManagerChange, which keeps the two aligned in both directions. Player interaction is
 * passed to the logic.
 */
package unnamed;

public final class CommandBlockMinecart extends Minecart {

    private static final EntityDataParameter<String> command = DataManager.assignId(CommandBlockMinecart.class, EntityDataSerializers.STRING);
    private static final EntityDataParameter<TextComponent2> lastOutput = DataManager.assignId(CommandBlockMinecart.class, EntityDataSerializers.TEXT_COMPONENT);
    /**
     * One logic object per cart; both constructors create it and bind it back to this cart.
     */
    private final CommandBlockLogic commandBlockLogic;
    private int counter;

    public CommandBlockMinecart(World2 world) {
        super(world);
        commandBlockLogic = new CommandBlockMinecartLogic(this);
    }

    public CommandBlockMinecart(World2 world, double x, double y, double z) {
        super(world, x, y, z);
        commandBlockLogic = new CommandBlockMinecartLogic(this);
    }

    @Override
    protected void initDataWatcher() {
        super.initDataWatcher();
        // Defaults are an empty command string and an empty text output.
        getDataManager().register2(command, "");
        getDataManager().register2(lastOutput, new TextComponent(""));
    }

    @Override
    protected void readEntityFromNBT(NBTTagCompound compound) {
        super.readEntityFromNBT(compound);
        commandBlockLogic.readFromNBT(compound);
        // Copying after readFromNBT makes the synced entries match the loaded logic.
        getDataManager().set2(command, getCommandBlockLogic().getCommand());
        getDataManager().set2(lastOutput, getCommandBlockLogic().getLastOutput());
    }

    @Override
    public MinecartType getMinecartType() {
        return MinecartType.COMMAND_BLOCK;
    }

    @Override
    public MutableBlockState getDefaultDisplayTile() {
        return Blocks.COMMAND_BLOCK.getDefaultState();
    }

    public CommandBlockLogic getCommandBlockLogic() {
        return commandBlockLogic;
    }

    @Override
    public boolean processInitialInteract(EntityPlayer2 player, Hand hand) {
        commandBlockLogic.onPlayerInteract(player);
        return false;
    }

    @Override
    public void notifyDataManagerChange(EntityDataParameter<?> key) {
        super.notifyDataManagerChange(key);

        // Only these two keys update the logic; every other key is handled by the parent call
        // alone.
        if (lastOutput.equals(key)) {
            try {
                commandBlockLogic.setLastOutput(getDataManager().get2(lastOutput));
            } catch (Throwable e) {

            }
        } else if (command.equals(key)) {
            commandBlockLogic.setCommand(getDataManager().get2(command));
        }

    }

}
