/*
 * Adapter that gives a MobSpawnerLogic the world and position of its MobSpawnerBlockEntity and
 * sends the logic's events out through that block entity.
 */
package unnamed;

class SpawnerLogicImpl extends MobSpawnerLogic {
    final MobSpawnerBlockEntity blockEntity;

    SpawnerLogicImpl(MobSpawnerBlockEntity blockEntity1) {
        blockEntity = blockEntity1;
    }

    @Override
    public void fireEvent(int id) {
        // Events go out as block events on the spawner block at the entity's position, with 0 as
        // the extra value.
        blockEntity.world.addBlockEvent(blockEntity.xPos, blockEntity.yPos, blockEntity.zPos, Blocks.MOB_SPAWNER, id, 0);
    }

    @Override
    public World2 getWorld() {
        return blockEntity.world;
    }

    @Override
    public BlockVector getSpawnerPos() {
        return blockEntity.getPos();
    }

    @Override
    public void onStateChanged(SpawnerEntry packet) {
        super.onStateChanged(packet);
        // Without a world nothing is sent; otherwise the update reports the block's current state
        // as both old and new, with flag 4.
        if (getWorld() != null) {
            MobSpawnerBlockEntity blockEntity = this.blockEntity;
            MutableBlockState state = getWorld().getBlockState(getSpawnerPos());
            getWorld().notifyBlockUpdate(blockEntity.xPos, blockEntity.yPos, blockEntity.zPos, state, state, 4);
        }

    }
}
