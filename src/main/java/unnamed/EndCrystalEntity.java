/*
 * Holds an end crystal's synced state and its spin counter. The constructor sizes the entity and
 * seeds innerRotation at random, onUpdate advances it once per tick, and the renderer reads it to
 * spin and bob the model. The beam target and the base flag live in the data manager and are
 * registered by entityInit, which the Entity2 constructor calls.
 */
package unnamed;

/**
 * An end crystal: it spins in place, may show its base, and may beam at a synced target block.
 */
public class EndCrystalEntity extends Entity2 {
    private static final EntityDataParameter<java.util.Optional<BlockVector>> BEAM_TARGET = DataManager.assignId(EndCrystalEntity.class, EntityDataSerializers.OPTIONAL_BLOCK_POS);
    private static final EntityDataParameter<Boolean> SHOW_BOTTOM = DataManager.assignId(EndCrystalEntity.class, EntityDataSerializers.BOOLEAN);

    public int innerRotation;

    public EndCrystalEntity(World2 world) {
        super(world);
        this.preventEntitySpawning = true;
        // Growing from the default 0.6 width keeps the box's minimum corner, so the box sits
        // off-centre until setPosition runs, as the second constructor does.
        this.setSize(2.0F, 2.0F);
        // The random start, from 0 to 99999, keeps crystals placed together from spinning in
        // phase.
        this.innerRotation = this.rand.nextInt(100000);
    }

    public EndCrystalEntity(World2 world, double x, double y, double z) {
        this(world);
        this.setPosition(x, y, z);
    }

    @Override
    protected boolean canTriggerWalking() {
        return false;
    }

    @Override
    protected void entityInit() {
        // Overrides without calling super, so Entity2's initDataWatcher and defineSynchedData
        // hooks do not run for crystals.
        this.dataManager.register2(BEAM_TARGET, java.util.Optional.empty());
        this.dataManager.register2(SHOW_BOTTOM, true);
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        ++this.innerRotation;
    }

    public BlockVector getBeamTarget() {
        return this.dataManager.get2(BEAM_TARGET).orElse(null);
    }

    public boolean shouldShowBottom() {
        return this.dataManager.get2(SHOW_BOTTOM);
    }

    @Override
    public boolean canBeCollidedWith() {
        return true;
    }

    @Override
    public boolean isInRenderRange(double distanceSq) {
        // A crystal with a beam target counts as in range at any distance.
        return super.isInRenderRange(distanceSq) || this.getBeamTarget() != null;
    }
}
