/*
 * Monster with fixed sounds, 26 health and 0.25 speed. It has a synced drinking flag that starts
 * false and is read and written through its accessors. Status id 15 spawns a burst of witch-spell
 * particles around it; other ids go to the parent.
 */
package unnamed;

public final class SpellcasterMob extends AbstractMonster {
    private static final EntityDataParameter<Boolean> DRINKING = DataManager.assignId(SpellcasterMob.class, EntityDataSerializers.BOOLEAN);

    public SpellcasterMob(World2 world) {
        super(world);
        this.setSize(0.6F, 1.95F);
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        this.getDataManager().register2(DRINKING, Boolean.FALSE);
    }

    @Override
    protected SoundEvent2 getAmbientSound2() {
        return SoundEvents.SPELLCASTER_AMBIENT;
    }


    @Override
    protected SoundEvent2 getHurtSound(DamageSource2 source) {
        return SoundEvents.SPELLCASTER_HURT;
    }


    @Override
    protected SoundEvent2 getDeathSound() {
        return SoundEvents.SPELLCASTER_DEATH;
    }

    public void setDrinking(boolean drinking) {
        this.getDataManager().set2(DRINKING, drinking);
    }

    public boolean isDrinking() {
        return (this.getDataManager().get2(DRINKING));
    }

    @Override
    protected void registerAttributes() {
        super.registerAttributes();
        this.getAttribute(Attributes.MAX_HEALTH).setBaseValue(26.0D);
        this.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.25D);
    }

    @Override
    public void updateLeashState() {
        super.updateLeashState();
    }

    @Override
    public void handleStatusUpdate(byte id) {
        if (id == 15) {
            // The bound is drawn again on each pass, so the count varies instead of being one
            // value from 10 to 44. Each particle is offset by a Gaussian with spread 0.13 and
            // centred 0.5 above the bottom of the box.
            for (int i = 0; i < this.rand.nextInt(35) + 10; ++i) {
                this.world.spawnParticle(EnumParticleTypes.SPELL_WITCH, this.posX + this.rand.nextGaussian() * 0.12999999523162842D, this.getBoundingBox().minY + 0.5D + this.rand.nextGaussian() * 0.12999999523162842D, this.posZ + this.rand.nextGaussian() * 0.12999999523162842D, 0.0D, 0.0D, 0.0D, new int[0]);
            }
        } else {
            super.handleStatusUpdate(id);
        }

    }

    @Override
    public float getEyeHeight() {
        // Eye height is fixed, independent of the hitbox size.
        return 1.62F;
    }

}
