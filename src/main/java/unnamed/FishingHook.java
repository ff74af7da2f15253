/*
 * Construction links the hook to its angler through angler.fishEntity, and setDead unlinks it.
 * Each onUpdate takes the first case that applies: no live angler kills the hook, a live hooked
 * entity carries it, a stuck hook only counts ticks, and otherwise it flies. The hooked entity is
 * read back from synced entity data whenever that data changes.
 */
package unnamed;

/**
 * A fishing bobber on its line: it belongs to the player that cast it, flies under gravity,
 * floats where it lands in water and can hook an entity. The line is drawn from the angler's hand.
 */
public class FishingHook extends Entity2 {
    private static final EntityDataParameter<Integer> HOOKED_ENTITY = DataManager.assignId(FishingHook.class, EntityDataSerializers.VARINT);

    private EntityPlayer2 angler;
    public Entity2 caughtEntity;
    private boolean inGround;
    private int ticksInGround;

    public FishingHook(World2 world, EntityPlayer2 angler, double x, double y, double z) {
        super(world);
        this.setSize(0.25F, 0.25F);
        this.angler = angler;
        this.setPosition(x, y, z);
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        if (angler != null) {
            angler.fishEntity = this;
        }
    }

    @Override
    protected void entityInit() {
        // The value 0 means nothing is hooked.
        this.dataManager.register2(HOOKED_ENTITY, 0);
    }

    public EntityPlayer2 getAngler() {
        return this.angler;
    }

    @Override
    public void notifyDataManagerChange(EntityDataParameter<?> key) {
        if (HOOKED_ENTITY.equals(key)) {
            int id = this.dataManager.get2(HOOKED_ENTITY);
            // The stored value is the entity id plus one, so 0 can mean none; for example, 1
            // resolves entity 0.
            this.caughtEntity = id > 0 ? this.world.getEntityById(id - 1) : null;
        }
        super.notifyDataManagerChange(key);
    }

    @Override
    public boolean isInRenderRange(double distanceSq) {
        // 4096 is 64 squared, so the hook renders within 64 blocks.
        return distanceSq < 4096.0D;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        if (this.angler == null || this.angler.isDead) {
            this.setDead();
            return;
        }
        if (this.caughtEntity != null) {
            if (this.caughtEntity.isDead) {
                this.caughtEntity = null;
            } else {
                // Rides the hooked entity at 80% of its height above its bottom; a height of 1.8
                // puts it 1.44 up.
                this.setPosition(this.caughtEntity.posX, this.caughtEntity.getEntityBoundingBox().minY + this.caughtEntity.height.get() * 0.8D, this.caughtEntity.posZ);
                return;
            }
        }
        if (this.inGround) {
            ++this.ticksInGround;
            return;
        }
        if (this.isInWater()) {
            // With the later 0.92 drag, vertical speed in water settles where v = (0.9v + 0.01) *
            // 0.92, about 0.053 upward.
            this.motionY.set(this.motionY.get() * 0.9D + 0.01D);
        } else if (!this.hasNoGravity()) {
            this.motionY.add(-0.03D);
        }
        this.move(PistonPushReaction.SELF, this.motionX.get(), this.motionY.get(), this.motionZ.get());
        if (this.onGround.get() || this.collidedHorizontally.get()) {
            // Nothing here clears inGround, so a hook that touches ground or a wall stays put
            // until it dies.
            this.inGround = true;
        }
        this.motionX.set(this.motionX.get() * 0.92D);
        this.motionY.set(this.motionY.get() * 0.92D);
        this.motionZ.set(this.motionZ.get() * 0.92D);
    }

    /**
     * Reels the line in: a hooked entity is pulled toward the angler. Returns the damage the rod
     * takes: 5 for a hooked entity, 2 for a hook stuck in the ground, else 0.
     */
    public int handleHookRetraction() {
        int damage = 0;
        if (this.caughtEntity != null) {
            // The pull is 10% of the hook-to-angler offset; a hook 10 blocks away adds 1.0
            // velocity along that axis.
            double dx = this.angler.posX - this.posX;
            double dy = this.angler.posY - this.posY;
            double dz = this.angler.posZ - this.posZ;
            this.caughtEntity.addVelocity(dx * 0.1D, dy * 0.1D, dz * 0.1D);
            // A hooked dropped item costs the rod 3.
            damage = this.caughtEntity instanceof DroppedItemEntity ? 3 : 5;
        } else if (this.inGround) {
            damage = 2;
        }
        this.setDead();
        return damage;
    }

    @Override
    public void setDead() {
        super.setDead();
        // Only clears the link if it still points here, so a newer hook stays linked.
        if (this.angler != null && this.angler.fishEntity == this) {
            this.angler.fishEntity = null;
        }
    }

    @Override
    protected boolean canTriggerWalking() {
        return false;
    }
}
