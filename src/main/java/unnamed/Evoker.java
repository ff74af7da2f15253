/*
 * A hostile spellcaster mob with a fixed hitbox, experience reward and base attributes. It plays
 * the raider sound set and uses a team check that treats its own minions and team-less
 * illager-type mobs as allies. Entity init, NBT reading and per-tick updates add nothing beyond
 * the parent.
 */
package unnamed;

public final class Evoker extends AbstractSpellcaster {

    public Evoker(World2 world) {
        super(world);
        // Hitbox is 0.6 wide and 1.95 tall, and killing it is worth 10 experience.
        setSize(0.6f, 1.95f);
        experienceValue = 10;
    }
    
    @Override
    protected void applyEntityAttributes() {
        // The parent runs first, so the three base values set below replace whatever it set for
        // these attributes.
        super.applyEntityAttributes();
        getEntityAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.5);
        getEntityAttribute(Attributes.FOLLOW_RANGE).setBaseValue(12.0);
        getEntityAttribute(Attributes.MAX_HEALTH).setBaseValue(24.0);
    }
    
    @Override
    protected void entityInit() {
        super.entityInit();
    }
    
    @Override
    public void readEntityFromNBT(NBTTagCompound nbt) {
        super.readEntityFromNBT(nbt);
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
    }
    
    @Override
    public boolean isOnSameTeam(Entity2 entity) {
        // Checks run in a fixed order: null, self, the parent's team rule, owned minions, then
        // illager-type mobs. Anything else is not an ally.
        if(entity == null)
            return false;
        
        if(entity == this)
            return true;
        
        if(super.isOnSameTeam(entity))
            return true;
        
        if(entity instanceof TimedFlyingMinion) {
            // A minion counts as its owner. A null owner hits the null check and returns false.
            return isOnSameTeam(((TimedFlyingMinion) entity).getOwner());
        }
        
        if(entity instanceof EntityLivingBase2
            && ((EntityLivingBase2) entity).getMobType() == MobType.ILLAGER) {
            // Illager-type mobs are allies only when neither side has a team. If either has one,
            // the parent's result above has already decided.
            return getTeam() == null && entity.getTeam() == null;
        }
        
        return false;
    }
    
    @Override
    protected SoundEvent2 getLivingSound() {
        // Ambient, death, hurt and spell sounds all come from the shared raider set.
        return SoundEvents.RAIDER_MOB_AMBIENT;
    }
    
    @Override
    protected SoundEvent2 getDeathSound() {
        return SoundEvents.RAIDER_MOB_DEATH;
    }
    
    @Override
    protected SoundEvent2 getHurtSound(DamageSource2 source) {
        return SoundEvents.RAIDER_MOB_HURT;
    }
    
    @Override
    public SoundEvent2 getSpellSound() {
        return SoundEvents.RAIDER_MOB_SPELL;
    }
}
