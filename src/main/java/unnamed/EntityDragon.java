/*
 * Models a multi-part flying mob with a 64-entry ring buffer of past yaw and Y, eight PartEntity
 * hitboxes and a DragonPhaseManager. updateLeashState plays flap and growl sounds, advances
 * animTime, records history, applies pending interpolation, runs the phase's client tick and then
 * places each part from the history through getHistoricalPosition. Damage enters through
 * attackPart, where the phase scales it and can switch to DYING or TAKEOFF. The phase is
 * synchronized through PHASE_DATA and restored from the NBT key "DragonPhase".
 */
package unnamed;

import dev.xdark.feder.RecyclableArrayList;

public final class EntityDragon extends Mob implements PartOwner, SpawnableMob {
  public static final EntityDataParameter<Integer> PHASE_DATA = DataManager.assignId(EntityDragon.class, EntityDataSerializers.VARINT);
  /**
   * Each row stores yaw at index 0 and Y at index 1; the length of 64 is what lets lookups wrap
   * with "& 63".
   */
  public double[][] positionHistory;
  /**
   * -1 marks an empty buffer; the first recorded update seeds every row before the index moves to
   * 0.
   */
  public int historyIndex;
  /**
   * The array order is shared by getParts and by the position snapshot in updateLeashState, which
   * restores lastX/Y/Z by index.
   */
  public PartEntity[] bodyParts;
  public PartEntity head;
  public PartEntity neck;
  public PartEntity body;
  public PartEntity tail1;
  public PartEntity tail2;
  public PartEntity tail3;
  public PartEntity wing1;
  public PartEntity wing2;
  public float prevAnimTime;
  public float animTime;
  public boolean slowed;
  public int deathTicks;
  public EndCrystalEntity target;
  private final DragonPhaseManager phaseManager;
  /**
   * Counts down only while the phase is not sitting; a growl plays once it goes below zero.
   */
  private int ticksUntilRoar;
  /**
   * Health lost while sitting, truncated to int; once it exceeds a quarter of max health (50 at
   * the base of 200) the dragon takes off.
   */
  private int damageAccumulated;

  public EntityDragon(World2 world) {
    super(world);
    this.positionHistory = new double[64][3];
    this.historyIndex = -1;
    this.head = new PartEntity(this, "head", 6.0F, 6.0F);
    this.neck = new PartEntity(this, "neck", 6.0F, 6.0F);
    this.body = new PartEntity(this, "body", 8.0F, 8.0F);
    this.tail1 = new PartEntity(this, "tail", 4.0F, 4.0F);
    this.tail2 = new PartEntity(this, "tail", 4.0F, 4.0F);
    this.tail3 = new PartEntity(this, "tail", 4.0F, 4.0F);
    this.wing1 = new PartEntity(this, "wing", 4.0F, 4.0F);
    this.wing2 = new PartEntity(this, "wing", 4.0F, 4.0F);
    this.ticksUntilRoar = 200;
    bodyParts = new PartEntity[]{head, neck, body, tail1, tail2, tail3, wing1, wing2};
    this.setHealth(this.getMaxHealth());
    this.setSize(16.0F, 8.0F);
    this.spectatorVisible = true;
    this.noClip.set(true);
    // Overrides the 200 set above, so the first growl comes after about 100 non-sitting updates.
    this.ticksUntilRoar = 100;
    this.fireImmune = true;
    this.phaseManager = new DragonPhaseManager(this);
  }

  @Override
  protected void applyEntityAttributes() {
    super.applyEntityAttributes();
    getEntityAttribute(Attributes.MAX_HEALTH).setBaseValue(200.0);
  }

  @Override
  protected void entityInit() {
    super.entityInit();
    // Starts as HOVERING; onDataChanged turns every later change of this value into a phase
    // switch.
    this.getDataManager().register2(PHASE_DATA, DragonPhaseType.HOVERING.getId());
  }

