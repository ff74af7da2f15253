/*
 * Static helpers for projectile entities. rayTraceProjectile traces one tick of motion against
 * blocks and, when throughBlocks is set, against nearby entities, returning the nearest hit.
 * alignRotation turns an entity to face its motion, blended by partialTick.
 */
package unnamed;

import dev.xdark.feder.RecyclableArrayList;

public final class ProjectileUtil {
	public static HitResult rayTraceProjectile(Entity2 entity, boolean throughBlocks, boolean passNonCollidable,
			Entity2 thrower) {
		double x = entity.posX, y = entity.posY, z = entity.posZ;
		double dx = entity.motionX.get(), dy = entity.motionY.get(), dz = entity.motionZ.get();
		World2 world = entity.world;
		var vec3d = new Vec3(x, y, z);
		var vec3d1 = new Vec3(x + dx, y + dy, z + dz);
		// The trace covers exactly one tick of motion.
		var rayTrace = world.rayTraceBlocks(vec3d, vec3d1, false, true, false);

		// When false, only the block result is returned and entities are never checked.
		if (throughBlocks) {
			if (rayTrace != null) {
				vec3d1 = new Vec3(rayTrace.hitVec.x, rayTrace.hitVec.y, rayTrace.hitVec.z);
			}

			Entity2 entity1 = null;
			RecyclableArrayList<Entity2> list = world.getEntitiesWithinAABBExcludingEntity(entity,
					entity.getEntityBoundingBox().expand(dx, dy, dz).grow(1.0D));
			double min = 0.0D;

			for (int i = 0, size = list.size(); i < size; ++i) {
				Entity2 entity2 = list.get(i);

				// Entities related to the thrower are skipped unless passNonCollidable is set, and
				// noClip entities are always skipped.
				if (entity2.canBeCollidedWith() && (passNonCollidable || !entity2.isRelatedTo(thrower))
						&& !entity2.noClip.get()) {
					// As in the tick loop: boxes are grown by 0.3, the nearest squared distance
					// wins, and min == 0 means no hit yet.
					var axisalignedbb = entity2.getEntityBoundingBox().grow(0.30000001192092896D);
					var rayTrace2 = axisalignedbb.calculateIntercept(vec3d, vec3d1);

					if (rayTrace2 != null) {
						var dist = vec3d.squareDistanceTo(rayTrace2.hitVec);

						if (dist < min || min == 0.0D) {
							entity1 = entity2;
							min = dist;
						}
					}
				}
			}
			list.recycle();

			// An entity hit replaces the block result.
			if (entity1 != null) {
				rayTrace = new HitResult(entity1);
			}
		}
		return rayTrace;
	}

	public static final void alignRotation(Entity2 entity, float partialTick) {
		var dx = entity.motionX.get();
		var dy = entity.motionY.get();
		var dz = entity.motionZ.get();
		var f = MathHelper.sqrt(dx * dx + dz * dz);
		// Yaw is measured from the x axis plus 90. Pitch is atan2(horizontal, vertical) minus 90,
		// so straight up (dy = 1) gives -90 and level flight gives 0.
		entity.rotationYaw = (float) (MathHelper.atan2(dz, dx) * (180D / Math.PI)) + 90.0F;
		entity.rotationPitch = (float) (MathHelper.atan2(f, dy) * (180D / Math.PI)) - 90.0F;

		// Shifts the previous angles so each change lies in [-180, 180). partialTick then blends:
		// 0 keeps the old angle, 1 takes the new one.
		while (entity.rotationPitch - entity.prevRotationPitch < -180.0F) {
			entity.prevRotationPitch -= 360.0F;
		}

		while (entity.rotationPitch - entity.prevRotationPitch >= 180.0F) {
			entity.prevRotationPitch += 360.0F;
		}

		while (entity.rotationYaw - entity.prevRotationYaw < -180.0F) {
			entity.prevRotationYaw -= 360.0F;
		}

		while (entity.rotationYaw - entity.prevRotationYaw >= 180.0F) {
			entity.prevRotationYaw += 360.0F;
		}

		entity.rotationPitch = entity.prevRotationPitch + (entity.rotationPitch - entity.prevRotationPitch) * partialTick;
		entity.rotationYaw = entity.prevRotationYaw + (entity.rotationYaw - entity.prevRotationYaw) * partialTick;
	}
}
