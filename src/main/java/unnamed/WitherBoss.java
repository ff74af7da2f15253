/*
 * Client-side wither boss: synced data holds three head target ids and an invulnerability timer,
 * and each update turns the two side heads toward their targets, damps vertical motion and spawns
 * smoke and spell particles. Head positions come from the body's render yaw, with the centre head
 * above the body and the side heads on opposite sides of it. Damage handling filters sources but
 * returns false on every path.
 */
package unnamed;

public final class WitherBoss extends AbstractMonster {
	private static final EntityDataParameter<Integer> FIRST_HEAD_TARGET = DataManager.<Integer>assignId(WitherBoss.class, EntityDataSerializers.VARINT);
	private static final EntityDataParameter<Integer> SECOND_HEAD_TARGET = DataManager.<Integer>assignId(WitherBoss.class, EntityDataSerializers.VARINT);
	private static final EntityDataParameter<Integer> THIRD_HEAD_TARGET = DataManager.<Integer>assignId(WitherBoss.class, EntityDataSerializers.VARINT);
	/**
	 * Index 0 is the centre head and 1 and 2 are the side heads; getHeadTarget and setHeadTarget
	 * accept only 0 to 2.
	 */
	private static final EntityDataParameter<Integer>[] HEAD_TARGETS = new EntityDataParameter[] {FIRST_HEAD_TARGET, SECOND_HEAD_TARGET, THIRD_HEAD_TARGET};
	private static final EntityDataParameter<Integer> INVUL_TIMER = DataManager.<Integer>assignId(WitherBoss.class, EntityDataSerializers.VARINT);
	/**
	 * Two slots only, for side heads 1 and 2 at index head-1; the centre head has no tracked pitch
	 * or yaw.
	 */
	private final float[] headPitches = new float[2];
	private final float[] headYaws = new float[2];
	private int hitCooldown;
	
	public WitherBoss(World2 world2) {
		super(world2);
		this.setHealth(this.getMaxHealth());
		this.setSize(0.9F, 3.5F);
		this.fireImmune = true;
		this.experienceValue = 50;
	}
	
	@Override
	protected void entityInit() {
		super.entityInit();
		// A default of 0 means no target, because the update looks up only ids above zero, and
		// also means no invulnerability.
		this.dataManager.register2(FIRST_HEAD_TARGET, Integer.valueOf(0));
		this.dataManager.register2(SECOND_HEAD_TARGET, Integer.valueOf(0));
		this.dataManager.register2(THIRD_HEAD_TARGET, Integer.valueOf(0));
		this.dataManager.register2(INVUL_TIMER, Integer.valueOf(0));
	}
	
	@Override
	public void readEntityFromNBT(NBTTagCompound nbt) {
		super.readEntityFromNBT(nbt);
		// The "Invul" tag goes through the synced timer, not a plain field, so the update's
		// particle check sees it.
		this.setInvulTime(nbt.getInteger("Invul"));
	}
	
	@Override
	public void setCustomNameTag(String name) {
		super.setCustomNameTag(name);
	}
	
	@Override
	protected SoundEvent2 getAmbientSound() {
		return SoundEvents.WITHER_AMBIENT;
	}
	
	@Override
	protected SoundEvent2 getHurtSound(DamageSource2 damageSrc) {
		return SoundEvents.WITHER_HURT;
	}
	
	@Override
	protected SoundEvent2 getDeathSound() {
		return SoundEvents.WITHER_DEATH;
	}
	
