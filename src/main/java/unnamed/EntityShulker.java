/*
 * Shell mob pinned to one block position, with its attached face, position, peek amount and colour
 * kept in synced data. Each tick eases a local peek progress toward the synced peek, snaps the
 * entity to the block centre and stretches its bounding box away from the attached face; while
 * opening it pushes overlapping entities by the amount it grew. Changing the attach position,
 * whether through setPosition or a random teleport, snaps the entity at once and resets peek to
 * closed. currentAttachPos trails the synced position for six ticks after a move, counted down by
 * teleportTime.
 */
package unnamed;

import dev.xdark.feder.RecyclableArrayList;
import dev.xdark.feder.UUIDConversionUtil;

import java.util.Optional;
import java.util.UUID;

public final class EntityShulker extends AbstractGolem implements SpawnableMob {
	private static final UUID COVERED_ARMOR_BONUS_ID;
	/**
	 * Modifier built from a fixed id with amount 20.0 and operation 0.
	 */
	private static final AttributeModifierImpl COVERED_ARMOR_BONUS;
	protected static final EntityDataParameter<Direction> ATTACH_FACE;
	protected static final EntityDataParameter<Optional<BlockVector>> ATTACH_POS;
	protected static final EntityDataParameter<Byte> PEEK;
	protected static final EntityDataParameter<Byte> COLOR;
	public static final EnumDyeColor DEFAULT_COLOR;
	/**
	 * Peek progress from the previous tick, so getPeekProgress can interpolate between ticks.
	 */
	private float prevPeekProgress;
	/**
	 * Local 0..1 peek amount that moves toward getPeek()/100 by at most 0.05 per tick.
	 */
	private float peekProgress;
	/**
	 * Attach position that lags the synced ATTACH_POS; it is null until the first position
	 * arrives.
	 */
	private BlockPos2 currentAttachPos;
	/**
	 * Set to 6 when the attach position changes after the first one; while it is positive,
	 * onUpdate keeps currentAttachPos at the old block.
	 */
	private int teleportTime;

	public EntityShulker(final World2 worldIn) {
		super(worldIn);
		this.setSize(1.0f, 1.0f);
		// Body yaw starts at 180 and is reset to 180 by updateLeashState.
		this.prevRenderYawOffset = 180.0f;
		this.renderYawOffset = 180.0f;
		this.fireImmune = true;
		this.currentAttachPos = null;
		this.experienceValue = 5;
	}

	@Override
	protected boolean canDespawn3() {
		return false;
	}

	@Override
	public SoundCategory getSoundCategory() {
		return SoundCategory.HOSTILE;
	}

	@Override
	protected SoundEvent2 getLivingSound() {
		return Sounds.SHULKER_AMBIENT;
	}

	@Override
	public void playLivingSound() {
		if (!this.isClosed()) {
			super.playLivingSound();
		}
	}

	@Override
	protected SoundEvent2 getDeathSound() {
		return Sounds.SHULKER_DEATH;
	}

	@Override
	protected SoundEvent2 getHurtSound(final DamageSource2 source) {
		return this.isClosed() ? Sounds.SHULKER_HURT_CLOSED : Sounds.SHULKER_HURT;
	}

	@Override
	protected void entityInit() {
		super.entityInit();
		// Defaults to attached on the DOWN face, no attach position, closed (peek 0) and the
		// purple default colour.
		this.dataManager.register2(EntityShulker.ATTACH_FACE, Direction.DOWN);
		this.dataManager.register2(EntityShulker.ATTACH_POS, Optional.empty());
		this.dataManager.register2(EntityShulker.PEEK, (byte) 0);
		this.dataManager.register2(EntityShulker.COLOR, (byte) EntityShulker.DEFAULT_COLOR.getMetadata());
	}

	@Override
	protected void registerAttributes() {
		super.registerAttributes();
		this.getEntityAttribute(Attributes.MAX_HEALTH).setBaseValue(30.0);
	}

	@Override
	protected BodyRotationHelper createNavigator() {
		return new ShulkerBodyControl(this);
	}

	@Override
	public void readEntityFromNBT(final NBTTagCompound compound) {
		super.readEntityFromNBT(compound);
		// The face is stored as a byte index. The position is restored only when "APX" is present;
		// otherwise any attach position is cleared.
		dataManager.set2(ATTACH_FACE, Direction.byIndex(compound.getByte("AttachFace")));
		dataManager.set2(PEEK, compound.getByte("Peek"));
		dataManager.set2(COLOR, compound.getByte("Color"));
		if (compound.hasKey("APX")) {
			final int x = compound.getInteger("APX");
			final int bp = compound.getInteger("APY");
			final int z = compound.getInteger("APZ");
			dataManager.set2(EntityShulker.ATTACH_POS, Optional.of(new BlockVector(x, bp, z)));
		} else {
			dataManager.set2(EntityShulker.ATTACH_POS, Optional.empty());
		}
	}

