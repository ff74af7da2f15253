/*
 * The standing state is a synced boolean in the data manager, registered as false in entityInit.
 * Each onUpdate moves a client-side counter one step toward 6 while standing, or toward 0
 * otherwise. The model reads that counter, interpolated, to pose the rear-up.
 */
package unnamed;

/**
 * A polar bear: an animal that stands up on its hind legs when it is about to attack (synced).
 */
public class PolarBear extends BreedableAnimal {
    private static final EntityDataParameter<Boolean> IS_STANDING = DataManager.assignId(PolarBear.class, EntityDataSerializers.BOOLEAN);

    /**
     * Counts ticks of rising from 0 to 6, so a full rise or drop takes six ticks; the O field
     * keeps the previous tick's value for interpolation.
     */
    private float clientSideStandAnimation;
    private float clientSideStandAnimationO;

    public PolarBear(World2 world) {
        super(world);
        this.setSize(1.3F, 1.4F);
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        this.dataManager.register2(IS_STANDING, false);
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        this.getEntityAttribute(Attributes.MAX_HEALTH).setBaseValue(30.0D);
        this.getEntityAttribute(Attributes.FOLLOW_RANGE).setBaseValue(20.0D);
        this.getEntityAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.25D);
        this.getEntityAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(6.0D);
    }

    public boolean isStanding() {
        return this.dataManager.get2(IS_STANDING);
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // Copied before the step so getStandingAnimationScale can blend the previous and current
        // values.
        this.clientSideStandAnimationO = this.clientSideStandAnimation;
        if (this.isStanding()) {
            this.clientSideStandAnimation = MathHelper.clamp(this.clientSideStandAnimation + 1.0F, 0.0F, 6.0F);
        } else {
            this.clientSideStandAnimation = MathHelper.clamp(this.clientSideStandAnimation - 1.0F, 0.0F, 6.0F);
        }
    }

    /** How far the bear has risen, 0 (on all fours) to 1 (standing), between two ticks. */
    public float getStandingAnimationScale(float partialTicks) {
        // Example: previous 3, current 4 and partialTicks 0.5 give 3.5 / 6 ≈ 0.58.
        return (this.clientSideStandAnimationO + (this.clientSideStandAnimation - this.clientSideStandAnimationO) * partialTicks) / 6.0F;
    }

    @Override
    public float getEyeHeight() {
        return this.height.get();
    }
}