  // Interpolates yaw and Y between two entries of the 64-slot history ring buffer
  public double[] getHistoricalPosition(int i, float f) {
    // A dead dragon forces f to 0, which the inversion below turns into 1, so only the entry j is
    // used.
    if (this.getHealth() <= 0.0F) {
      f = 0.0F;
    }
    // After inversion, f = 1 returns entry j unchanged; every call in this class passes 1.0.
    f = 1.0F - f;
    // The mask wraps negative offsets, e.g. historyIndex 2 and i 5 give -3 & 63 = 61.
    int j = this.historyIndex - i & 63;
    int k = this.historyIndex - i - 1 & 63;
    double[] array = new double[3];
    double current = this.positionHistory[j][0];
    // Wrapping makes yaw take the short way round: 170 to -170 gives -340, wrapped to 20.
    double delta = MathHelper.wrapDegrees(this.positionHistory[k][0] - current);
    array[0] = current + delta * (double) f;
    current = this.positionHistory[j][1];
    delta = this.positionHistory[k][1] - current;
    array[1] = current + delta * (double) f;
    array[2] = this.positionHistory[j][2] + (this.positionHistory[k][2] - this.positionHistory[j][2]) * (double) f;
    return array;
  }

  @Override
  public void updateLeashState() {
    this.setHealth(this.getHealth());
    if (!this.isSilent()) {
      // One full animTime unit is one wing cycle; the flap sound plays only when the cosine
      // crosses -0.3 upward between the previous and current value.
      float f = MathHelper.cos(this.animTime * 6.2831855F);
      float f1 = MathHelper.cos(this.prevAnimTime * 6.2831855F);
      if (f1 <= -0.3F && f >= -0.3F) {
        this.world.playSound(this.posX, this.posY, this.posZ, SoundEvents.DRAGON_FLAP, this.getCreatureAttribute(), 5.0F, 0.8F + this.rand.nextFloat() * 0.3F, false);
      }
      if (!this.phaseManager.getCurrentPhase().isSitting()) {
        --this.ticksUntilRoar;
        if (this.ticksUntilRoar < 0) {
          this.world.playSound(this.posX, this.posY, this.posZ, SoundEvents.DRAGON_GROWL, this.getCreatureAttribute(), 2.5F, 0.8F + this.rand.nextFloat() * 0.3F, false);
          // Next growl after a random 200 to 399 further updates.
          this.ticksUntilRoar = 200 + this.rand.nextInt(200);
        }
      }
    }
    // Saved before animTime advances so the next update can detect the crossing above.
    this.prevAnimTime = this.animTime;
    if (this.getHealth() <= 0.0F) {
      // While dead, only a random explosion particle is spawned within ±4 on X and Z and ±2 around
      // posY + 2; no history or part update happens.
      float f = (this.rand.nextFloat() - 0.5F) * 8.0F;
      float f1 = (this.rand.nextFloat() - 0.5F) * 4.0F;
      float f2 = (this.rand.nextFloat() - 0.5F) * 8.0F;
      this.world.spawnParticle(EnumParticleTypes.EXPLOSION_LARGE, this.posX + (double) f, this.posY + 2.0 + (double) f1, this.posZ + (double) f2, 0.0, 0.0, 0.0);
    } else {
      this.findNearestCrystal();
      // Wing speed falls with horizontal speed and doubles per unit of upward motion: at rest it
      // is 0.2, at horizontal speed 0.1 it is 0.2 / 2 = 0.1, and motionY 1 doubles it.
      float f = 0.2F / (MathHelper.sqrt(this.motionX.get() * this.motionX.get() + this.motionZ.get() * this.motionZ.get()) * 10.0F + 1.0F);
      f *= (float) Math.pow(2.0, this.motionY.get());

      float f3;
      if (this.phaseManager.getCurrentPhase().isSitting()) {
        this.animTime += 0.1F;
      } else if (this.slowed) {
        this.animTime += f * 0.5F;
      } else {
        this.animTime += f;
      }
      this.rotationYaw = MathHelper.wrapDegrees(this.rotationYaw);
      // With AI disabled the animation is pinned at 0.5 and no history is recorded nor parts
      // moved.
      if (this.isAIDisabled()) {
        this.animTime = 0.5F;
      } else {
        // Seeding all 64 rows on first use keeps early lookups from reading zeros.
        if (this.historyIndex < 0) {
          for (int i = 0; i < this.positionHistory.length; ++i) {
            this.positionHistory[i][0] = this.rotationYaw;
            this.positionHistory[i][1] = this.posY;
          }
        }
        // Advances before writing, so historyIndex always names the newest row and
        // getHistoricalPosition(0, 1.0F) returns the current yaw and Y.
        if (++this.historyIndex == this.positionHistory.length) {
          this.historyIndex = 0;
        }
        this.positionHistory[this.historyIndex][0] = this.rotationYaw;
        this.positionHistory[this.historyIndex][1] = this.posY;

        // Each step covers 1/steps of the remaining gap, e.g. 6 blocks away with 3 steps moves 2
        // blocks.
        if (this.interpolationSteps > 0) {

          double x = this.posX + (this.interpolationX - this.posX) / this.interpolationSteps;
          double y = this.posY + (this.interpolationY - this.posY) / this.interpolationSteps;
          double z = this.posZ + (this.interpolationZ - this.posZ) / this.interpolationSteps;
          double yawDelta = MathHelper.wrapDegrees(this.interpolationYaw - this.rotationYaw);
          this.rotationYaw = (float) (this.rotationYaw + yawDelta / this.interpolationSteps);
          this.rotationPitch = (float) (this.rotationPitch + (this.interpolationPitch - this.rotationPitch) / this.interpolationSteps);
          --this.interpolationSteps;
          this.setPosition(x, y, z);
          this.setRotation(this.rotationYaw, this.rotationPitch);
        }

        this.phaseManager.getCurrentPhase().doClientTick();
        this.renderYawOffset = this.rotationYaw;
        // These sizes overwrite the ones given in the constructor on every update.
        this.head.width.set(1.0F);
        this.head.height.set(1.0F);
        this.neck.width.set(3.0F);
        this.neck.height.set(3.0F);
        this.tail1.width.set(2.0F);
        this.tail1.height.set(2.0F);
        this.tail2.width.set(2.0F);
        this.tail2.height.set(2.0F);
        this.tail3.width.set(2.0F);
        this.tail3.height.set(2.0F);
        this.body.height.set(3.0F);
        this.body.width.set(5.0F);
        this.wing1.height.set(2.0F);
        this.wing1.width.set(4.0F);
        this.wing2.height.set(3.0F);
        this.wing2.width.set(4.0F);
        // Positions before this update are captured here and written into lastX/Y/Z at the end, so
        // those fields hold the pre-move position whatever savePrevious records.
        Vec3[] poses = new Vec3[bodyParts.length];
        for (int j = 0; j < bodyParts.length; ++j) {
          poses[j] = new Vec3(bodyParts[j].posX, bodyParts[j].posY, bodyParts[j].posZ);
        }
        // Body pitch comes from the Y change between 10 and 5 entries ago at 10 degrees per block,
        // e.g. a 1.5 block climb gives 15 degrees, raising the head.
        f3 = (float) (this.getHistoricalPosition(5, 1.0F)[1] - this.getHistoricalPosition(10, 1.0F)[1]) * 10.0F * 0.017453292F;
        float pitchCos = MathHelper.cos(f3);
        float pitchSin = MathHelper.sin(f3);
        float yawRad = this.rotationYaw * 0.017453292F;
        float yawSin = MathHelper.sin(yawRad);
        float yawCos = MathHelper.cos(yawRad);
        this.body.savePrevious();
        // The body sits 0.5 along the heading; the wings sit 4.5 to each side and 2 above.
        this.body.setLocationAndAngles(this.posX + (double) (yawSin * 0.5F), this.posY, this.posZ - (double) (yawCos * 0.5F), 0.0F, 0.0F);
        this.wing1.savePrevious();
        this.wing1.setLocationAndAngles(this.posX + (double) (yawCos * 4.5F), this.posY + 2.0, this.posZ + (double) (yawSin * 4.5F), 0.0F, 0.0F);
        this.wing2.savePrevious();
        this.wing2.setLocationAndAngles(this.posX - (double) (yawCos * 4.5F), this.posY + 2.0, this.posZ - (double) (yawSin * 4.5F), 0.0F, 0.0F);
        double[] array = this.getHistoricalPosition(5, 1.0F);
        // The head's heading is shifted by randomYawVelocity * 0.01 radians.
        float headYawSin = MathHelper.sin(this.rotationYaw * 0.017453292F - this.randomYawVelocity * 0.01F);
        float headYawCos = MathHelper.cos(this.rotationYaw * 0.017453292F - this.randomYawVelocity * 0.01F);
        this.head.savePrevious();
        this.neck.savePrevious();
        float yOffset = this.getYOffset(1.0F);
        // Head and neck lie 6.5 and 5.5 out along the pitched heading, lifted by getYOffset.
        this.head.setLocationAndAngles(this.posX + (double) (headYawSin * 6.5F * pitchCos), this.posY + (double) yOffset + pitchSin * 6.5F, this.posZ - (double) (headYawCos * 6.5F * pitchCos), 0.0F, 0.0F);
        this.neck.setLocationAndAngles(this.posX + (double) (headYawSin * 5.5F * pitchCos), this.posY + (double) yOffset + pitchSin * 5.5F, this.posZ - (double) (headYawCos * 5.5F * pitchCos), 0.0F, 0.0F);
        // Tail segments sit 2, 4 and 6 behind and read history 12, 14 and 16 entries back, so they
        // trail the path already flown.
        for (int k = 0; k < 3; ++k) {
          PartEntity part = null;
          if (k == 0) {
            part = this.tail1;
          }
          if (k == 1) {
            part = this.tail2;
          }
          if (k == 2) {
            part = this.tail3;
          }
          double[] array2 = this.getHistoricalPosition(12 + k * 2, 1.0F);
          // Segment yaw is the current yaw plus the yaw change between the older entry and the one
          // 5 entries back.
          float tailYaw = this.rotationYaw * 0.017453292F + wrapDegreesFloat(array2[0] - array[0]) * 0.017453292F;
          float tailSin = MathHelper.sin(tailYaw);
          float tailCos = MathHelper.cos(tailYaw);
          float tailDistance = (k + 1) * 2.0F;
          part.savePrevious();
          part.setLocationAndAngles(this.posX - (double) ((yawSin * 1.5F + tailSin * tailDistance) * pitchCos),
              this.posY + (array2[1] - array[1]) - (double) ((tailDistance + 1.5F) * pitchSin) + 1.5,
              this.posZ + (double) ((yawCos * 1.5F + tailCos * tailDistance) * pitchCos), 0.0F, 0.0F);
        }
        for (int j = 0; j < this.bodyParts.length; ++j) {
          this.bodyParts[j].lastX = poses[j].x;
          this.bodyParts[j].lastY = poses[j].y;
          this.bodyParts[j].lastZ = poses[j].z;
        }
      }
    }
  }

