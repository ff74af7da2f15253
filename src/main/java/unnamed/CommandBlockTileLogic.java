/*
 * Ties a CommandBlockLogic to its tile: position and world come from the owner, setting a command
 * marks the owner dirty so it is saved, and spawn data is the owner's x, y and z as three ints.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

class CommandBlockTileLogic extends CommandBlockLogic {
    final CommandBlockTileEntity owner;

    CommandBlockTileLogic(CommandBlockTileEntity owner) {
        this.owner = owner;
    }

    @Override
    public void setCommand(String command) {
        super.setCommand(command);
        this.owner.markDirty();
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public void writeSpawnData(ByteBuf buf) {
        buf.writeInt(this.owner.x);
        buf.writeInt(this.owner.y);
        buf.writeInt(this.owner.z);
    }

    @Override
    public BlockPos2 getPosition() {
        return this.owner.getPos();
    }

    @Override
    public World2 getWorld() {
        return this.owner.getWorld();
    }
}
