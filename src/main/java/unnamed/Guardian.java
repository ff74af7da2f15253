/*
 * A water mob whose per-tick update animates its tentacles and body squeeze, hops about on land,
 * and draws a charging line of bubbles toward a synced target. Two values are synced through the
 * data manager: a retreating flag and the target's entity id. notifyDataManagerChange resets the
 * charge and the cached target whenever that id changes. Angle and squeeze keep a last-tick copy,
 * so getInterpolatedAngle and getInterpolatedSqueeze can blend them by partialTicks for rendering.
 * Hits from living attackers are answered with 2 damage unless the mob is retreating.
 */
package unnamed;

/**
 * The target is synced as an entity id, with 0 meaning none. The resolved entity is cached until
 * the id changes.
 */
public class Guardian extends CreatureBase {
    /**
     * Defaults false and 0 are registered in entityInit; a target id of 0 means no target.
     */
    private static final EntityDataParameter<Boolean> retreatingData = 
        DataManager.assignId(Guardian.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataParameter<Integer> targetIdData = 
        DataManager.assignId(Guardian.class, EntityDataSerializers.VARINT);
    
    /**
     * tentacleAngle and squeeze are each copied into their last-tick field before they change in
     * updateLeashState. tentacleSpeed is the amount added to the angle each tick.
     */
    protected float tentacleAngle;
    protected float lastTentacleAngle;
    protected float tentacleSpeed;
    protected float squeeze;
    protected float lastSqueeze;
    
    /**
     * Cached resolution of targetIdData; cleared whenever that id changes.
     */
    private EntityLivingBase2 attackTarget;
    /**
     * Ticks since the current target was set, capped at getAttackDuration (80).
     */
    private int attackTicks;
    
    /**
     * True when the last land tick ended moving down with a normal cube directly below.
     */
    private boolean landed;


    public Guardian(World2 world) {
        super(world);
        experienceValue = 10;
        setSize(0.85f, 0.85f);
        moveControl = new TentacleMoveHelper(this);
        // A random start phase keeps separate mobs from moving their tentacles in step.
        tentacleAngle = rand.nextFloat();
        lastTentacleAngle = tentacleAngle;
    }
    
    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        getEntityAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(6.0);
        getEntityAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.5);
        getEntityAttribute(Attributes.FOLLOW_RANGE).setBaseValue(16.0);
        getEntityAttribute(Attributes.MAX_HEALTH).setBaseValue(30.0);
    }
    
    @Override
    protected void entityInit() {
        super.entityInit();
        dataManager.register2(retreatingData, false);
        dataManager.register2(targetIdData, 0);
    }
    
    public boolean isRetreating() {
        return dataManager.get2(retreatingData);
    }
    
    private void setRetreating(boolean retreating) {
        dataManager.set2(retreatingData, retreating);
    }
    
    /**
     * 80 ticks make a full charge. getAttackProgress divides by this, so changing it changes both
     * the charge speed and the bubble spacing.
     */
    public int getAttackDuration() {
        return 80;
    }
    
    private void setTargetId(int id) {
        dataManager.set2(targetIdData, id);
    }
    
    public boolean hasTarget() {
        return dataManager.get2(targetIdData) != 0;
    }
    
    public EntityLivingBase2 getAttackTarget() {
        // Returns null while the id is unknown here or is not an Entity3. The lookup is retried on
        // the next call.
        if(!hasTarget()) {
            return null;
        } else if(attackTarget != null) {
            return attackTarget;
        } else {
            Entity2 entity = world.getEntityById(dataManager.get2(targetIdData));
            if(entity instanceof EntityLivingBase2) {
                attackTarget = (EntityLivingBase2) entity;
                return attackTarget;
            } else
                return null;
        }
    }
    
    @Override
    public void notifyDataManagerChange(EntityDataParameter<?> key) {
        super.notifyDataManagerChange(key);
        if(targetIdData.equals(key)) {
            // A new target id restarts the attack charge and forces a fresh lookup.
            attackTicks = 0;
            attackTarget = null;
        }
    }
    
    @Override
    public int getTalkInterval() {
        return 160;
    }
    
    @Override
    protected SoundEvent2 getLivingSound() {
        // Each sound has a water and a land variant, chosen by isInWater() at the moment the sound
        // is asked for.
        return isInWater() ? SoundEvents.WATER_TENTACLE_MOB_AMBIENT : SoundEvents.WATER_TENTACLE_MOB_AMBIENT_LAND;
    }
    
    @Override
    protected SoundEvent2 getHurtSound(DamageSource2 source) {
        return isInWater() ? SoundEvents.WATER_TENTACLE_MOB_HURT : SoundEvents.WATER_TENTACLE_MOB_HURT_LAND;
    }
    
    @Override
    protected SoundEvent2 getDeathSound() {
        return isInWater() ? SoundEvents.WATER_TENTACLE_MOB_DEATH : SoundEvents.WATER_TENTACLE_MOB_DEATH_LAND;
    }
    
    @Override
    protected boolean canTriggerWalking() {
        return false;
    }
    
    @Override
    public float getEyeHeight() {
        // The eyes sit at mid-height, so the bubble line starts from the centre of the body.
        return height.get() * 0.5f;
    }
    
    @Override
    public void updateLeashState() {
        lastTentacleAngle = tentacleAngle;
        
        if(!isInWater()) {
            // On land the tentacles turn at a fixed 2 per tick.
            tentacleSpeed = 2.0f;
            // landed is from the previous tick, so the squirt plays on the first upward tick after
            // touching solid ground.
            if(motionY.get() > 0.0 && landed
                && !isSilent()) {
                world.playSound(posX, posY, posZ, getSquirtSound(),
                    getCreatureAttribute(), 1.0f, 1.0f, false);
            }
            
            // Check for collision
            landed = motionY.get() < 0.0 && world.isBlockNormalCube(
                MathHelper.floor(posX), MathHelper.floor(posY) - 1, MathHelper.floor(posZ), false);
        } else {
            if(isRetreating()) {
                // A speed under 0.5 is kicked to 4, then eases back by 10% of the gap each tick,
                // e.g. 4 to 3.65. It stays above 0.5, so the kick happens once per retreat.
                if(tentacleSpeed < 0.5f) {
                    tentacleSpeed = 4.0f;
                } else {
                    tentacleSpeed += (0.5f - tentacleSpeed) * 0.1f;
                }
            } else {
                // When not retreating, the speed eases toward 0.125 by 20% of the gap each tick.
                tentacleSpeed += (0.125f - tentacleSpeed) * 0.2f;
            }
        }
        
        
        // The angle is never wrapped; it keeps growing by tentacleSpeed every tick.
        tentacleAngle += tentacleSpeed;
        lastSqueeze = squeeze;

        if(!isInWater()) {
            // Out of water the squeeze jumps to a random value every tick. In water it eases
            // toward 0 (25%) while retreating and toward 1 (6%) otherwise.
            squeeze = rand.nextFloat();
        } else if(isRetreating()) {
            squeeze += (0.0f - squeeze) * 0.25f;
        } else {
            squeeze += (1.0f - squeeze) * 0.06f;
        }
        
        // Two bubbles per tick, scattered within the body's width and height and shifted 1.5
        // blocks opposite the look direction, so they trail behind a retreating mob.
        if(isRetreating() && isInWater()) {
            Vec3 look = getLook(0.0f);
            
            for(int i = 0; i < 2; i++) {
                world.spawnParticle(EnumParticleTypes.WATER_BUBBLE,
                    posX + (rand.nextDouble() - 0.5) * width.get() - look.x * 1.5, 
                    posY + rand.nextDouble() * height.get() - look.y * 1.5, 
                    posZ + (rand.nextDouble() - 0.5) * width.get() - look.z * 1.5, 
                    0.0, 0.0, 0.0, new int[0]);
            }
        }
        
        if(hasTarget()) {
            // Capped so getAttackProgress stops at 1.0.
            if(attackTicks < getAttackDuration()) {
                attackTicks++;
            }
            
            EntityLivingBase2 target = getAttackTarget();
            
            if(target != null) {
                getLookControl().rotateTowards(target, 90.0f, 90.0f);
                getLookControl().stop();
            
                // Progress is taken with partialTicks 0, at the whole tick.
                double progress = getAttackProgress(0.0f);
                double dx = target.posX - posX;
                double dy = target.posY + target.height.get() * 0.5f -
                    (posY + getEyeHeight());
                double dz = target.posZ - posZ;
                // sqrt is the distance to the target's middle. When it is 0 the loop below never
                // runs, because nextDouble starts at 0 or more.
                double sqrt = Math.sqrt(dx * dx + dy * dy + dz * dz);
                
                double dxNormal = dx / sqrt;
                double dyNormal = dy / sqrt;
                double dzNormal = dz / sqrt;
                // The random start in [0, 1) shifts the bubbles each tick. Because the step is
                // added before each spawn, the last bubble can land up to one step past the
                // target.
                double nextDouble = rand.nextDouble();
                // Bubbles are placed along the line from the eye to the target's middle. The gap
                // shrinks as the charge builds: 1.8 to 3.5 at the start, 0.8 to 1.5 at full
                // charge.
                while(nextDouble < sqrt) {
                    nextDouble += 1.8 - progress + rand.nextDouble() * (1.7 - progress);
                    world.spawnParticle(EnumParticleTypes.WATER_BUBBLE, 
                        posX + dxNormal * nextDouble, 
                        posY + dyNormal * nextDouble + getEyeHeight(), 
                        posZ + dzNormal * nextDouble, 0.0, 0.0, 0.0, new int[0]);
                }
            }
        }
        
        if(inWater) {
            // Air is refilled to 300 every tick in water.
            setAir(300);
        } else if(velocityChanged.get()) {
            double vy = motionY.get();
            vy += 0.5;
            motionY.set(vy);
            
            double vx = motionX.get();
            vx += (rand.nextFloat() * 2.0f - 1.0f) * 0.4f;
            motionX.set(vx);
            
            double vz = motionZ.get();
            vz += (rand.nextFloat() * 2.0f - 1.0f) * 0.4f;
            motionZ.set(vz);
            
            renderYawOffset = rand.nextFloat() * 360.0f;
            
            velocityChanged.set(false);
        }
        
        if(hasTarget()) {
            // While a target is held, facing follows the head, overriding the random facing set
            // above.
            renderYawOffset = rotationYawHead;
        }
        
        // The base update runs last, after the motion and facing changes above have been written.
        super.updateLeashState();
    }
    
    protected SoundEvent2 getSquirtSound() {
        return SoundEvents.WATER_TENTACLE_MOB_SQUIRT;
    }
   
    
    /**
     * Linear blend between the last two ticks: with angles 2 and 4 and partialTicks 0.5 it gives
     * 3.
     */
    public float getInterpolatedAngle(float partialTicks) {
        return lastTentacleAngle + (tentacleAngle - lastTentacleAngle) * partialTicks;
    }
    
    public float getInterpolatedSqueeze(float partialTicks) {
        return lastSqueeze + (squeeze - lastSqueeze) * partialTicks;
    }
    
    /**
     * With 40 ticks charged and partialTicks 0.5 it gives 40.5 / 80, about 0.51.
     */
    public float getAttackProgress(float partialTicks) {
        // Fraction of the attack charge. It reaches 1.0 after getAttackDuration ticks, with
        // partialTicks smoothing between ticks.
        return (attackTicks + partialTicks) / getAttackDuration();
    }
    
    @Override
    public boolean isNotColliding() {
        // Requires no overlapping entity and no block collision boxes.
        return world.checkNoEntityCollision(getEntityBoundingBox(), this)
            && world.getCollisionBoxes(this, getEntityBoundingBox()).checkEmptyAndRecycle();
    }

    @Override
    public boolean attackFrom(DamageSource2 source, float amount) {
        // A direct, non-magic, non-explosion hit from an entity while not retreating deals 2
        // damage back. The attacker is hit before this mob takes its own damage.
        if(!isRetreating() && !source.isMagic()
            && source.getImmediateSource() instanceof EntityLivingBase2) {
            EntityLivingBase2 attacker = (EntityLivingBase2) source.getImmediateSource();
            if(!source.isExplosion()) {
                // The returned hit names this mob as its source.
                attacker.attackFrom(DamageSource2.causeMobDamage((Entity2) this), 2.0f);
            }
        }
        return super.attackFrom(source, amount);
    }
    
    @Override
    public int getVerticalFaceSpeed() {
        return 180;
    }
    
    @Override
    public void travel(float strafe, float vertical, float forward) {
        super.travel(strafe, vertical, forward);
    }
}
