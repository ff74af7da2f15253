/*
 * Computes the compass needle angle from the spawn in the world info and the holder's position and
 * yaw. When no world is passed in, the entity's own world is used.
 */
package unnamed;

/**
 * The "angle" model property of the compass: where the world spawn lies, seen from the entity
 * holding it, as a fraction of a full turn (0 and 1 straight ahead). 0 without a holder.
 */
final class AngleGetter implements ItemPropertyFunction {

    final CompassItem item;

    AngleGetter(CompassItem item) {
        this.item = item;
    }

    @Override
    public float apply(ItemStack2 stack, World2 world, EntityLivingBase2 entity) {
        if (entity == null) {
            return 0.0F;
        }
        if (world == null) {
            world = entity.world;
        }
        // Adding 0.5 aims at the centre of the spawn block.
        double spawnX = world.getWorldInfo().getSpawnX() + 0.5D;
        double spawnZ = world.getWorldInfo().getSpawnZ() + 0.5D;
        // Direction to the spawn and the entity's facing, both in turns.
        double toSpawn = Math.atan2(spawnZ - entity.posZ, spawnX - entity.posX) / (Math.PI * 2.0D);
        double facing = MathHelper.positiveModulo(entity.rotationYaw / 360.0D, 1.0D);
        // Example: a yaw of 90 gives facing 0.25, and with toSpawn 0 the result is 0.5 - (0.25 -
        // 0.25 - 0) = 0.5, half a turn away.
        return (float) MathHelper.positiveModulo(0.5D - (facing - 0.25D - toSpawn), 1.0D);
    }
}