	@Override
	public void onUpdate() {
		super.onUpdate();
		// This local copy drives the pinning below; riding clears it, so a riding shell follows
		// its mount instead of its block.
		BlockPos2 attachPos = dataManager.get2(EntityShulker.ATTACH_POS).orElse(null);
		if (this.isRiding()) {
			attachPos = null;
			final float f = this.getRidingEntity().rotationYaw;
			this.rotationYaw = f;
			this.renderYawOffset = f;
			this.prevRenderYawOffset = f;
			this.teleportTime = 0;
		}
		// Target progress is the peek byte as a fraction; for example, peek 30 gives 0.3, reached
		// from 0 in six steps of 0.05. The clamps stop the step from overshooting the target in
		// either direction.
		final float n = this.getPeek() * 0.01f;
		this.prevPeekProgress = this.peekProgress;
		if (this.peekProgress > n) {
			this.peekProgress = MathHelper.clamp(this.peekProgress - 0.05f, n, 1.0f);
		} else if (this.peekProgress < n) {
			this.peekProgress = MathHelper.clamp(this.peekProgress + 0.05f, 0.0f, n);
		}
		if (attachPos != null) {
			// currentAttachPos takes the new block only once teleportTime has counted down to 0;
			// with teleportTime 6 it takes it on the seventh tick.
			if (this.teleportTime <= 0 || this.currentAttachPos == null) {
				this.currentAttachPos = attachPos;
			} else {
				--this.teleportTime;
			}
			this.posX = attachPos.x + 0.5;
			this.posY = attachPos.y;
			this.posZ = attachPos.z + 0.5;
			// Previous and last-tick positions are set equal to the current one, so the pinned
			// entity is not interpolated from where it was before.
			this.prevPosX = this.posX;
			this.prevPosY = this.posY;
			this.prevPosZ = this.posZ;
			this.lastTickPosX = this.posX;
			this.lastTickPosY = this.posY;
			this.lastTickPosZ = this.posZ;
			// v1 works out to 0.5 - 0.5*cos(pi*progress): 0 when closed, 0.5 at half peek and 1
			// when fully open. v3 is how much the extension changed since last tick.
			double v1 = 0.5 - MathHelper.sin((0.5f + this.peekProgress) * 3.1415927f) * 0.5;
			final double v2 = 0.5 - MathHelper.sin((0.5f + this.prevPeekProgress) * 3.1415927f) * 0.5;
			double v3 = v1 - v2;
			double v4 = 0.0;
			double v5 = 0.0;
			double v6 = 0.0;
			final Direction enumfacing = this.getAttachFace();
			// The box is one block around the centre, extended by v1 on the side away from the
			// attached face, and the push vector points the same way along that axis; for example,
			// on DOWN the top rises and entities are pushed up.
			switch (enumfacing) {
			case DOWN: {
				this.setEntityBoundingBox(new AxisAlignedBB2(this.posX - 0.5, this.posY, this.posZ - 0.5, this.posX + 0.5, this.posY + 1.0 + v1, this.posZ + 0.5));
				v5 = v3;
				break;
			}
			case UP: {
				this.setEntityBoundingBox(new AxisAlignedBB2(this.posX - 0.5, this.posY - v1, this.posZ - 0.5, this.posX + 0.5, this.posY + 1.0, this.posZ + 0.5));
				v5 = -v3;
				break;
			}
			case NORTH: {
				this.setEntityBoundingBox(new AxisAlignedBB2(this.posX - 0.5, this.posY, this.posZ - 0.5, this.posX + 0.5, this.posY + 1.0, this.posZ + 0.5 + v1));
				v6 = v3;
				break;
			}
			case SOUTH: {
				this.setEntityBoundingBox(new AxisAlignedBB2(this.posX - 0.5, this.posY, this.posZ - 0.5 - v1, this.posX + 0.5, this.posY + 1.0, this.posZ + 0.5));
				v6 = -v3;
				break;
			}
			case WEST: {
				this.setEntityBoundingBox(new AxisAlignedBB2(this.posX - 0.5, this.posY, this.posZ - 0.5, this.posX + 0.5 + v1, this.posY + 1.0, this.posZ + 0.5));
				v4 = v3;
				break;
			}
			case EAST: {
				this.setEntityBoundingBox(new AxisAlignedBB2(this.posX - 0.5 - v1, this.posY, this.posZ - 0.5, this.posX + 0.5, this.posY + 1.0, this.posZ + 0.5));
				v4 = -v3;
				break;
			}
			}
			// Pushing happens only while the shell is opening (v3 > 0); closing never pulls
			// entities in. Other shulkers and entities with noClip set are skipped.
			if (v3 > 0.0) {
				final RecyclableArrayList entities = this.world.getEntitiesWithinAABBExcludingEntity(this, this.getEntityBoundingBox());
				if (!entities.isEmpty()) {
					for (int i = 0, listSize = entities.size(); i < listSize; ++i) {
						final Entity2 entity = (Entity2) entities.get(i);
						if (!(entity instanceof EntityShulker) && !entity.noClip.get()) {
							entity.moveEntity(PistonPushReaction.SHULKER, v4, v5, v6);
						}
					}
				}
				// The pooled list is returned whether or not it was empty, so it must not be used
				// after this call.
				entities.recycle();
			}
		}
	}

