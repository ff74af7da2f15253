/*
 * Collects the render chunks for the shadow pass around the view entity's interpolated position.
 * It walks square rings of chunk columns outward from the centre column and, in each column, the
 * 16 sections from bottom to top. The result is a finished list, returned as an iterator.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The chunk sections for the shadow pass: every section within the render distance of the view
 * entity, column by column, nearest columns first.
 */
public final class ShadowChunkIterator {
    private ShadowChunkIterator() {
    }

    public static Iterator iterate(ClientWorld world, double partialTicks, Entity2 viewEntity, int renderDistance, ChunkSource chunks) {
        double x = viewEntity.lastTickPosX + (viewEntity.posX - viewEntity.lastTickPosX) * partialTicks;
        double z = viewEntity.lastTickPosZ + (viewEntity.posZ - viewEntity.lastTickPosZ) * partialTicks;
        // Flooring before >> 4 turns a block coordinate into a chunk coordinate correctly for
        // negatives too: 37.6 gives column 2, and -0.5 gives -1.
        int centerX = MathHelper.floor(x) >> 4;
        int centerZ = MathHelper.floor(z) >> 4;
        List<RenderChunk> result = new ArrayList<>();
        for (int ring = 0; ring <= renderDistance; ++ring) {
            for (int dx = -ring; dx <= ring; ++dx) {
                for (int dz = -ring; dz <= ring; ++dz) {
                    // Only cells on the ring's edge are kept, so each column is visited once: ring
                    // 0 is the centre and ring 1 its eight neighbours.
                    if (Math.max(Math.abs(dx), Math.abs(dz)) != ring) {
                        continue;
                    }
                    for (int cy = 0; cy < 16; ++cy) {
                        // Chunk coordinates are shifted back to block coordinates for the lookup;
                        // positions with no chunk are skipped.
                        RenderChunk chunk = chunks.getChunkAt((centerX + dx) << 4, cy << 4, (centerZ + dz) << 4);
                        if (chunk != null) {
                            result.add(chunk);
                        }
                    }
                }
            }
        }
        return result.iterator();
    }
}