  private float getYOffset(float f) {
    double yOffset;
    // Sitting uses a fixed -1; otherwise the Y 5 entries back minus the current Y.
    if (this.phaseManager.getCurrentPhase().isSitting()) {
      yOffset = -1.0;
    } else {
      double[] array = this.getHistoricalPosition(5, 1.0F);
      double[] array2 = this.getHistoricalPosition(0, 1.0F);
      yOffset = array[1] - array2[1];
    }

    return (float)yOffset;
  }

  private void findNearestCrystal() {
    // While the remembered crystal lives, health rises by 1 every 10 ticksExisted up to max; a
    // dead crystal clears the target.
    if (this.target != null) {
      if (this.target.isDead) {
        this.target = null;
      } else if (this.ticksExisted % 10 == 0 && this.getHealth() < this.getMaxHealth()) {
        this.setHealth(this.getHealth() + 1.0F);
      }
    }
    // On a 1 in 10 chance, rescans within 32 blocks and keeps the nearest crystal by squared
    // distance, or null if none, which drops the current target.
    if (this.rand.nextInt(10) == 0) {
      RecyclableArrayList list = this.world.getEntitiesWithinAABB(EndCrystalEntity.class, this.getEntityBoundingBox().grow(32.0));
      EndCrystalEntity endCrystal = null;
      double d0 = Double.MAX_VALUE;
      for (Object o1 : list) {
        EndCrystalEntity entity1 = (EndCrystalEntity) o1;
        double d2 = entity1.getDistanceSq(this);
        if (d2 < d0) {
          d0 = d2;
          endCrystal = entity1;
        }
      }
      // The list is handed back after the loop; only the chosen element is kept.
      list.recycle();
      this.target = endCrystal;
    }
  }