	@Override
	public void moveEntity(final PistonPushReaction type, final double x, final double y, final double z) {
		// A shulker-box push does not move the shell; it tries to teleport instead.
		if (type == PistonPushReaction.SHULKER_BOX) {
			this.tryTeleportToCover();
		} else {
			super.moveEntity(type, x, y, z);
		}
	}

	@Override
	public void setPosition(final double x, final double y, final double z) {
		super.setPosition(x, y, z);
		// The guard skips calls made before the data manager exists and calls made while
		// ticksExisted is still 0. Afterwards, any real change of position becomes the new attach
		// position and closes the shell.
		if (this.dataManager != null && this.ticksExisted != 0) {
			final Optional<BlockVector> optional = this.dataManager.get2(EntityShulker.ATTACH_POS);
			final Optional<BlockVector> optional2 = Optional.of(new BlockVector(x, y, z));
			if (!optional2.equals(optional)) {
				this.dataManager.set2(EntityShulker.ATTACH_POS, optional2);
				this.dataManager.set2(EntityShulker.PEEK, (byte) 0);
			}
		}
	}

	/**
	 * Returns true without moving when AI is disabled or the entity is dead. Otherwise it makes up
	 * to five random tries and returns false if none fits.
	 */
	protected boolean tryTeleportToCover() {
		if (!this.isAIDisabled() && this.isEntityAlive()) {
			final int n = MathHelper.floor(this.posX);
			final int mathHelper = MathHelper.floor(this.posY);
			final int n2 = MathHelper.floor(this.posZ);
			for (int i = 0; i < 5; ++i) {
				// nextInt(17) gives 0..16, so each axis moves by -8..8; for example, x 10.7 floors
				// to 10 and a roll of 3 gives 15.
				final int n4 = n + 8 - this.rand.nextInt(17);
				final int n5 = mathHelper + 8 - this.rand.nextInt(17);
				final int n6 = n2 + 8 - this.rand.nextInt(17);
				// A candidate must be above y 0 and be an air block with an unobstructed one-block
				// box. The world-border check is made on this entity's current position, not on
				// the candidate.
				if (n5 > 0 && this.world.isAirBlock(n4, n5, n6) && this.world.isInsideWorldBorder(this)) {
					if (this.world.isBoxUnobstructed(new AxisAlignedBB2(n4, n5, n6), this)) {
						boolean b = false;
						// The first direction, in Direction.values() order, whose neighbouring
						// block is a normal cube becomes the attached face; with no such neighbour
						// the candidate is dropped.
						for (final Direction enumfacing : Direction.values()) {
							if (this.world.isBlockNormalCube(n4 + enumfacing.getXOffset(), n5 + enumfacing.getYOffset(), n6 + enumfacing.getZOffset(), false)) {
								this.dataManager.set2(EntityShulker.ATTACH_FACE, enumfacing);
								b = true;
								break;
							}
						}
						if (b) {
							// The new position is written with peek reset to closed, and the owner
							// is cleared.
							this.dataManager.set2(EntityShulker.ATTACH_POS, Optional.of(new BlockVector(n4, n5, n6)));
							this.dataManager.set2(EntityShulker.PEEK, (byte) 0);
							this.setOwner((EntityLivingBase2) null);
							return true;
						}
					}
				}
			}
			return false;
		}
		return true;
	}

	@Override
	public void updateLeashState() {
		super.updateLeashState();
		// All motion is zeroed and every yaw value is forced back to 180.
		this.motionX.set(0.0);
		this.motionY.set(0.0);
		this.motionZ.set(0.0);
		this.prevRenderYawOffset = 180.0f;
		this.renderYawOffset = 180.0f;
		this.rotationYaw = 180.0f;
	}

