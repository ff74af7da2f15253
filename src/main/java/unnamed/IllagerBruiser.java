/*
 * Melee illager whose arm pose follows entity flag 1: attacking when the flag is set, crossed
 * otherwise. It holds the bruiser weapon and keeps a boolean set either from saved data or by one
 * particular custom name. Once naming has set it, renaming does not clear it. Other illagers can
 * be attacked only when neither side has a team.
 */
package unnamed;

public final class IllagerBruiser extends AbstractIllager {
    /**
     * Kept on the instance only, not in the data manager, so it is not synced the way flag 1 is.
     */
    private boolean johnny;

    public IllagerBruiser(World2 world) {
        super(world);
        this.setSize(0.6F, 1.95F);
    }

    @Override
    protected void registerAttributes() {
        super.registerAttributes();
        this.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.3499999940395355D);
        this.getAttribute(Attributes.FOLLOW_RANGE).setBaseValue(12.0D);
        this.getAttribute(Attributes.MAX_HEALTH).setBaseValue(24.0D);
        this.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(5.0D);
    }

    @Override
    protected void entityInit() {
        super.entityInit();
    }

    public boolean isFlagOne() {
        return this.getFlag(1);
    }

    public void setFlagOne(boolean value) {
        this.setFlag(1, value);
    }

    @Override
    public IllagerArmPose getArmPose() {
        return this.isFlagOne() ? IllagerArmPose.ATTACKING : IllagerArmPose.CROSSED;
    }

    @Override
    public void readEntityFromNBT(NBTTagCompound compound) {
        super.readEntityFromNBT(compound);

        // Overwritten only when a numeric value is present, so a load without the key keeps the
        // current value.
        if (compound.hasKeyOfType("Johnny", 99)) {
            this.johnny = compound.getBoolean("Johnny");
        }

    }

    @Override
    protected void setEquipmentBasedOnDifficulty(LocalDifficulty difficulty) {
        this.setItemStackToSlot(EquipmentSlot.MAINHAND, new ItemStack2(Items.BRUISER_WEAPON));
    }

    @Override
    public boolean canAttack(Entity2 entity) {
        // The inherited targeting rule wins first. The illager rule below only adds targets that
        // it refused.
        if (super.canAttack(entity)) {
            return true;
        } else {
            if (entity instanceof EntityLivingBase2) {
                EntityLivingBase2 entitylivingbase = (EntityLivingBase2) entity;

                // Another illager can be attacked only when both sides have no team; a team on
                // either side forbids it.
                if (entitylivingbase.getCreatureAttribute5() == MobType.ILLAGER) {
                    return this.getTeam() == null && entity.getTeam() == null;
                }
            }

            return false;
        }
    }

    @Override
    public void setCustomNameTag(String name) {
        super.setCustomNameTag(name);

        // Naming only ever turns the flag on, so a later rename leaves it set.
        if (!this.johnny && "Johnny".equals(name)) {
            this.johnny = true;
        }

    }

    public boolean isJohnny() {
        return this.johnny;
    }

    public void setJohnny(boolean johnny) {
        this.johnny = johnny;
    }

    @Override
    protected SoundEvent2 getAmbientSound2() {
        return SoundEvents.ILLAGER_BRUISER_AMBIENT;
    }

    @Override
    protected SoundEvent2 getDeathSound() {
        return SoundEvents.ILLAGER_BRUISER_DEATH;
    }

    @Override
    protected SoundEvent2 getHurtSound(DamageSource2 source) {
        return SoundEvents.ILLAGER_BRUISER_HURT;
    }
}
