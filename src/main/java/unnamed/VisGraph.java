/*
 * Stores which pairs of section faces can see each other, as a bit matrix packed into one long.
 * With six directions, the 36 used bits index a pair as from + to * DIRECTION_COUNT. connectAll
 * and setConnected keep the matrix symmetric, and isConnected reads a single bit. The shared
 * ALL_CONNECTED and NONE_CONNECTED instances have every bit set or none set.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

public class VisGraph {
    public static final VisGraph ALL_CONNECTED;
    public static final VisGraph NONE_CONNECTED;
    private static final int DIRECTION_COUNT;
    // One bit per (from, to) pair, indexed as from + to * DIRECTION_COUNT
    private long connections;

    public void connectAll(Set<Direction> directions) {
        int l = directions.size();
        // Connects every face in the set to every face in it, including itself; the count l limits
        // each inner pass over the set to its size.
        if (l != 0) for (Direction from : directions) {
            int l2 = l;
            Iterator<Direction> iterator = directions.iterator();
            while (l2-- > 0) {
                Direction to = iterator.next();
                this.setConnected(from, to, true);
            }
        }
    }

    public void setConnected(Direction from, Direction to, boolean connect) {
        // Both orders are set, so isConnected gives the same answer either way. Example: ordinals
        // 1 and 4 set bits 1 + 4 * 6 = 25 and 4 + 1 * 6 = 10.
        this.setBit(from.ordinal() + to.ordinal() * DIRECTION_COUNT, connect);
        this.setBit(to.ordinal() + from.ordinal() * DIRECTION_COUNT, connect);
    }

    public void setAll(boolean connect) {
        if (connect) {
            // -1 sets all 64 bits, which covers the 36 that are used.
            connections = -1;
        } else {
            connections = 0;
        }
    }

    public boolean isConnected(Direction from, Direction to) {
        return this.getBit(from.ordinal() + to.ordinal() * DIRECTION_COUNT);
    }

    @Override
    public String toString() {
        // Prints a direction-by-direction table headed by initials, with Y or n per pair and
        // blanks on the diagonal.
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(' ');
        for (Direction enumfacing : Direction.VALUES) {
            stringbuilder.append(' ').append(Character.toUpperCase(enumfacing.toString().charAt(0)));
        }
        stringbuilder.append('\n');
        for (Direction enumfacing1 : Direction.VALUES) {
            stringbuilder.append(Character.toUpperCase(enumfacing1.toString().charAt(0)));

            for (Direction enumfacing2 : Direction.VALUES) {
                if (enumfacing1 == enumfacing2) {
                    stringbuilder.append("  ");
                } else {
                    boolean flag = this.isConnected(enumfacing1, enumfacing2);
                    stringbuilder.append(' ').append(flag ? 'Y' : 'n');
                }
            }
            stringbuilder.append('\n');
        }

        return stringbuilder.toString();
    }

    private boolean getBit(int index) {
        return (connections & (1L << index)) != 0;
    }

    private void setBit(int index, boolean value) {
        if (value) {
            enableBit(index);
        } else {
            disableBit(index);
        }
    }

    private void enableBit(int index) {
        connections |= 1L << index;
    }

    private void disableBit(int index) {
        connections &= ~(1L << index);
    }

    static {
        // The constructors do not read DIRECTION_COUNT, so these two instances can be made before
        // it is assigned.
        VisGraph visgraph = new VisGraph();
        visgraph.connections = -1;
        ALL_CONNECTED = visgraph;
        VisGraph visgraph1 = new VisGraph();
        visgraph1.connections = 0;
        NONE_CONNECTED = visgraph1;
        DIRECTION_COUNT = Direction.VALUES.length;
    }
}