  private static float wrapDegreesFloat(double d) {
    return (float) MathHelper.wrapDegrees(d);
  }

  @Override
  public boolean attackPart(PartEntity part, DamageSource2 source, float f) {
    // The phase adjusts damage first; other parts then take a quarter plus up to 1, e.g. 20
    // becomes 5 + 1 = 6 and 0.5 becomes 0.125 + 0.5 = 0.625.
    f = this.phaseManager.getCurrentPhase().modifyDamage(part, source, f);
    if (part != this.head) {
      f = f / 4.0F + Math.min(f, 1.0F);
    }
    // Below 0.01 nothing is applied and false is returned.
    if (f < 0.01F) {
      return false;
    }
    // Only damage from a player or an explosion lowers health; other sources return true without
    // effect.
    if (source.getTrueSource() instanceof EntityPlayer2 || source.isExplosion()) {
      float f2 = this.getHealth();
      super.attackEntityFrom(source, f);
      // Lethal damage outside a sitting phase leaves 1 health and starts DYING.
      if (this.getHealth() <= 0.0F && !this.phaseManager.getCurrentPhase().isSitting()) {
        this.setHealth(1.0F);
        this.phaseManager.setPhase(DragonPhaseType.DYING);
      }
      if (this.phaseManager.getCurrentPhase().isSitting()) {
        this.damageAccumulated = (int) (this.damageAccumulated + (f2 - this.getHealth()));
        if (this.damageAccumulated > 0.25F * this.getMaxHealth()) {
          this.damageAccumulated = 0;
          this.phaseManager.setPhase(DragonPhaseType.TAKEOFF);
        }
      }
    }
    return true;
  }

