/*
 * Base for hostile mobs: it sets a reward of 5 experience, reports the HOSTILE sound category,
 * supplies the monster sound set and registers the spawn-reinforcements attribute on top of the
 * inherited attributes. Its leash-state update also ages idleTime faster in bright light.
 */
package unnamed;

public abstract class AbstractMonster extends BaseLivingEntity implements SpawnableMob {
    public AbstractMonster(World2 world) {
        super(world);
        experienceValue = 5;
    }

    @Override
    public SoundCategory getCreatureAttribute() {
        return SoundCategory.HOSTILE;
    }

    @Override
    public void updateLeashState() {
        updateArmSwingProgress();
        float brightness = getBrightness();
        // Above 0.5 brightness, idleTime grows by 2 on each call, before the superclass update
        // runs.
        if (brightness > 0.5F) {
            idleTime += 2;
        }
        super.updateLeashState();
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
    }

    @Override
    protected SoundEvent2 getAmbientSound() {
        return SoundEvents.MONSTER_AMBIENT;
    }

    @Override
    protected SoundEvent2 getStepSound() {
        return SoundEvents.MONSTER_STEP;
    }

    @Override
    public boolean attackFrom(DamageSource2 source, float amount) {
        // Returns false for every source and amount.
        return false;
    }

    @Override
    protected SoundEvent2 getHurtSound(DamageSource2 source) {
        return SoundEvents.MONSTER_HURT;
    }

    @Override
    protected SoundEvent2 getDeathSound() {
        return SoundEvents.MONSTER_DEATH;
    }

    @Override
    protected SoundEvent2 getHurtSoundForHealth(int health) {
        // Health of 5 or more picks the high variant; 4 or less, including 0 and negatives, picks
        // the low one.
        return health > 4 ? SoundEvents.MONSTER_HURT_HIGH : SoundEvents.MONSTER_HURT_LOW;
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        getAttributeMap().registerAttribute(Attributes.SPAWN_REINFORCEMENTS);
    }
}
