/*
 * Adapts command-block logic to a cart: its type is 1, its spawn data is the cart's entity id, and
 * its position and world come from the cart.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

class CommandBlockMinecartLogic extends CommandBlockLogic {

    final CommandBlockMinecart minecart;

    CommandBlockMinecartLogic(CommandBlockMinecart minecart) {
        this.minecart = minecart;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public void writeSpawnData(ByteBuf buf) {
        buf.writeInt(minecart.getEntityId());
    }

    @Override
    public BlockVector getPosition() {
        return new BlockVector(minecart);
    }

    @Override
    public World2 getWorld() {
        return minecart.getEntityWorld();
    }

}
