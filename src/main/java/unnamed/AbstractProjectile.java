/*
 * Base for small projectiles that move by their motion vector each tick, find what they would
 * strike along that step, and pass it to the subclass's onHit. tick first traces blocks and cuts
 * the path short at any block hit. It then picks the nearest collidable entity whose enlarged box
 * the path crosses, and an entity hit replaces the block hit. A projectile lodged in the ground
 * skips all movement until its block changes or it has sat there 1200 ticks. The owner is kept as
 * a reference; after loading from NBT only a name is kept, which getOwner resolves later.
 */
package unnamed;

import dev.xdark.feder.RecyclableArrayList;

public abstract class AbstractProjectile extends Entity2 {
	/**
	 * Position of the block the projectile is lodged in, and that block's type. While inGround,
	 * tick compares the block at this position with inTile.
	 */
	private int xTile = -1;
	private int yTile = -1;
	private int zTile = -1;
	private Block2 inTile;
	protected boolean inGround;
	/**
	 * Counts down by one per tick until it reaches zero.
	 */
	public int shake;
	protected EntityLivingBase2 owner;
	private String ownerName;
	private int ticksInGround;
	private int ticksInAir;

	/**
	 * An entity touched in the first ticks after an owned launch. It is ignored as a target for as
	 * long as it keeps being found near the path.
	 */
	public Entity2 hitEntity;

	/**
	 * Reset to 2 on ticks where hit ends true. On other ticks it counts down, and hitEntity is
	 * cleared once it was already 0: from 2 that happens on the third tick in a row without
	 * contact.
	 */
	private int hitCooldown;

	public AbstractProjectile(World2 worldIn) {
		super(worldIn);
		this.setSize(0.25F, 0.25F);
	}

	public AbstractProjectile(World2 world, double x, double y, double z) {
		this(world);
		this.setPosition(x, y, z);
	}

	public AbstractProjectile(World2 world, EntityLivingBase2 owner) {
		// Starts at the owner's eye height minus 0.1.
		this(world, owner.posX, owner.posY + (double) owner.getEyeHeight() - 0.10000000149011612D, owner.posZ);
		this.owner = owner;
	}

	@Override
	protected void entityInit() {
	}

	@Override
	public boolean isInRenderRange(double distance) {
		// The limit scales with box size. For a 0.25 box: 0.25 * 4 = 1, then * 64 = 64, and
		// distance is compared against 64 * 64 = 4096, so it is in squared units.
		double d0 = this.getEntityBoundingBox().getAverageEdgeLength() * 4.0D;

		if (Double.isNaN(d0)) {
			d0 = 4.0D;
		}

		d0 = d0 * 64.0D;
		return distance < d0 * d0;
	}

	@Override
	public void setVelocity(double x, double y, double z) {
		this.motionX.set(x);
		this.motionY.set(y);
		this.motionZ.set(z);

		// Only while no previous rotation exists, the heading is taken from the velocity. Copying
		// it into prev keeps the first tick from easing in from 0.
		if (this.prevRotationPitch == 0.0F && this.prevRotationYaw == 0.0F) {
			float f = MathHelper.sqrt(x * x + z * z);
			this.rotationYaw = (float) (MathHelper.atan2(x, z) * (180D / Math.PI));
			this.rotationPitch = (float) (MathHelper.atan2(y, (double) f) * (180D / Math.PI));
			this.prevRotationYaw = this.rotationYaw;
			this.prevRotationPitch = this.rotationPitch;
		}
	}