	@Override
	public void updateLeashState() {
		// Vertical motion falls to 60% on each call, and yaw follows horizontal motion only when
		// its squared length exceeds 0.05 (about 0.22 per tick), so slow drift keeps the old
		// heading.
		this.motionY.set(this.motionY.get() * 0.6000000238418579D);
		if(this.motionX.get() * this.motionX.get() + this.motionZ.get() * this.motionZ.get() > 0.05000000074505806D) {
			this.rotationYaw = (float)MathHelper.atan2((double)this.motionZ.get(), (double)this.motionX.get()) * (180F / (float)Math.PI) - 90.0F;
		}
		
		super.updateLeashState();
		
		// Loop index i is side head i+1; a target id of 0 or one not found in the world leaves the
		// head untargeted.
		for(int i = 0; i < 2; ++i) {
			int j = this.getHeadTarget(i + 1);
			Entity2 entity1 = null;
			if(j > 0) {
				entity1 = this.world.getEntityById(j);
			}
			
			if(entity1 != null) {
				double d0 = this.getHeadX(i + 1);
				double d1 = this.getHeadY(i + 1);
				double d2 = this.getHeadZ(i + 1);
				double d3 = entity1.posX - d0;
				double d4 = entity1.posY + entity1.getEyeHeight() - d1;
				double d5 = entity1.posZ - d2;
				double d6 = (double)MathHelper.sqrt(d3 * d3 + d5 * d5);
				// Yaw is the horizontal bearing to the target's eyes minus 90 to match the
				// rotationYaw convention above; pitch is the negated elevation angle, so a target
				// above gives negative pitch.
				float f = (float)(MathHelper.atan2(d5, d3) * (180D / Math.PI)) - 90.0F;
				float f1 = (float)(-(MathHelper.atan2(d4, d6) * (180D / Math.PI)));
				// Pitch may turn at most 40° per call and yaw at most 10°, so heads sweep toward
				// new targets over several ticks.
				this.headPitches[i] = this.rotateLimited(this.headPitches[i], f1, 40.0F);
				this.headYaws[i] = this.rotateLimited(this.headYaws[i], f, 10.0F);
			} else {
				// Without a target, only yaw eases back toward the body's render yaw, and pitch
				// keeps its last value.
				this.headYaws[i] = this.rotateLimited(this.headYaws[i], this.renderYawOffset, 10.0F);
			}
		}
		
		boolean flag = this.isBelowHalfHealth();
		
		// Head indices 0 to 2 cover all three heads; smoke is jittered by a Gaussian of 0.3, and
		// at or below half health roughly one head in four per update also emits a spell particle.
		for(int i1 = 0; i1 < 3; ++i1) {
			double d7 = this.getHeadX(i1);
			double d8 = this.getHeadY(i1);
			double d9 = this.getHeadZ(i1);
			this.world.spawnParticle(EnumParticleTypes.SMOKE_NORMAL, d7 + this.rand.nextGaussian() * 0.30000001192092896D, d8 + this.rand.nextGaussian() * 0.30000001192092896D, d9 + this.rand.nextGaussian() * 0.30000001192092896D, 0.0D, 0.0D, 0.0D, new int[0]);
			if(flag && this.world.rand.nextInt(4) == 0) {
				this.world.spawnParticle(EnumParticleTypes.SPELL_MOB, d7 + this.rand.nextGaussian() * 0.30000001192092896D, d8 + this.rand.nextGaussian() * 0.30000001192092896D, d9 + this.rand.nextGaussian() * 0.30000001192092896D, 0.699999988079071D, 0.699999988079071D, 0.5D, new int[0]);
			}
		}
		
		// While the timer is positive, three spell particles appear around the body between its
		// base and 3.3 above.
		if(this.getInvulTime() > 0) {
			for(int l = 0; l < 3; ++l) {
				this.world.spawnParticle(EnumParticleTypes.SPELL_MOB, this.posX + this.rand.nextGaussian(), this.posY + this.rand.nextFloat() * 3.3F, this.posZ + this.rand.nextGaussian(), 0.699999988079071D, 0.699999988079071D, 0.8999999761581421D, new int[0]);
			}
		}
		
	}
	
	public static boolean canDestroyBlock(Block2 blockIn) {
		// Returns true for any block other than the eleven listed.
		return blockIn != Blocks.UNDESTROYABLE_1 && blockIn != Blocks.UNDESTROYABLE_2 && blockIn != Blocks.UNDESTROYABLE_3 && blockIn != Blocks.UNDESTROYABLE_4 && blockIn != Blocks.UNDESTROYABLE_5 && blockIn != Blocks.UNDESTROYABLE_6 && blockIn != Blocks.UNDESTROYABLE_7 && blockIn != Blocks.UNDESTROYABLE_8 && blockIn != Blocks.UNDESTROYABLE_9 && blockIn != Blocks.UNDESTROYABLE_10 && blockIn != Blocks.UNDESTROYABLE_11;
	}
	
	public void startSpawnSequence() {
		// Invulnerable for 220 with a third of max health, so the default max of 300 gives 100.
		this.setInvulTime(220);
		this.setHealth(this.getMaxHealth() / 3.0F);
	}
	
	@Override
	public void setInWeb() {
	}
	
	private double getHeadX(int head) {
		if(head <= 0) {
			return this.posX;
		} else {
			// Head 1 sits at the render yaw and head 2 at yaw plus 180, 1.3 from the centre; at
			// yaw 0 head 1 is at x+1.3 and head 2 at x-1.3, both 2.2 above posY.
			float f = (this.renderYawOffset + 180 * (head - 1)) * 0.017453292F;
			float f1 = MathHelper.cos(f);
			return this.posX + (double)f1 * 1.3D;
		}
	}
	
