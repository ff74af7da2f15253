/*
 * Works out the shape of the rail at one position from the rails around it, writes that shape to
 * the world, and makes nearby rails link back to it. Each instance keeps the rail's current state
 * and a list of connection positions. The constructor fills that list from the shape, and
 * updateTrack later rebuilds it. Neighbor rails are wrapped in new short-lived instances by
 * findNeighborTrack. They then drop links that are not mutual (removeInvalidConnections), check
 * whether they have room (canConnectTo), and reshape toward this rail (connectTo). Rails whose
 * block is powered may not take a corner shape.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class RailConnector {
    private final World2 world;
    private final BlockVector position;
    private final BaseRailBlock block;
    private MutableBlockState state;
    private final boolean straightOnly;
    /**
     * Up to two positions this rail leads to. Entries may differ in height from the rail itself,
     * because sloped shapes point one block up.
     */
    private final List<BlockVector> connections;

    final BaseRailBlock blockType;

    public RailConnector(BaseRailBlock blockType, World2 world, BlockVector position, MutableBlockState state) {
        this.blockType = blockType;
        this.connections = new ArrayList();
        this.world = world;
        this.position = position;
        this.state = state;
        // The shape property and the straight-only flag come from the block that owns the state,
        // not from blockType.
        this.block = (BaseRailBlock)state.getOwnerBlock();
        RailShape shape = state.getPropertyValue(this.block.getShapeProperty());
        this.straightOnly = this.block.powered;
        this.updateConnections(shape);
    }

    public List<BlockVector> getConnections() {
        return this.connections;
    }

    /**
     * Rebuilds the list from the shape alone, whether or not rails exist at those spots. The
     * ascending shapes put their raised end one block up. For example, ASCENDING_EAST at (0,64,0)
     * lists the west neighbor and the spot above the east neighbor.
     */
    private void updateConnections(RailShape shape) {
        this.connections.clear();
        switch (shape) {
            case NORTH_SOUTH:
                this.connections.add(this.position.northNeighbor());
                this.connections.add(this.position.southNeighbor());
                break;
            case EAST_WEST:
                this.connections.add(this.position.westNeighbor());
                this.connections.add(this.position.eastNeighbor());
                break;
            case ASCENDING_EAST:
                this.connections.add(this.position.westNeighbor());
                this.connections.add(this.position.eastNeighbor().upNeighbor());
                break;
            case ASCENDING_WEST:
                this.connections.add(this.position.westNeighbor().upNeighbor());
                this.connections.add(this.position.eastNeighbor());
                break;
            case ASCENDING_NORTH:
                this.connections.add(this.position.northNeighbor().upNeighbor());
                this.connections.add(this.position.southNeighbor());
                break;
            case ASCENDING_SOUTH:
                this.connections.add(this.position.northNeighbor());
                this.connections.add(this.position.southNeighbor().upNeighbor());
                break;
            case SOUTH_EAST:
                this.connections.add(this.position.eastNeighbor());
                this.connections.add(this.position.southNeighbor());
                break;
            case SOUTH_WEST:
                this.connections.add(this.position.westNeighbor());
                this.connections.add(this.position.southNeighbor());
                break;
            case NORTH_WEST:
                this.connections.add(this.position.westNeighbor());
                this.connections.add(this.position.northNeighbor());
                break;
            case NORTH_EAST:
                this.connections.add(this.position.eastNeighbor());
                this.connections.add(this.position.northNeighbor());
        }

    }

    /**
     * Keeps an entry only when a rail is found there and that rail lists this one in return. The
     * entry is replaced with the found rail's real position, which may be a block higher or lower.
     */
    private void removeInvalidConnections() {
        for(int i = 0; i < this.connections.size(); ++i) {
            RailConnector railconnectorutility = this.findNeighborTrack((BlockVector)this.connections.get(i));
            if (railconnectorutility != null && railconnectorutility.connectsTo(this)) {
                this.connections.set(i, railconnectorutility.position);
            } else {
                // Stepping i back after the removal makes sure the entry that moves into slot i
                // gets checked.
                this.connections.remove(i--);
            }
        }

    }

    /**
     * True when any of the three heights at this column can hold a rail. This allows for a
     * neighbor one block up or down on a slope.
     */
    private boolean hasRailAt(BlockVector pos) {
        return BaseRailBlock.canSupportAt(this.world, pos) || BaseRailBlock.canSupportAt(this.world, pos.upNeighbor()) || BaseRailBlock.canSupportAt(this.world, pos.downNeighbor());
    }

    // Looks for a rail at the position itself, then one block above, then one block below.
    private RailConnector findNeighborTrack(BlockVector pos) {
        MutableBlockState iblockstate = this.world.getBlockState(pos);
        if (BaseRailBlock.isSupportingState(iblockstate)) {
            return new RailConnector(this.blockType, this.world, pos, iblockstate);
        } else {
            BlockVector above = pos.upNeighbor();
            iblockstate = this.world.getBlockState(above);
            if (BaseRailBlock.isSupportingState(iblockstate)) {
                return new RailConnector(this.blockType, this.world, above, iblockstate);
            } else {
                BlockVector below = pos.downNeighbor();
                iblockstate = this.world.getBlockState(below);
                if (BaseRailBlock.isSupportingState(iblockstate)) {
                    return new RailConnector(this.blockType, this.world, below, iblockstate);
                } else {
                    return null;
                }
            }
        }
    }

    private boolean connectsTo(RailConnector other) {
        return this.isConnected(other.position);
    }

    /**
     * Compares only x and z, so a sloped neighbor one block higher or lower still counts. For
     * example, (1,65,0) matches an entry (1,64,0).
     */
    private boolean isConnected(BlockVector pos) {
        for(int i = 0; i < this.connections.size(); ++i) {
            BlockVector blockpos = (BlockVector)this.connections.get(i);
            if (blockpos.x == pos.x && blockpos.z == pos.z) {
                return true;
            }
        }

        return false;
    }

    /**
     * Counts the horizontal directions that have a rail at the same height or one block up or
     * down, giving a value from 0 to 4.
     */
    protected int countNeighbors() {
        int i = 0;

        for (Direction enumfacing : DirectionPlane.HORIZONTAL.facings()) {
            if (this.hasRailAt(this.position.step(enumfacing))) {
                ++i;
            }
        }

        return i;
    }

    /**
     * A rail accepts this one if it already links to it, or if it doesn't yet have exactly two
     * links.
     */
    private boolean canConnectTo(RailConnector rail) {
        return this.connectsTo(rail) || this.connections.size() != 2;
    }

    /**
     * Adds the new link and then chooses a shape from all four sides. East-west wins over
     * north-south when both appear. A corner replaces either of them only when exactly two sides
     * at right angles are linked and the rail is not straight-only.
     */
    private void connectTo(RailConnector rail) {
        this.connections.add(rail.position);
        BlockVector blockpos = this.position.northNeighbor();
        BlockVector blockpos1 = this.position.southNeighbor();
        BlockVector blockpos2 = this.position.westNeighbor();
        BlockVector blockpos3 = this.position.eastNeighbor();
        boolean flag = this.isConnected(blockpos);
        boolean flag1 = this.isConnected(blockpos1);
        boolean flag2 = this.isConnected(blockpos2);
        boolean flag3 = this.isConnected(blockpos3);
        RailShape shape = null;
        if (flag || flag1) {
            shape = RailShape.NORTH_SOUTH;
        }

        if (flag2 || flag3) {
            shape = RailShape.EAST_WEST;
        }

        if (!this.straightOnly) {
            if (flag1 && flag3 && !flag && !flag2) {
                shape = RailShape.SOUTH_EAST;
            }

            if (flag1 && flag2 && !flag && !flag3) {
                shape = RailShape.SOUTH_WEST;
            }

            if (flag && flag2 && !flag1 && !flag3) {
                shape = RailShape.NORTH_WEST;
            }

            if (flag && flag3 && !flag1 && !flag2) {
                shape = RailShape.NORTH_EAST;
            }
        }

        // A rail-holding spot above the north or south neighbor turns the track into a slope.
        // South is checked last, so it wins if both ends could rise.
        if (shape == RailShape.NORTH_SOUTH) {
            if (BaseRailBlock.canSupportAt(this.world, blockpos.upNeighbor())) {
                shape = RailShape.ASCENDING_NORTH;
            }

            if (BaseRailBlock.canSupportAt(this.world, blockpos1.upNeighbor())) {
                shape = RailShape.ASCENDING_SOUTH;
            }
        }

        if (shape == RailShape.EAST_WEST) {
            if (BaseRailBlock.canSupportAt(this.world, blockpos3.upNeighbor())) {
                shape = RailShape.ASCENDING_EAST;
            }

            if (BaseRailBlock.canSupportAt(this.world, blockpos2.upNeighbor())) {
                shape = RailShape.ASCENDING_WEST;
            }
        }

        if (shape == null) {
            shape = RailShape.NORTH_SOUTH;
        }

        this.state = this.state.withPropertyValue(this.block.getShapeProperty(), shape);
        // The value 3 is passed unchanged to the world's setBlockState.
        this.world.setBlockState(this.position, this.state, 3);
    }

    /**
     * Builds a temporary connector for the rail near pos, if there is one, and removes its links
     * that are not mutual before asking whether it has room for this rail.
     */
    private boolean canNeighborConnect(BlockVector pos) {
        RailConnector railconnectorutility = this.findNeighborTrack(pos);
        if (railconnectorutility == null) {
            return false;
        }
        railconnectorutility.removeInvalidConnections();
        return railconnectorutility.canConnectTo(this);
    }

    /**
     * Chooses a shape from the sides where a neighbor can take this rail, in this order: straight
     * when only one axis is involved, then a corner when exactly two sides at right angles
     * qualify, then the fallbacks. If the new state differs from the world's, or forced is set, it
     * writes the state and asks each linked neighbor to connect back. Returns this instance.
     */
    public RailConnector updateTrack(boolean first, boolean forced) {
        BlockVector blockpos = this.position.northNeighbor();
        BlockVector blockpos1 = this.position.southNeighbor();
        BlockVector blockpos2 = this.position.westNeighbor();
        BlockVector blockpos3 = this.position.eastNeighbor();
        boolean flag = this.canNeighborConnect(blockpos);
        boolean flag1 = this.canNeighborConnect(blockpos1);
        boolean flag2 = this.canNeighborConnect(blockpos2);
        boolean flag3 = this.canNeighborConnect(blockpos3);
        RailShape shape = null;
        if ((flag || flag1) && !flag2 && !flag3) {
            shape = RailShape.NORTH_SOUTH;
        }

        if ((flag2 || flag3) && !flag && !flag1) {
            shape = RailShape.EAST_WEST;
        }

        if (!this.straightOnly) {
            if (flag1 && flag3 && !flag && !flag2) {
                shape = RailShape.SOUTH_EAST;
            }

            if (flag1 && flag2 && !flag && !flag3) {
                shape = RailShape.SOUTH_WEST;
            }

            if (flag && flag2 && !flag1 && !flag3) {
                shape = RailShape.NORTH_WEST;
            }

            if (flag && flag3 && !flag1 && !flag2) {
                shape = RailShape.NORTH_EAST;
            }
        }

        // Reached when three or four sides qualify, or when nothing matched. East-west is set
        // after north-south, so it wins. In each corner order the last test that matches wins. For
        // example, with north, south and east able to connect, first=true gives NORTH_EAST and
        // first=false gives SOUTH_EAST.
        if (shape == null) {
            if (flag || flag1) {
                shape = RailShape.NORTH_SOUTH;
            }

            if (flag2 || flag3) {
                shape = RailShape.EAST_WEST;
            }

            if (!this.straightOnly) {
                if (first) {
                    if (flag1 && flag3) {
                        shape = RailShape.SOUTH_EAST;
                    }

                    if (flag2 && flag1) {
                        shape = RailShape.SOUTH_WEST;
                    }

                    if (flag3 && flag) {
                        shape = RailShape.NORTH_EAST;
                    }

                    if (flag && flag2) {
                        shape = RailShape.NORTH_WEST;
                    }
                } else {
                    if (flag && flag2) {
                        shape = RailShape.NORTH_WEST;
                    }

                    if (flag3 && flag) {
                        shape = RailShape.NORTH_EAST;
                    }

                    if (flag2 && flag1) {
                        shape = RailShape.SOUTH_WEST;
                    }

                    if (flag1 && flag3) {
                        shape = RailShape.SOUTH_EAST;
                    }
                }
            }
        }

        // Slopes are applied the same way as in connectTo. The south end wins over north, and west
        // wins over east.
        if (shape == RailShape.NORTH_SOUTH) {
            if (BaseRailBlock.canSupportAt(this.world, blockpos.upNeighbor())) {
                shape = RailShape.ASCENDING_NORTH;
            }

            if (BaseRailBlock.canSupportAt(this.world, blockpos1.upNeighbor())) {
                shape = RailShape.ASCENDING_SOUTH;
            }
        }

        if (shape == RailShape.EAST_WEST) {
            if (BaseRailBlock.canSupportAt(this.world, blockpos3.upNeighbor())) {
                shape = RailShape.ASCENDING_EAST;
            }

            if (BaseRailBlock.canSupportAt(this.world, blockpos2.upNeighbor())) {
                shape = RailShape.ASCENDING_WEST;
            }
        }

        // With no neighbors at all, the rail falls back to north-south.
        if (shape == null) {
            shape = RailShape.NORTH_SOUTH;
        }

        this.updateConnections(shape);
        this.state = this.state.withPropertyValue(this.block.getShapeProperty(), shape);
        // The state read from the world is compared to the new one by reference. Without forced,
        // neighbors are only told when the stored state actually changes.
        if (forced || this.world.getBlockState(this.position) != this.state) {
            this.world.setBlockState(this.position, this.state, 3);

            // Each neighbor drops its links that are not mutual first, so canConnectTo sees its
            // real number of links before it reshapes toward this rail.
            for(int i = 0; i < this.connections.size(); ++i) {
                RailConnector railconnectorutility = this.findNeighborTrack((BlockVector)this.connections.get(i));
                if (railconnectorutility != null) {
                    railconnectorutility.removeInvalidConnections();
                    if (railconnectorutility.canConnectTo(this)) {
                        railconnectorutility.connectTo(this);
                    }
                }
            }
        }

        return this;
    }

    public MutableBlockState getState() {
        return this.state;
    }
}
