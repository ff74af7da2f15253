package unnamed;

import java.util.BitSet;

/**
 * Smooth lighting of one quad: for each of its four corners a packed lightmap value (brightness)
 * and an ambient-occlusion shade (multipliers), averaged from the blocks around that corner on
 * the side the quad faces.
 */
public class QuadLighting {
    public final int[] brightness = new int[4];
    public final float[] multipliers = new float[4];

    /**
     * flags bit 0 means the quad lies on the block's face, so light is read from the neighbour in
     * front of it; otherwise from the block's own position.
     */
    public void compute(WorldView world, MutableBlockState state, BlockVector pos, Direction face, float[] bounds, BitSet flags) {
        if (face == null) {
            int light = state.getPackedLightmapAt(world, pos);
            for (int i = 0; i < 4; ++i) {
                this.brightness[i] = light;
                this.multipliers[i] = 1.0F;
            }
            return;
        }
        BlockVector center = flags.get(0) ? pos.step(face) : pos;
        Direction[] edges = edgesOf(face);
        int centerLight = state.getPackedLightmapAt(world, center);
        float centerShade = stateAt(world, center).getAmbientOcclusionLightValue();
        for (int corner = 0; corner < 4; ++corner) {
            Direction a = edges[corner];
            Direction b = edges[(corner + 1) % 4];
            BlockVector sideA = center.step(a);
            BlockVector sideB = center.step(b);
            MutableBlockState stateA = stateAt(world, sideA);
            MutableBlockState stateB = stateAt(world, sideB);
            int lightA = stateA.getPackedLightmapAt(world, sideA);
            int lightB = stateB.getPackedLightmapAt(world, sideB);
            float shadeA = stateA.getAmbientOcclusionLightValue();
            float shadeB = stateB.getAmbientOcclusionLightValue();
            int lightC;
            float shadeC;
            if (stateA.isOpaqueCube() && stateB.isOpaqueCube()) {
                // Both sides closed: the diagonal block cannot be seen from this corner.
                lightC = lightA;
                shadeC = shadeA;
            } else {
                BlockVector diagonal = sideA.step(b);
                MutableBlockState stateC = stateAt(world, diagonal);
                lightC = stateC.getPackedLightmapAt(world, diagonal);
                shadeC = stateC.getAmbientOcclusionLightValue();
            }
            this.brightness[corner] = averageLight(centerLight, lightA, lightB, lightC);
            this.multipliers[corner] = (centerShade + shadeA + shadeB + shadeC) * 0.25F;
        }
    }

    /** Full, unshaded light; for quads that ignore occlusion. */
    public void reset() {
        for (int i = 0; i < 4; ++i) {
            this.multipliers[i] = 1.0F;
        }
    }

    /** Averages sky and block light separately; zero samples (closed blocks) count as the center. */
    private static int averageLight(int center, int a, int b, int c) {
        if (a == 0) {
            a = center;
        }
        if (b == 0) {
            b = center;
        }
        if (c == 0) {
            c = center;
        }
        int block = ((center & 0xFF) + (a & 0xFF) + (b & 0xFF) + (c & 0xFF)) >> 2;
        int sky = (((center >> 16) & 0xFF) + ((a >> 16) & 0xFF) + ((b >> 16) & 0xFF) + ((c >> 16) & 0xFF)) >> 2;
        return (sky << 16) | (block & 0xFF);
    }

    /** The four directions around a face, in the order of its vertices. */
    private static Direction[] edgesOf(Direction face) {
        switch (face) {
            case DOWN:
                return new Direction[] {Direction.WEST, Direction.NORTH, Direction.EAST, Direction.SOUTH};
            case UP:
                return new Direction[] {Direction.WEST, Direction.SOUTH, Direction.EAST, Direction.NORTH};
            case NORTH:
                return new Direction[] {Direction.UP, Direction.EAST, Direction.DOWN, Direction.WEST};
            case SOUTH:
                return new Direction[] {Direction.UP, Direction.WEST, Direction.DOWN, Direction.EAST};
            case WEST:
                return new Direction[] {Direction.UP, Direction.NORTH, Direction.DOWN, Direction.SOUTH};
            default:
                return new Direction[] {Direction.UP, Direction.SOUTH, Direction.DOWN, Direction.NORTH};
        }
    }

    private static MutableBlockState stateAt(WorldView world, BlockPos2 pos) {
        return world.getBlockState(pos.x, pos.y, pos.z);
    }
}