	@Override
	public void tick() {
		// Saved before super.tick so the last position is kept for interpolation.
		this.prevPosX = this.posX;
		this.prevPosY = this.posY;
		this.prevPosZ = this.posZ;
		super.tick();

		if (this.shake > 0) {
			--this.shake;
		}

		if (this.inGround) {
			// Still stuck in the same block: count the tick, despawn at 1200, and skip all
			// movement.
			if (this.world.getBlockState(this.xTile, this.yTile, this.zTile).getBlock() == this.inTile) {
				++this.ticksInGround;

				if (this.ticksInGround == 1200) {
					this.setDead();
				}

				return;
			}

			// The block changed, so the projectile falls free with each motion part scaled by a
			// random factor in [0, 0.2).
			this.inGround = false;
			double rnd = this.motionX.get() * (double) (this.rand.nextFloat() * 0.2F);
			this.motionX.set(rnd);
			rnd = this.motionY.get() * (double) (this.rand.nextFloat() * 0.2F);
			this.motionY.set(rnd);
			rnd = this.motionZ.get() * (double) (this.rand.nextFloat() * 0.2F);
			this.motionZ.set(rnd);
			this.ticksInGround = 0;
			this.ticksInAir = 0;
		} else {
			++this.ticksInAir;
		}

		Vec3 vec3d = new Vec3(this.posX, this.posY, this.posZ);
		Vec3 vec3d1 = new Vec3(this.posX + this.motionX.get(), this.posY + this.motionY.get(),
				this.posZ + this.motionZ.get());
		// Traces from the current position to where this tick's motion would take it.
		HitResult RayTraceResult = this.world.rayTraceBlocks(vec3d, vec3d1);
		vec3d = new Vec3(this.posX, this.posY, this.posZ);
		vec3d1 = new Vec3(this.posX + this.motionX.get(), this.posY + this.motionY.get(),
				this.posZ + this.motionZ.get());

		// Ends the path at the block hit, so entities behind the block are not checked.
		if (RayTraceResult != null) {
			vec3d1 = new Vec3(RayTraceResult.hitVec.x, RayTraceResult.hitVec.y, RayTraceResult.hitVec.z);
		}

		Entity2 entity = null;
		// Candidates lie in the box swept along the motion, grown by 1 on every side.
		RecyclableArrayList<Entity2> list = this.world.getEntitiesWithinAABBExcludingEntity(this,
				this.getEntityBoundingBox().expand(this.motionX.get(), this.motionY.get(), this.motionZ.get())
						.grow(1.0D));
		double d0 = 0.0D;
		var hit = false;

		for (var j = 0; j < list.size(); ++j) {
			Entity2 entity1 = list.get(j);

			if (entity1.canBeCollidedWith()) {
				if (entity1 == this.hitEntity) {
					hit = true;
				} else if (this.owner != null && this.ticksExisted < 2 && this.hitEntity == null) {
					// an entity touched right after launch is remembered and skipped while it is still touched
					this.hitEntity = entity1;
					hit = true;
				} else {
					hit = false;
					// Boxes are grown by 0.3 so near misses still count. The nearest intercept by
					// squared distance wins, and d0 == 0 means nothing has been found yet.
					AxisAlignedBB2 axisalignedbb = entity1.getEntityBoundingBox().grow(0.30000001192092896D);
					HitResult movingobjectposition1 = axisalignedbb.calculateIntercept(vec3d, vec3d1);

					if (movingobjectposition1 != null) {
						double d1 = vec3d.squareDistanceTo(movingobjectposition1.hitVec);

						if (d1 < d0 || d0 == 0.0D) {
							entity = entity1;
							d0 = d1;
						}
					}
				}
			}
		}

		list.recycle();

		if (this.hitEntity != null) {
			if (hit) {
				this.hitCooldown = 2;
			} else if (hitCooldown-- <= 0) {
				this.hitEntity = null;
			}
		}

		// An entity hit takes priority over a block hit.
		if (entity != null) {
			RayTraceResult = new HitResult(entity);
		}

		if (RayTraceResult != null) {
			// A block hit on a portal block sets the portal instead of calling onHit.
			if (RayTraceResult.type == HitResultType.BLOCK
					&& this.world.getBlockState(RayTraceResult.getBlockPos()).getBlock() == Blocks.PORTAL) {
				this.setPortal(RayTraceResult.getBlockPos());
			} else {
				this.onHit(RayTraceResult);
			}
		}

		// The position still advances by the full motion after onHit has run.
		this.posX += this.motionX.get();
		this.posY += this.motionY.get();
		this.posZ += this.motionZ.get();
		float f4 = MathHelper.sqrt(this.motionX.get() * this.motionX.get() + this.motionZ.get() * this.motionZ.get());
		this.rotationYaw = (float) (MathHelper.atan2(this.motionX.get(), this.motionZ.get()) * (180D / Math.PI));

		this.rotationPitch = (float) (MathHelper.atan2(this.motionY.get(), (double) f4) * (180D / Math.PI));

		// Shifts the previous angles by 360 so the change falls in [-180, 180), then the heading
		// eases 20% toward the new value. With prev 170 and new -170: prev becomes -190, and the
		// pitch ends at -190 + 20 * 0.2 = -186.
		while (this.rotationPitch - this.prevRotationPitch < -180.0F) {
			this.prevRotationPitch -= 360.0F;
		}

		while (this.rotationPitch - this.prevRotationPitch >= 180.0F) {
			this.prevRotationPitch += 360.0F;
		}

		while (this.rotationYaw - this.prevRotationYaw < -180.0F) {
			this.prevRotationYaw -= 360.0F;
		}

		while (this.rotationYaw - this.prevRotationYaw >= 180.0F) {
			this.prevRotationYaw += 360.0F;
		}

		this.rotationPitch = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * 0.2F;
		this.rotationYaw = this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw) * 0.2F;
		// Drag is 0.99 per tick in air and 0.8 in water. Gravity is then taken off motionY, so a
		// resting motionY of 0 becomes -0.03 with the default.
		var f2 = 0.99F;
		float f3 = this.getGravity();

