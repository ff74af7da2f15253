/*
 * A spellcaster that keeps four offsets for illusion images around itself. While it is invisible,
 * updateLeashState shuffles the offsets: it moves the current row into the previous row and starts
 * a three-step blend. getInterpolatedPositions blends the two rows for drawing. cloudTimer is the
 * state both sides share: updateLeashState sets and counts it down, and the blend reads it. The
 * casting state and the flag at mask 1 choose the arm pose that IllagerModel draws.
 */
package unnamed;

public final class IllusionIllager extends AbstractSpellcaster {
    
    /**
     * Blend steps left: 3 right after a shuffle, then counted down once per updateLeashState call
     * while invisible. At 0, the current row is used as is.
     */
    private int cloudTimer;
    /**
     * Row 0 holds the previous cloud offsets and row 1 the current ones. The constructor fills
     * both rows so interpolation never meets null.
     */
    private final Vec3[][] cloudPositions;

    public IllusionIllager(World2 world) {
        super(world);
        setSize(0.6f, 1.95f);
        experienceValue = 5;
        
        cloudPositions = new Vec3[2][4];
        for(int i = 0; i < 4; i++) {
            cloudPositions[0][i] = new Vec3(0.0, 0.0, 0.0);
            cloudPositions[1][i] = new Vec3(0.0, 0.0, 0.0);
        }
    }
    
    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        // Set after super, so these base values replace any inherited ones.
        getEntityAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.5);
        getEntityAttribute(Attributes.FOLLOW_RANGE).setBaseValue(18.0);
        getEntityAttribute(Attributes.MAX_HEALTH).setBaseValue(32.0);
    }
    
    @Override
    protected void entityInit() {
        super.entityInit();
    }
    
    @Override
    public AxisAlignedBB2 getCollisionBoundingBox() {
        // The collision box is widened by 3 on x and z only.
        return getBoundingBox().expand(3.0, 0.0, 3.0);
    }
    

    @Override
    public void updateLeashState() {
        super.updateLeashState();
        
        if(isInvisible()) {
            // cloudTimer runs from 3 down to 0 over the ticks after a move and never goes
            // negative.
            cloudTimer--;
            if(cloudTimer < 0) {
                cloudTimer = 0;
            }
            
            // New offsets are drawn at spell stage 1, or every 1200 ticks while invisible. x and z
            // go in half steps from -3 to 3, and y is 0 or 1.
            if(spellStage == 1 || ticksExisted % 1200 == 0) {
                // Set after the decrement above, so the blend begins at full weight on the old
                // row.
                cloudTimer = 3;
                for(int i = 0; i < 4; i++) {
                    // The current offset moves to row 0 before it is replaced, so the blend starts
                    // where each image was.
                    cloudPositions[0][i] = cloudPositions[1][i];
                    // For y, max(0, nextInt(6) - 4) is 0 for draws 0 to 4 and 1 for draw 5, so
                    // about one offset in six is raised.
                    cloudPositions[1][i] = new Vec3(
                        (-6.0f + rand.nextInt(13)) * 0.5, 
                        Math.max(0, rand.nextInt(6) - 4), 
                        (-6.0f + rand.nextInt(13)) * 0.5);
                }
                for(int i = 0; i < 16; i++) {
                    // Sixteen cloud particles at random points within the entity's width, centred
                    // on x and z, and up through its height.
                    world.spawnParticle(EnumParticleTypes.CLOUD, 
                        posX + (rand.nextDouble() - 0.5) * width.get(), 
                        posY + rand.nextDouble() * height.get(), 
                        posZ + (rand.nextDouble() - 0.5) * width.get(), 
                        0.0, 0.0, 0.0, new int[0]);
                }
                world.playSound(posX, posY, posZ, SoundEvents.CLOUD_SPELLCASTER_SHUFFLE,
                    getCreatureAttribute(), 1.0f, 1.0f, false);
            } else if(spellStage == maxSpellStage - 1) {
                // Near the end of a spell the offsets blend back to zero, so all four end at the
                // entity's own position. This branch is skipped on any tick where the shuffle
                // branch runs.
                cloudTimer = 3;
                for(int i = 0; i < 4; i++) {
                    cloudPositions[0][i] = cloudPositions[1][i];
                    cloudPositions[1][i] = new Vec3(0.0, 0.0, 0.0);
                }
            }
        }
    }
    
    public Vec3[] getInterpolatedPositions(float partialTicks) {
        if(cloudTimer <= 0) {
            // Returns the live row, not a copy, so callers must not change it.
            return cloudPositions[1];
        }
        // Weight of the old offsets: the fourth root of the remaining fraction. Timer 3 gives 1
        // and timer 1 about 0.76, so most of the move happens near the end.
        double pow = Math.pow((cloudTimer - partialTicks) / 3.0f, 0.25);
        // Example: timer 2 and partialTicks 0.5 give (1.5/3)^0.25 ≈ 0.84, so each point is 84%
        // previous and 16% current. Timer 1 with partialTicks 1 gives weight 0, the current row.
        Vec3[] positions = new Vec3[4];
        for(int i = 0; i < 4; i++) {
            positions[i] = cloudPositions[1][i].scale(1.0 - pow)
                .add(cloudPositions[0][i].scale(pow));
        }
        return positions;
    }
    
    @Override
    public boolean isOnSameTeam(Entity2 entity) {
        if(super.isOnSameTeam(entity)) {
            return true;
        }
        
        // Illager-type mobs are allies only when neither side has a team. Unlike Evoker, there
        // are no null, self or minion checks here.
        if(entity instanceof EntityLivingBase2
            && ((EntityLivingBase2) entity).getMobType() == MobType.ILLAGER) {
            return getTeam() == null && entity.getTeam() == null;
        }
        return false;
    }
    
    @Override
    protected SoundEvent2 getLivingSound() {
        return SoundEvents.CLOUD_SPELLCASTER_AMBIENT;
    }
    
    @Override
    protected SoundEvent2 getDeathSound() {
        return SoundEvents.CLOUD_SPELLCASTER_DEATH;
    }
    
    @Override
    protected SoundEvent2 getHurtSound(DamageSource2 source) {
        return SoundEvents.CLOUD_SPELLCASTER_HURT;
    }
    
    @Override
    public SoundEvent2 getSpellSound() {
        return SoundEvents.CLOUD_SPELLCASTER_SPELL;
    }
    
    public boolean isBowAiming() {
        // Reads mask 1 through getFlag. Both getArmPose and IllusionistHeldItemLayer depend on it.
        return getFlag(1);
    }
    
    @Override
    public ArmPose getArmPose() {
        // Casting takes precedence over bow aiming.
        if(isCasting()) {
            return ArmPose.SPELLCASTING;
        } else {
            return isBowAiming() ? ArmPose.BOW_AND_ARROW
                : ArmPose.CROSSED;
        }
    }
}
