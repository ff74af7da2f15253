/*
 * Slime variant that cannot burn and renders at full brightness, with flame particles and its own
 * sounds. Attack damage is reset whenever the size changes, and jump height is computed from the
 * size on each jump. createInstance yields another FireSlime.
 */
package unnamed;

public final class FireSlime extends Slime {

    public FireSlime(World2 world) {
        super(world);
        fireImmune = true;
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        getEntityAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.2F);
    }

    @Override
    public boolean isNotColliding() {
        // Spawn space needs no overlapping entity, no block collision boxes and no liquid in the
        // bounding box.
        return world.checkNoEntityCollision(getEntityBoundingBox(), this) && world.getCollisionBoxes(this, getEntityBoundingBox()).checkEmptyAndRecycle() && !world.containsAnyLiquid(getEntityBoundingBox());
    }

    @Override
    public void setSlimeSize(int size, boolean resetHealth) {
        super.setSlimeSize(size, resetHealth);
        // Damage is three per size step, so size 4 gives 12.
        getEntityAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(size * 3);
    }

    @Override
    public int getBrightnessForRender() {
        return 15728880;
    }

    @Override
    public float getBrightness() {
        return 1.0F;
    }

    @Override
    protected EnumParticleTypes getParticleType() {
        return EnumParticleTypes.FLAME;
    }

    @Override
    protected Slime createInstance() {
        return new FireSlime(world);
    }

    @Override
    public boolean isBurning() {
        return false;
    }

    @Override
    public int getRandomSquishDelay() {
        // The squish delay is four times the inherited value.
        return super.getRandomSquishDelay() * 4;
    }

    @Override
    public void decreaseSquish() {
        // The target squish decays by 10% on each call.
        targetSquishAmount *= 0.9F;
    }

    @Override
    public void jump() {
        // Jump speed rises by 0.1 per size step, so size 2 gives 0.62; only vertical motion is
        // set.
        double d0 = 0.42F + getSlimeSize() * 0.1F;
        motionY.set(d0);
    }

    @Override
    protected void applySquishMotion() {
        // A smaller lift: 0.22 plus 0.05 per size step.
        double d0 = 0.22F + getSlimeSize() * 0.05F;
        motionY.set(d0);
    }

    /**
     * Movement input is ignored.
     */
    @Override
    public void setMoveInput(float strafe, float forward) {
    }

    @Override
    public boolean canAttackTarget() {
        return true;
    }

    @Override
    public int getAttackStrength() {
        // Two more than the inherited strength.
        return super.getAttackStrength() + 2;
    }

    @Override
    protected SoundEvent2 getHurtSound(DamageSource2 source) {
        return isSmall() ? SoundEvents.FIRE_SLIME_SMALL_HURT : SoundEvents.FIRE_SLIME_HURT;
    }

    @Override
    protected SoundEvent2 getDeathSound() {
        return isSmall() ? SoundEvents.FIRE_SLIME_SMALL_DEATH : SoundEvents.FIRE_SLIME_DEATH;
    }

    @Override
    protected SoundEvent2 getSquishSound() {
        return isSmall() ? SoundEvents.FIRE_SLIME_SMALL_SQUISH : SoundEvents.FIRE_SLIME_SQUISH;
    }
}