		if (this.isInWater()) {
			for (int i = 0; i < 4; ++i) {
				float f1 = 0.25F;
				// Bubbles spawn a quarter of the motion behind the projectile.
				this.world.spawnParticle(EnumParticleTypes.WATER_BUBBLE, this.posX - this.motionX.get() * (double) f1,
						this.posY - this.motionY.get() * (double) f1, this.posZ - this.motionZ.get() * (double) f1,
						this.motionX.get(), this.motionY.get(), this.motionZ.get(), new int[0]);
			}

			f2 = 0.8F;
		}

		this.motionX.set(this.motionX.get() * (double) f2);
		this.motionY.set(this.motionY.get() * (double) f2);
		this.motionZ.set(this.motionZ.get() * (double) f2);

		if (!this.hasNoGravity()) {
			this.motionY.set(this.motionY.get() - (double) f3);
		}

		// posX, posY and posZ were changed directly, so the final values are applied once through
		// setPosition.
		this.setPosition(this.posX, this.posY, this.posZ);
	}

	/**
	 * Default downward pull per tick; subclasses may override it.
	 */
	protected float getGravity() {
		return 0.03F;
	}

	protected abstract void onHit(HitResult raytraceResultIn);

	@Override
	public void readEntityFromNBT(NBTTagCompound compound) {
		this.xTile = compound.getInteger("xTile");
		this.yTile = compound.getInteger("yTile");
		this.zTile = compound.getInteger("zTile");

		// Tag type 8 is an NBT string, looked up by block name. Otherwise a byte id is read,
		// masked to 0–255.
		if (compound.hasKey("inTile", 8)) {
			this.inTile = BaseBlock.getBlockFromName(compound.getString("inTile"));
		} else {
			this.inTile = BaseBlock.getBlockById(compound.getByte("inTile") & 255);
		}

		this.shake = compound.getByte("shake") & 255;
		this.inGround = compound.getBoolean("inGround");
		// A missing or empty name leaves the owner unset; otherwise getOwner tries to look up a
		// player by that name.
		this.owner = null;
		this.ownerName = compound.getString("ownerName");

		if (this.ownerName != null && this.ownerName.isEmpty()) {
			this.ownerName = null;
		}

		this.owner = this.getOwner();
	}

	public EntityLivingBase2 getOwner() {
		// Looked up by player name only while no owner is set. It stays null if no player has that
		// name and is retried on later calls.
		if (this.owner == null && this.ownerName != null && !this.ownerName.isEmpty()) {
			owner = this.world.getPlayerEntityByName(this.ownerName);
		}

		return this.owner;
	}
}
