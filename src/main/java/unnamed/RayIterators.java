package unnamed;

import java.util.Arrays;
import java.util.Iterator;

public final class RayIterators {

    /**
     * Creates the render chunk iterator.<br>
     * When the center distance lies inside the chunk range, the chunks are visited along the
     * celestial direction around the entity's chunk; otherwise in the order of the chunk source's array.
     * @param chunkRange Current chunk render range.
     */
    public static Iterator<RenderChunk> createRayIterator(final ClientWorld world, final double partialTicks,
                                                          final Entity2 entity,
                                                          final int chunkRange, final ChunkSource chunks) {
        final float centerDistance = ShaderState.getCenterDistance();
        // Ray order is used only when the center distance in blocks is positive and below 16 *
        // (chunkRange - 1). Example: chunkRange 12 allows distances under 176.
        if (centerDistance > 0f && centerDistance < 16 * (chunkRange - 1)) {
            // Example: distance 40 gives ceil(2.5) + 1 = 4 chunks.
            final int alwaysSafeDistance = MathHelper.ceil(centerDistance / 16) + 1; // chunks
            final float celestialAngle = world.getCelestialAngle((float) partialTicks);
            final float rotationX = ShaderState.celestialRotation * MathHelper.DEG_TO_RAD;
            // Angles between pi/4 and 3pi/4 are turned by pi, which reverses the direction.
            final float adjustedAngle = (celestialAngle > MathHelper.QUARTER_PI_FLOAT && celestialAngle < 3.0F * MathHelper.QUARTER_PI_FLOAT)
                    ? celestialAngle + MathHelper.PI_FLOAT : celestialAngle;
            final float sinYaw = -MathHelper.sin(adjustedAngle);
            final float cosPitch = MathHelper.cos(adjustedAngle) * MathHelper.cos(rotationX);
            final float sinPitch = -MathHelper.cos(adjustedAngle) * MathHelper.sin(rotationX);
            // Shifting by 4 converts block coordinates to chunk coordinates, rounding toward
            // negative infinity for negative values too.
            final BlockVector centerPosition = new BlockVector(MathHelper.floor(entity.posX) >> 4, MathHelper.floor(entity.posY) >> 4,
              MathHelper.floor(entity.posZ) >> 4);
            // Runs from behind the center by the safe distance to chunkRange chunks ahead of it.
            return new MappedIterator(chunks,
              centerPosition.offset(-sinYaw * alwaysSafeDistance, -cosPitch * alwaysSafeDistance, -sinPitch * alwaysSafeDistance),
              centerPosition.offset(sinYaw * chunkRange, cosPitch * chunkRange, sinPitch * chunkRange),
              alwaysSafeDistance, alwaysSafeDistance);
        }
        return Arrays.asList(chunks.chunks).iterator();
    }

}