  @Override
  public boolean attackEntityFrom(DamageSource2 source, float amount) {
    // Only thorns damage reaches the dragon directly, routed to the body with the part reduction;
    // the result is always false.
    if (source instanceof IndirectDamageSource && ((IndirectDamageSource) source).isThornsDamage()) {
      this.attackPart(this.body, source, amount);
    }
    return false;
  }

  @Override
  protected void onDeathUpdate() {
    ++this.deathTicks;
    // Huge explosions appear only while deathTicks is 180 to 200 inclusive; every call also lifts
    // the body about 0.1 and spins it 20 degrees.
    if (this.deathTicks >= 180 && this.deathTicks <= 200) {
      float f1 = (this.rand.nextFloat() - 0.5F) * 8.0F;
      float f2 = (this.rand.nextFloat() - 0.5F) * 4.0F;
      float f3 = (this.rand.nextFloat() - 0.5F) * 8.0F;
      this.world.spawnParticle(EnumParticleTypes.EXPLOSION_HUGE, this.posX + (double) f1, this.posY + 2.0 + (double) f2, this.posZ + (double) f3, 0.0, 0.0, 0.0);
    }
    this.move(PistonPushReaction.SELF, 0.0, 0.10000000149011612, 0.0);
    this.rotationYaw += 20.0F;
    this.renderYawOffset = this.rotationYaw;
  }

