package unnamed;

import io.netty.buffer.ByteBuf;

/**
 * The command of a command block or command block minecart: the command text, its custom name,
 * how often it last succeeded, and the output it last gave (kept only while output tracking is
 * on). The holder says where it is and how the server finds it again (type and identifying data).
 */
public abstract class CommandBlockLogic {
    private int successCount;
    private boolean trackOutput = true;
    private TextComponent2 lastOutput;
    private String command = "";
    private String name = "@";

    /** 0 for a command block, 1 for a command block minecart. */
    public abstract int getType();

    /** Writes what identifies the holder to the server: a block position or an entity id. */
    public abstract void writeSpawnData(ByteBuf buf);

    public abstract BlockPos2 getPosition();

    public abstract World2 getWorld();

    /** The block the command runs at, for completing coordinates. */
    public BlockVector getTarget() {
        return new BlockVector(this.getPosition());
    }

    public int getSuccessCount() {
        return this.successCount;
    }

    public TextComponent2 getLastOutput() {
        return this.lastOutput == null ? new TextComponent("") : this.lastOutput;
    }

    public void setLastOutput(TextComponent2 lastOutput) {
        this.lastOutput = lastOutput;
    }

    public boolean shouldTrackOutput() {
        return this.trackOutput;
    }

    public void setTrackOutput(boolean trackOutput) {
        this.trackOutput = trackOutput;
    }

    public String getCommand() {
        return this.command;
    }

    public void setCommand(String command) {
        this.command = command;
        this.successCount = 0;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** A click with the right to edit commands opens the editor; true when it did. */
    public boolean onPlayerInteract(EntityPlayer2 player) {
        if (!player.canUseCommandBlock()) {
            return false;
        }
        if (player.getEntityWorld().isRemote) {
            player.openSuggestions(this);
        }
        return true;
    }

    public NBTTagCompound writeToNBT(NBTTagCompound nbt) {
        nbt.setString("Command", this.command);
        nbt.setInteger("SuccessCount", this.successCount);
        nbt.setString("CustomName", this.name);
        nbt.setBoolean("TrackOutput", this.trackOutput);
        if (this.lastOutput != null && this.trackOutput) {
            nbt.setString("LastOutput", TextComponentJsonSerializer.toJson(this.lastOutput));
        }
        return nbt;
    }

    public void readFromNBT(NBTTagCompound nbt) {
        this.command = nbt.getString("Command");
        this.successCount = nbt.getInteger("SuccessCount");
        if (nbt.hasKey("CustomName", 8)) {
            this.name = nbt.getString("CustomName");
        }
        if (nbt.hasKey("TrackOutput", 1)) {
            this.trackOutput = nbt.getBoolean("TrackOutput");
        }
        if (nbt.hasKey("LastOutput", 8) && this.trackOutput) {
            try {
                this.lastOutput = TextComponentJsonSerializer.fromJson(nbt.getString("LastOutput"));
            } catch (RuntimeException e) {
                this.lastOutput = new TextComponent(e.getMessage() == null ? "" : e.getMessage());
            }
        } else {
            this.lastOutput = null;
        }
    }
}
