/*
 * Gives tameable animals a synced flag byte (bit 4 tamed, bit 1 sitting) and an optional owner
 * UUID, both registered in entityInit. Loading reads the owner from OwnerUUID, falls back to
 * Owner, and marks the animal tamed only when that string converts. Once the animal is tamed, the
 * owner is looked up by UUID for team checks, so a loaded owner's team stands in for the animal's
 * own. Status ids 7 and 6 spawn heart or smoke particles.
 */
package unnamed;

import dev.xdark.feder.UUIDConversionUtil;

import java.util.Optional;
import java.util.UUID;

public abstract class TameableEntity extends BreedableAnimal implements UuidEntityRef {

	protected static final EntityDataParameter<Byte> TAMEABLE_FLAGS = DataManager.assignId(TameableEntity.class,
			EntityDataSerializers.BYTE);
	protected static final EntityDataParameter<Optional<UUID>> OWNER_UUID = DataManager.assignId(TameableEntity.class,
			EntityDataSerializers.OPTIONAL_UUID);

	public TameableEntity(World2 world) {
		super(world);
	}

	@Override
	protected void entityInit() {
		super.entityInit();
		dataManager.register2(TAMEABLE_FLAGS, Byte.valueOf((byte) 0));
		dataManager.register2(OWNER_UUID, Optional.empty());
	}

	@Override
	public void readEntityFromNBT(NBTTagCompound compound) {
		super.readEntityFromNBT(compound);
		String ownerString;
		if (compound.hasKey("OwnerUUID", 8)) {
			ownerString = compound.getString("OwnerUUID");
		} else {
			ownerString = compound.getString("Owner");
		}

		// An empty string leaves the owner and the tamed flag as they were. A string that fails
		// conversion clears the tamed flag but leaves the owner unchanged, because the failure
		// happens before setOwnerId runs.
		if (!ownerString.isEmpty()) {
			try {
				this.setOwnerId(UUIDConversionUtil.fromString(ownerString));
				this.setTamed(true);
			} catch (Throwable e) {
				this.setTamed(false);
			}
		}

		this.setSitting(compound.getBoolean("Sitting"));
	}

	@Override
	public boolean canBeLeashedTo(EntityPlayer2 player) {
		return !getLeashed();
	}

	public void spawnTamingParticles(boolean success) {
		EnumParticleTypes particle = EnumParticleTypes.HEART;
		if (!success) {
			particle = EnumParticleTypes.SMOKE_NORMAL;
		}

		// Seven particles are placed at random points within one width of the centre horizontally,
		// and from 0.5 to 0.5 + height above posY. Each gets a small Gaussian speed scaled by
		// 0.02.
		for (int i = 0; i < 7; ++i) {
			double xSpeed = this.random.nextGaussian() * 0.02D;
			double ySpeed = this.random.nextGaussian() * 0.02D;
			double zSpeed = this.random.nextGaussian() * 0.02D;
			this.world.spawnParticle(particle,
					this.posX + (double) (this.random.nextFloat() * this.width.get() * 2.0F) - (double) this.width.get(),
					this.posY + 0.5D + (double) (this.random.nextFloat() * this.height.get()),
					this.posZ + (double) (this.random.nextFloat() * this.width.get() * 2.0F) - (double) this.width.get(),
					xSpeed, ySpeed, zSpeed, new int[0]);
		}

	}

	@Override
	public void handleStatusUpdate(byte id) {
		if (id == 7) {
			spawnTamingParticles(true);
		} else if (id == 6) {
			spawnTamingParticles(false);
		} else {
			super.handleStatusUpdate(id);
		}

	}

	public boolean isTamed() {
		return (dataManager.get2(TAMEABLE_FLAGS).byteValue() & 4) != 0;
	}

	public void setTamed(boolean tamed) {
		byte flags = dataManager.get2(TAMEABLE_FLAGS).byteValue();
		if (tamed) {
			dataManager.set2(TAMEABLE_FLAGS, Byte.valueOf((byte) (flags | 4)));
		} else {
			// -5 is ~4, so only the tamed bit clears: flags 5 (tamed and sitting) become 1.
			dataManager.set2(TAMEABLE_FLAGS, Byte.valueOf((byte) (flags & -5)));
		}

	}

	public boolean isSitting() {
		return (dataManager.get2(TAMEABLE_FLAGS).byteValue() & 1) != 0;
	}

	public void setSitting(boolean sitting) {
		byte flags = dataManager.get2(TAMEABLE_FLAGS).byteValue();
		if (sitting) {
			dataManager.set2(TAMEABLE_FLAGS, Byte.valueOf((byte) (flags | 1)));
		} else {
			// -2 is ~1, so only the sitting bit clears and the tamed bit is kept.
			dataManager.set2(TAMEABLE_FLAGS, Byte.valueOf((byte) (flags & -2)));
		}

	}

	@Override
	public UUID getOwnerId() {
		return dataManager.get2(OWNER_UUID).orElse(null);
	}

	public void setOwnerId(UUID ownerId) {
		dataManager.set2(OWNER_UUID, Optional.ofNullable(ownerId));
	}

	public void setTamedBy(EntityPlayer2 player) {
		setTamed(true);
		setOwnerId(player.getUniqueID());
	}

	public EntityLivingBase2 getOwner() {
		try {
			UUID ownerId = getOwnerId();
			// Returns null when no owner is set or when the lookup throws
			// IllegalArgumentException.
			return ownerId == null ? null : world.getEntityByUuid(ownerId);
		} catch (IllegalArgumentException e) {
			return null;
		}

	}

	public boolean isOwner(EntityLivingBase2 entity) {
		// This is an identity comparison, so with no resolvable owner a null argument matches.
		return entity == getOwner();
	}

	@Override
	public Team getTeam() {
		if (isTamed()) {
			EntityLivingBase2 owner = getOwner();
			if (owner != null) {
				return owner.getTeam();
			}
		}

		return super.getTeam();
	}

	@Override
	public boolean isOnSameTeam(Entity2 entity) {
		// The owner itself counts as a teammate, and other entities are judged by the owner's own
		// check. Untamed animals, or tamed ones whose owner is not found, fall back to super.
		if (isTamed()) {
			EntityLivingBase2 owner = getOwner();
			if (entity == owner) {
				return true;
			}

			if (owner != null) {
				return owner.isOnSameTeam(entity);
			}
		}

		return super.isOnSameTeam(entity);
	}

	@Override
	public Entity2 getOwnerEntity() {
		return getOwner();
	}

}