  @Override
  public void readEntityFromNBT(NBTTagCompound compound) {
    super.readEntityFromNBT(compound);
    // Without the key, the current phase is kept.
    if (compound.hasKey("DragonPhase")) {
      this.phaseManager.setPhase(DragonPhaseType.getById(compound.getInteger("DragonPhase")));
    }
  }

  @Override
  public void despawnEntity() {}

  @Override
  public Entity2[] getParts() {
    return this.bodyParts;
  }

  @Override
  public boolean canBeCollidedWith() {
    return false;
  }

  @Override
  public World2 getWorld() {
    return this.world;
  }

  @Override
  public SoundCategory getCreatureAttribute() {
    return SoundCategory.HOSTILE;
  }

  @Override
  protected SoundEvent2 getAmbientSound() {
    return SoundEvents.DRAGON_AMBIENT;
  }

  @Override
  protected SoundEvent2 getHurtSound(DamageSource2 source) {
    return SoundEvents.DRAGON_HURT;
  }

  @Override
  protected float getSoundVolume() {
    return 5.0F;
  }

  public float getPhaseDistance(int i, double[] array, double[] array2) {
    DragonPhase phase = this.phaseManager.getCurrentPhase();
    DragonPhaseType type = phase.getPhaseType();
    double yDiff;
    if (type == DragonPhaseType.LANDING || type == DragonPhaseType.TAKEOFF) {
      // During landing or takeoff, i is divided by a quarter of the distance to the highest block
      // at the origin column, at least 1: 20 blocks away gives i / 5.
      yDiff = i / Math.max(MathHelper.sqrt(this.getDistanceSqToCenter(this.world.getHeight(BlockVector.ORIGIN))) / 4.0F, 1.0F);
    } else if (phase.isSitting()) {
      yDiff = i;
    } else if (i == 6) {
      yDiff = 0.0;
    } else {
      yDiff = array2[1] - array[1];
    }
    return (float) yDiff;
  }

  public Vec3 getRenderPose(float f) {
    DragonPhase currentPhase = this.phaseManager.getCurrentPhase();
    DragonPhaseType type = currentPhase.getPhaseType();
    Vec3 position;
    // Pitch is overridden only while getLook runs and then restored, so the entity's real pitch is
    // unchanged.
    if (type != DragonPhaseType.LANDING && type != DragonPhaseType.TAKEOFF) {
      if (currentPhase.isSitting()) {
        float f2 = this.rotationPitch;
        float f3 = 1.5F;
        this.rotationPitch = -45.0F;
        position = this.getLook(f);
        this.rotationPitch = f2;
      } else {
        position = this.getLook(f);
      }
    } else {
      // Pitch becomes -7.5 * f6: within 4 blocks f6 is 6, giving -45 degrees; at 20 blocks f6 is
      // 1.2, giving -9.
      float f6 = 6.0F / Math.max(MathHelper.sqrt(this.getDistanceSqToCenter(this.world.getHeight(BlockVector.ORIGIN))) / 4.0F, 1.0F);
      float f7 = this.rotationPitch;
      this.rotationPitch = -f6 * 1.5F * 5.0F;
      position = this.getLook(f);
      this.rotationPitch = f7;
    }
    return position;
  }

  @Override
  public void onDataChanged(EntityDataParameter<?> key) {
    if (PHASE_DATA.equals(key)) {
      // Converts the synchronized id back into a phase before the superclass handles the change.
      this.phaseManager.setPhase(DragonPhaseType.getById(this.getDataManager().get2(PHASE_DATA)));
    }
    super.onDataChanged(key);
  }

  public DragonPhaseManager getPhaseManager() {
    return this.phaseManager;
  }

  @Override
  public void onHitEntity(PotionEffect effect) {
  }

  @Override
  public boolean canBeAttacked(Entity2 entity) {
    return false;
  }

  @Override
  public boolean canBeLeashed() {
    return false;
  }
}
