/*
 * Finds which faces of a 16x16x16 section are linked by non-opaque space, for culling. Callers
 * mark opaque cells, and then buildGraph flood-fills from each open shell cell that no fill has
 * reached yet. The faces that one fill touches are all connected to each other in the resulting
 * VisGraph. The visited bitset holds both opaque cells and cells reached by fills, so each open
 * pocket is filled once, and the builder is spent after one buildGraph call.
 */
package unnamed;

import dev.xdark.feder.function.Suppliers;

import java.util.BitSet;
import java.util.EnumSet;
import java.util.Set;
import java.util.function.Supplier;

public final class VisGraphBuilder {
    /**
     * Each thread reuses one queue, which is reset at the start of every fill.
     */
    private static final Supplier<IntQueue> THREAD_LOCAL_QUEUE = Suppliers.fastThreadLocal(() -> new IntQueue(384));
    private static final int MIN_COUNT = 1;
    private static final int SIZE = 16;
    private static final int LAYER_STRIDE = 256;
    private final BitSet visited;
    // Indices of all positions on the outer shell of the 16x16x16 section
    private static final int[] edgeIndices = new int[1352];
    private static final int DIRECTION_COUNT = Direction.VALUES.length;
    /**
     * Starts at totalCount and drops by one for each call that marks a cell opaque.
     */
    private int openCount;
    private final int totalCount;

    static {
        // A 16-cube has 4096 cells and its interior has 14^3 = 2744, so the shell holds 4096 -
        // 2744 = 1352, which fills the array exactly.
        int count = 0;
        int[] arr = edgeIndices;
        for (int x = 0; x < SIZE; x++) {
            for (int y = 0; y < SIZE; y++) {
                for (int z = 0; z < SIZE; z++) {
                    if (x == 0 || x == 15 || y == 0 || y == 15 || z == 0 || z == 15)
                        arr[count++] = packIndex(x, y, z);
                }
            }
        }
    }

    public VisGraphBuilder(int totalCount) {
        this.totalCount = totalCount;
        this.visited = new BitSet(totalCount);
        this.openCount = totalCount;
    }

    public VisGraphBuilder() {
        this(4096);
    }

    public void markOpaque(int x, int y, int z) {
        // Subclasses can override skipIndex to leave a cell unmarked.
        if (this.skipIndex(x, y, z)) return;
        this.visited.set(packIndex(x, y, z));
        --this.openCount;
    }

    public void markOpaqueAt(BlockVector vec) {
        if (this.skipPosition(vec)) return;
        this.visited.set(toIndex(vec));
        --this.openCount;
    }

    private static int toIndex(BlockVector vec) {
        // Only the low four bits of each coordinate are kept, so world coordinates map to their
        // place inside the section.
        return packIndex(vec.x & 0xf, vec.y & 0xf, vec.z & 0xf);
    }

    // x in bits 0-3, z in bits 4-7, y in bits 8-11
    private static int packIndex(int x, int y, int z) {
        return x << 0 | y << 8 | z << 4;
    }

    public VisGraph buildGraph() {
        VisGraph graph;
        // When fewer than 256 cells are opaque, the result is ALL_CONNECTED without any filling;
        // when no cell is left open, it is NONE_CONNECTED.
        if (this.totalCount - this.openCount < 256) {
            graph = VisGraph.ALL_CONNECTED;
        } else if (this.openCount == 0) {
            graph = VisGraph.NONE_CONNECTED;
        } else {
            graph = new VisGraph();
            BitSet visited = this.visited;

            for (int index : edgeIndices) {
                // Shell cells reached by an earlier fill are already set in visited, so each
                // pocket adds its face set only once.
                if (!visited.get(index)) {
                    graph.connectAll(this.findExitFaces(index));
                }
            }
        }
        return graph;
    }

    public Set<Direction> getExitFaces(BlockVector vec) {
        return this.findExitFaces(toIndex(vec));
    }

    // Flood fill from the start index, collecting the section faces it reaches
    private Set<Direction> findExitFaces(int start) {
        Set<Direction> result = EnumSet.noneOf(Direction.class);
        IntQueue queue = THREAD_LOCAL_QUEUE.get();
        queue.reset(0);
        queue.add(start);
        BitSet visited = this.visited;
        // The start cell is marked before the loop so that it is not queued again.
        visited.set(start);

        while (!queue.isEmpty()) {
            int index = queue.poll();
            // Once all six faces are found, the face checks stop, but the fill goes on so that the
            // whole pocket is marked as visited.
            if (result.size() != DIRECTION_COUNT) addExitFaces(index, result);
            for (Direction direction : Direction.VALUES) {
                int next = neighborIndex(index, direction);
                if (next >= 0 && !visited.get(next)) {
                    visited.set(next);
                    queue.add(next);
                }
            }
        }

        return result;
    }

    private static void addExitFaces(int i, Set<Direction> set) {
        // Reads the coordinates using the packIndex layout. Example: index 0x0F0 has x = 0, z = 15
        // and y = 0, which gives WEST, SOUTH and DOWN.
        int x = i >> 0 & 0xf;
        if (x == 0) set.add(Direction.WEST); else if (x == 15) set.add(Direction.EAST);
        int y = i >> 8 & 0xf;
        if (y == 0) set.add(Direction.DOWN); else if (y == 15) set.add(Direction.UP);
        int z = i >> 4 & 0xf;
        if (z == 0) set.add(Direction.NORTH); else if (z == 15) set.add(Direction.SOUTH);
    }

    private static int neighborIndex(int i, Direction direction) {
        // Returns -1 at the section boundary; otherwise it steps 256 for y, 16 for z or 1 for x.
        // Example: 0x10F (x = 15, z = 0, y = 1) gives -1 for EAST and 0x20F for UP.
        switch (direction) {
            case DOWN: {
                if ((i >> 8 & 0xf) == 0) return -1;
                return i - 256;
            }
            case UP: {
                if ((i >> 8 & 0xf) == 15) return -1;
                return i + 256;
            }
            case NORTH: {
                if ((i >> 4 & 0xf) == 0) return -1;
                return i - 16;
            }
            case SOUTH: {
                if ((i >> 4 & 0xf) == 15) return -1;
                return i + 16;
            }
            case WEST: {
                if ((i >> 0 & 0xf) == 0) return -1;
                return i - 1;
            }
            case EAST: {
                if ((i >> 0 & 0xf) == 15) return -1;
                return i + 1;
            }
            default:
                return -1;
        }
    }

    /**
     * Hook for subclasses: when it returns true, markOpaqueAt leaves the position unmarked and the
     * open count unchanged.
     */
    protected boolean skipPosition(BlockVector vec) {
        return ConstantFlags.DISABLED;
    }

    protected boolean skipIndex(int x, int y, int z) {
        return ConstantFlags.DISABLED;
    }
}
