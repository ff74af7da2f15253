/*
 * A projectile whose item stack is kept in the entity's synced data, so the renderer always reads
 * the current stack. It dies on its first hit.
 */
package unnamed;

/**
 * A thrown item (an ender eye or a potion in flight) that draws its synced item stack.
 */
public class ThrownItemEntity extends AbstractProjectile {
    /**
     * The key for the item stack in the entity's data manager.
     */
    private static final EntityDataParameter<ItemStack2> ITEM = DataManager.assignId(ThrownItemEntity.class, EntityDataSerializers.ITEM_STACK);

    public ThrownItemEntity(World2 world) {
        super(world);
    }

    public ThrownItemEntity(World2 world, double x, double y, double z, ItemStack2 stack) {
        super(world, x, y, z);
        this.setItem(stack);
    }

    @Override
    protected void entityInit() {
        // Starts as the empty stack until a stack is set or synced.
        this.dataManager.register2(ITEM, ItemStack2.EMPTY);
    }

    public ItemStack2 getItemStack() {
        return this.dataManager.get2(ITEM);
    }

    public void setItem(ItemStack2 stack) {
        // A copy is stored, so later changes to the caller's stack do not change the entity.
        this.dataManager.set2(ITEM, stack.copy());
    }

    @Override
    protected void onHit(HitResult result) {
        // Any hit removes the entity.
        this.setDead();
    }
}