	private double getHeadY(int head) {
		return head <= 0 ? this.posY + 3.0D : this.posY + 2.2D;
	}
	
	private double getHeadZ(int head) {
		if(head <= 0) {
			return this.posZ;
		} else {
			float f = (this.renderYawOffset + 180 * (head - 1)) * 0.017453292F;
			float f1 = MathHelper.sin(f);
			return this.posZ + (double)f1 * 1.3D;
		}
	}
	
	private float rotateLimited(float current, float target, float maxIncrease) {
		// wrapDegrees gives the shortest signed difference, so current 350 and target 10 give +20,
		// clamped to 10; the result of 360 is not re-wrapped.
		float f = MathHelper.wrapDegrees(target - current);
		if(f > maxIncrease) {
			f = maxIncrease;
		}
		
		if(f < -maxIncrease) {
			f = -maxIncrease;
		}
		
		return current + f;
	}
	
	@Override
	public boolean attackFrom(DamageSource2 source, float amount) {
		if(this.isEntityInvulnerable(source)) {
			return false;
		} else if(source != DamageSource2.OUT_OF_WORLD && !(source.getTrueSource() instanceof WitherBoss)) {
			// While the invulnerability timer runs, only wither damage gets past this check.
			if(this.getInvulTime() > 0 && source != DamageSource2.WITHER) {
				return false;
			} else {
				// At or below half health, arrows are turned away.
				if(this.isBelowHalfHealth()) {
					if(source.getImmediateSource() instanceof AbstractArrow) {
						return false;
					}
				}
				
				Entity2 entity = source.getTrueSource();
				// Another non-player living attacker with the same creature type, undead, is
				// filtered out.
				if(entity != null && !(entity instanceof EntityPlayer2) && entity instanceof EntityLivingBase2 && ((EntityLivingBase2) entity).getCreatureAttribute2() == this.getCreatureAttribute2()) {
					return false;
				} else {
					// Only a hit that passes every filter arms the 20-tick cooldown, and only if
					// the cooldown has run out; the call still reports false.
					if(this.hitCooldown <= 0) {
						this.hitCooldown = 20;
					}
					
					return false;
				}
			}
		} else {
			return false;
		}
	}
	
	@Override
	public void despawnEntity() {
		// Keeps the age counter at zero on each call, and canDespawn2 also returns false.
		this.entityAge = 0;
	}
	
	// Always rendered at full brightness.
	@Override
	public int getBrightnessForRender() {
		return 15728880;
	}
	
	@Override
	public void setDirectionLock(float x, float y) {
	}
	
	@Override
	public void onStruckByLightning(PotionEffect effect) {
	}
	
	@Override
	protected void applyEntityAttributes() {
		super.applyEntityAttributes();
		// A max health of 300 also sets the half-health threshold at 150 and the spawn-sequence
		// health at 100.
		this.getAttributeInstance(Attributes.MAX_HEALTH).setBaseValue(300.0D);
		this.getAttributeInstance(Attributes.MOVEMENT_SPEED).setBaseValue(0.6000000238418579D);
		this.getAttributeInstance(Attributes.FOLLOW_RANGE).setBaseValue(40.0D);
		this.getAttributeInstance(Attributes.ATTACK_DAMAGE).setBaseValue(4.0D);
	}
	
	@Override
	public boolean canAttackEntity(Entity2 entity) {
		return false;
	}
	
	@Override
	public boolean canDespawn2() {
		return false;
	}
	
	public float getHeadYaw(int headId) {
		// headId is the array slot, 0 or 1, for side heads 1 and 2; any other value throws
		// ArrayIndexOutOfBoundsException.
		return this.headYaws[headId];
	}
	
	public float getHeadPitch(int headId) {
		return this.headPitches[headId];
	}
	
	public int getInvulTime() {
		return (int) this.dataManager.get2(INVUL_TIMER).intValue();
	}
	
	public void setInvulTime(int time) {
		this.dataManager.set2(INVUL_TIMER, Integer.valueOf(time));
	}
	
	public int getHeadTarget(int head) {
		return (int) this.dataManager.get2(HEAD_TARGETS[head]).intValue();
	}
	
	public void setHeadTarget(int head, int target) {
		this.dataManager.set2(HEAD_TARGETS[head], Integer.valueOf(target));
	}
	
	public boolean isBelowHalfHealth() {
		// The comparison is inclusive, so exactly 150 of 300 counts as below half.
		return this.getHealth() <= this.getMaxHealth() / 2.0F;
	}
	
	@Override
	public MobType getCreatureAttribute2() {
		return MobType.UNDEAD;
	}
}