	@Override
	public void notifyDataManagerChange(final EntityDataParameter<?> key) {
		// On a new attach position while not riding, the shell snaps there immediately. The first
		// position is adopted directly, and later ones start the six-tick delay before
		// currentAttachPos follows.
		if (EntityShulker.ATTACH_POS.equals(key) && !this.isRiding()) {
			final BlockPos2 blockpos = this.getAttachPos();
			if (blockpos != null) {
				if (this.currentAttachPos == null) {
					this.currentAttachPos = blockpos;
				} else {
					this.teleportTime = 6;
				}
				this.posX = blockpos.x + 0.5;
				this.posY = blockpos.y;
				this.posZ = blockpos.z + 0.5;
				this.prevPosX = this.posX;
				this.prevPosY = this.posY;
				this.prevPosZ = this.posZ;
				this.lastTickPosX = this.posX;
				this.lastTickPosY = this.posY;
				this.lastTickPosZ = this.posZ;
			}
		}
		super.notifyDataManagerChange(key);
	}

	@Override
	public void setPositionAndRotationDirect(final double x, final double y, final double z, final float yaw, final float pitch, final int posRotationIncrements, final boolean teleport) {
		// Incoming position and rotation updates are ignored and the increment count is zeroed, so
		// only the attach position places the entity.
		this.newPosRotationIncrements = 0;
	}

	@Override
	public boolean attackEntityFrom(final DamageSource2 source, final float amount) {
		// A closed shell ignores damage whose immediate source is an arrow.
		if (this.isClosed() && source.getImmediateSource() instanceof AbstractArrow) {
			return false;
		}
		if (super.attackEntityFrom(source, amount)) {
			// After taking damage below half health, for example under 15 of the default 30, there
			// is a one-in-four chance to teleport.
			if (this.getHealth() < this.getMaxHealth() * 0.5 && this.rand.nextInt(4) == 0) {
				this.tryTeleportToCover();
			}
			return true;
		}
		return false;
	}

	private boolean isClosed() {
		return this.getPeek() == 0;
	}

	@Override
	public AxisAlignedBB2 getCollisionBox() {
		// A living shell blocks movement with its full stretched box; a dead one has no collision
		// box.
		return this.isEntityAlive() ? this.getEntityBoundingBox() : null;
	}

	public Direction getAttachFace() {
		return this.dataManager.get2(EntityShulker.ATTACH_FACE);
	}

	public BlockPos2 getAttachPos() {
		return this.dataManager.get2(EntityShulker.ATTACH_POS).orElse(null);
	}

	public void setAttachPos(final BlockVector pos) {
		// Passing null clears the attach position.
		this.dataManager.set2(EntityShulker.ATTACH_POS, Optional.ofNullable(pos));
	}

	public int getPeek() {
		return this.dataManager.get2(EntityShulker.PEEK);
	}

	public void setPeek(final int peek) {
		this.dataManager.set2(EntityShulker.PEEK, (byte) peek);
	}

	public float getPeekProgress(final float partialTicks) {
		// Linear interpolation between ticks; for example, prev 0.2, current 0.25 and partialTicks
		// 0.5 give 0.225.
		return this.prevPeekProgress + (this.peekProgress - this.prevPeekProgress) * partialTicks;
	}

	public int getTeleportTime() {
		return this.teleportTime;
	}

	public BlockPos2 getCurrentAttachPos() {
		return this.currentAttachPos;
	}

	@Override
	public float getEyeHeight() {
		return 0.5f;
	}

	@Override
	public int getVerticalFaceSpeed() {
		return 180;
	}

	@Override
	public int getHorizontalFaceSpeed() {
		return 180;
	}

	@Override
	public void applyEntityCollision(final Entity2 entityIn) {
	}

	@Override
	public float getCollisionBorderSize() {
		return 0.0f;
	}

	public boolean isAttached() {
		// True only when both the lagging local position and the synced position are set, so it is
		// false while riding and before the first position.
		return this.currentAttachPos != null && this.getAttachPos() != null;
	}

	public EnumDyeColor getColor() {
		// The colour byte is mapped through dye metadata.
		return EnumDyeColor.byMetadata(this.dataManager.get2(EntityShulker.COLOR));
	}

	static {
		COVERED_ARMOR_BONUS_ID = UUIDConversionUtil.fromString("7E0292F2-9434-48D5-A29F-9583AF7DF27F");
		COVERED_ARMOR_BONUS = new AttributeModifierImpl(EntityShulker.COVERED_ARMOR_BONUS_ID, "Covered armor bonus", 20.0, 0);
		ATTACH_FACE = DataManager.assignId(EntityShulker.class, EntityDataSerializers.POSE);
		ATTACH_POS = DataManager.assignId(EntityShulker.class, EntityDataSerializers.OPTIONAL_BLOCK_POS);
		PEEK = DataManager.assignId(EntityShulker.class, EntityDataSerializers.BYTE);
		COLOR = DataManager.assignId(EntityShulker.class, EntityDataSerializers.BYTE);
		DEFAULT_COLOR = EnumDyeColor.PURPLE;
	}
}
