/*
 * Large undead mob with fixed sounds, a 0.7 by 2.4 hitbox and a 2.1 eye height. Whenever
 * difficulty-based equipment is applied, it gets the brute weapon in its main hand, whatever the
 * difficulty.
 */
package unnamed;

public final class HeavyBrute extends AbstractUndead {

    public HeavyBrute(World2 world) {
        super(world);
        setSize(0.7F, 2.4F);
        resetTalkInterval = true;

    }

    @Override
    protected SoundEvent2 getAmbientSound2() {
        return SoundEvents.HEAVY_BRUTE_AMBIENT;
    }

    @Override
    protected SoundEvent2 getHurtSound(DamageSource2 source) {
        return SoundEvents.HEAVY_BRUTE_HURT;
    }

    @Override
    protected SoundEvent2 getDeathSound() {
        return SoundEvents.HEAVY_BRUTE_DEATH;
    }

    @Override
    SoundEvent2 getStepSound2() {
        return SoundEvents.HEAVY_BRUTE_STEP;
    }

    @Override
    protected void setEquipmentBasedOnDifficulty(LocalDifficulty difficulty) {
        this.setItemStackToSlot(EquipmentSlot.MAINHAND, new ItemStack2(Items.BRUTE_WEAPON));
    }

    @Override
    protected void setEquipmentDefaults(LocalDifficulty difficulty) {
    }

    @Override
    public float getEyeHeight() {
        return 2.1F;
    }
}
