/*
 * Block entity for a block carried by a piston, advancing its progress from 0 to 1 by 0.5 per
 * tick. On the tick after progress reaches 1 it removes itself and places the carried block.
 * Before each step it sweeps the shape's collision boxes forward and moves overlapping entities
 * out of the way. During such a move the thread-local pistonContext holds the push direction, so
 * that addCollisionBoxes can drop this shape's boxes. Rendering offsets interpolate between
 * lastProgress and progress, and the collision box covers both.
 */
package unnamed;

import dev.xdark.feder.RecyclableArrayList;

import java.util.ArrayList;
import java.util.List;

public final class PistonMovingBlockEntity extends TileEntity2 implements Tickable2 {
    /**
     * When source is set and extending is false, the code reads piston properties such as FACING
     * and EXTENDED from this state.
     */
    private MutableBlockState blockState;
    private Direction facing;
    private boolean extending;
    private boolean source;
    // Direction of the piston currently moving entities on this thread, null otherwise.
    private static final ThreadLocal<Direction> pistonContext = new PistonFacingThreadLocal();
    /**
     * progress is the value after the latest step and lastProgress the value before it; tick and
     * finishMoving keep both at or below 1.
     */
    private float progress;
    private float lastProgress;

    public PistonMovingBlockEntity() {
    }

    public PistonMovingBlockEntity(MutableBlockState blockState, Direction facing, boolean extending, boolean source) {
        this.blockState = blockState;
        this.facing = facing;
        this.extending = extending;
        this.source = source;
    }

    public MutableBlockState getPistonState() {
        return blockState;
    }

    @Override
    public NBTTagCompound getUpdateTag() {
        return writeToNBT(new NBTTagCompound());
    }

    @Override
    public int getRenderType() {
        return 0;
    }

    public boolean isExtending() {
        return extending;
    }

    public Direction getFacing() {
        return facing;
    }

    public boolean isSource() {
        return source;
    }

    public float getExtendedProgress(float partialTicks) {
        // Values above 1 are cut to 1. Example: lastProgress 0.5, progress 1 and partialTicks 0.5
        // give 0.75.
        if (partialTicks > 1.0F) {
            partialTicks = 1.0F;
        }

        return this.lastProgress + (this.progress - this.lastProgress) * partialTicks;
    }

    public float getOffsetX(float partialTicks) {
        // Example: a facing with X offset 1, extending, at an interpolated progress of 0.75 gives
        // -0.25, a quarter block short of its final place.
        return (float) this.facing.getXOffset() * this.adjustProgress(this.getExtendedProgress(partialTicks));
    }

    public float getOffsetY(float partialTicks) {
        return (float) this.facing.getYOffset() * this.adjustProgress(this.getExtendedProgress(partialTicks));
    }

    public float getOffsetZ(float partialTicks) {
        return (float) this.facing.getZOffset() * this.adjustProgress(this.getExtendedProgress(partialTicks));
    }

    private float adjustProgress(float progressIn) {
        // Offset of the shape from its own block, in units of facing. Extending starts one block
        // back (-1 at progress 0) and reaches 0; retracting starts one block ahead (+1) and falls
        // to 0.
        return this.extending ? progressIn - 1.0F : 1.0F - progressIn;
    }

    public AxisAlignedBB2 getCollisionBox(WorldView world, int x, int y, int z) {
        // Union of the boxes at progress and lastProgress, covering the whole distance moved in
        // the latest step.
        return getBoundingBox(world, x, y, z, this.progress).union(getBoundingBox(world, x, y, z, this.lastProgress));
    }

    public AxisAlignedBB2 getBoundingBox(WorldView world, int x, int y, int z, float partialTicks) {
        // The last argument is used as a progress value, not a render fraction; getCollisionBox
        // passes progress and lastProgress.
        float e = this.adjustProgress(partialTicks);
        return this.getBaseState().getBoundsRaw(world, x, y, z).offset((double) (e * (float) this.facing.getXOffset()), (double) (e * (float) this.facing.getYOffset()), (double) (e * (float) this.facing.getZOffset()));
    }

    private MutableBlockState getBaseState() {
        // A retracting source appears as a piston head facing the same way as the carried state,
        // sticky when the carried block is a sticky piston; anything else uses the carried state.
        return !this.isExtending() && this.isSource() ? Blocks.PISTON_HEAD.getDefaultState().withPropertyValue(BlockStateProperties.PISTON_TYPE, this.blockState.getOwnerBlock() == Blocks.STICKY_PISTON ? PistonType.STICKY : PistonType.DEFAULT).withPropertyValue(BlockStateProperties.FACING, this.blockState.getPropertyValue(PistonBaseBlock.FACING)) : this.blockState;
    }

    private void moveCollidedEntities(float newProgress) {
        // Direction the shape travels: facing when extending, the opposite when retracting. d0 is
        // the step distance, 0.5 on every call from tick, because clamping to 1 happens
        // afterwards.
        Direction Direction2 = this.extending ? this.facing : this.facing.getOpposite();
        double d0 = (double) (newProgress - this.progress);
        List<AxisAlignedBB2> list = new ArrayList<>();
        // Boxes are collected at local position 0,0,0 and moved into world space later by
        // offsetBox.
        this.getBaseState().addCollisionBoxesRaw(world, 0, 0, 0, new AxisAlignedBB2(BlockVector.ORIGIN), list, null, true);
        if (!list.isEmpty()) {
            // One box enclosing every part of the shape at its current place, joined with the slab
            // it sweeps this step, selects the entities it may touch.
            AxisAlignedBB2 axisalignedbb = this.offsetBox(this.unionBoxes(list));
            RecyclableArrayList list1 = this.world.getEntitiesInBox(null, this.expandBox(axisalignedbb, Direction2, d0).union(axisalignedbb));
            if (!list1.isEmpty()) {
                // For slime, the direction's offset on the movement axis is added to the matching
                // motion component, launching the entity.
                boolean flag = this.blockState.getOwnerBlock() == Blocks.SLIME_BLOCK;

                for (int i = 0; i < list1.size(); i++) {
                    Entity2 entity = (Entity2) list1.get(i);
                    if (entity.getPushReaction() != PushMode.IGNORE) {
                        if (flag) {
                            switch (Direction2.getAxis()) {
                                case X: {
                                    double d1 = (double) Direction2.getXOffset();
                                    entity.motionX.add(d1);
                                    break;
                                }
                                case Y: {
                                    double d1 = (double) Direction2.getYOffset();
                                    entity.motionY.add(d1);
                                    break;
                                }
                                case Z: {
                                    double d1 = (double) Direction2.getZOffset();
                                    entity.motionZ.add(d1);
                                }
                            }
                        }

                        double d1 = 0.0D;

                        // Largest overlap between the entity and any swept part of the shape,
                        // measured along the movement direction. The loop stops once this reaches
                        // d0, since the result is capped at d0 anyway.
                        for (int j = 0; j < list.size(); ++j) {
                            AxisAlignedBB2 axisalignedbb1 = this.expandBox(this.offsetBox(list.get(j)), Direction2, d0);
                            AxisAlignedBB2 axisalignedbb2 = entity.getCollisionBox();
                            if (axisalignedbb1.intersects(axisalignedbb2)) {
                                d1 = Math.max(d1, this.getDistance(axisalignedbb1, Direction2, axisalignedbb2));
                                if (d1 >= d0) {
                                    break;
                                }
                            }
                        }

                        if (d1 > 0.0D) {
                            // Capped at the step distance, plus 0.01 so the entity ends just clear
                            // of the shape. Example: an overlap of 0.3 with a step of 0.5 moves it
                            // 0.31.
                            d1 = Math.min(d1, d0) + 0.01D;
                            // Held only for this move, so addCollisionBoxes, if queried meanwhile,
                            // skips this shape; cleared right after so later queries on the thread
                            // see it again.
                            pistonContext.set(Direction2);
                            entity.moveEntity(PistonPushReaction.PISTON, d1 * (double) Direction2.getXOffset(), d1 * (double) Direction2.getYOffset(), d1 * (double) Direction2.getZOffset());
                            pistonContext.set(null);
                            // A retracting piston head also pulls an entity out of the piston's
                            // own cell through pushEntity.
                            if (!this.extending && this.source) {
                                this.pushEntity(entity, Direction2, d0);
                            }
                        }
                    }
                }
            }
            // Returns the pooled entity list, whether or not it was empty.
            list1.recycle();
        }
    }

    private AxisAlignedBB2 unionBoxes(List<AxisAlignedBB2> list) {
        // Starting from the unit cube means the result always contains 0..1 on each axis: a single
        // box of 0.25..0.75 gives 0..1.
        double d0 = 0.0D;
        double d1 = 0.0D;
        double d2 = 0.0D;
        double d3 = 1.0D;
        double d4 = 1.0D;
        double d5 = 1.0D;

        for (AxisAlignedBB2 axisalignedbb : list) {
            d0 = Math.min(axisalignedbb.minX, d0);
            d1 = Math.min(axisalignedbb.minY, d1);
            d2 = Math.min(axisalignedbb.minZ, d2);
            d3 = Math.max(axisalignedbb.maxX, d3);
            d4 = Math.max(axisalignedbb.maxY, d4);
            d5 = Math.max(axisalignedbb.maxZ, d5);
        }

        return new AxisAlignedBB2(d0, d1, d2, d3, d4, d5);
    }

    private double getDistance(AxisAlignedBB2 box, Direction dir, AxisAlignedBB2 other) {
        switch (dir.getAxis()) {
            case X:
                return getDistanceX(box, dir, other);
            case Z:
                return getDistanceZ(box, dir, other);
            default:
                return getDistanceY(box, dir, other);
        }
    }

    private AxisAlignedBB2 offsetBox(AxisAlignedBB2 box) {
        // Uses progress before the step is applied, so the boxes sit at their pre-move place and
        // expandBox adds the sweep.
        double d0 = (double) this.adjustProgress(this.progress);
        return box.offset((double) xPos + d0 * (double) this.facing.getXOffset(), (double) yPos + d0 * (double) this.facing.getYOffset(), (double) zPos + d0 * (double) this.facing.getZOffset());
    }

    private AxisAlignedBB2 expandBox(AxisAlignedBB2 box, Direction dir, double distance) {
        // d1 and d2 order the signed distance so the box stays well formed. Example: distance 0.5
        // with axis offset -1 gives d1 = -0.5 and d2 = 0, so the WEST case spans minX - 0.5 to
        // minX.
        double d0 = distance * (double) dir.getAxisDirection().getOffset();
        double d1 = Math.min(d0, 0.0D);
        double d2 = Math.max(d0, 0.0D);
        // Each case yields a slab starting on the face of box that faces dir, rather than box
        // grown by the distance.
        switch (dir) {
            case WEST:
                return new AxisAlignedBB2(box.minX + d1, box.minY, box.minZ, box.minX + d2, box.maxY, box.maxZ);
            case EAST:
                return new AxisAlignedBB2(box.maxX + d1, box.minY, box.minZ, box.maxX + d2, box.maxY, box.maxZ);
            case DOWN:
                return new AxisAlignedBB2(box.minX, box.minY + d1, box.minZ, box.maxX, box.minY + d2, box.maxZ);
            case NORTH:
                return new AxisAlignedBB2(box.minX, box.minY, box.minZ + d1, box.maxX, box.maxY, box.minZ + d2);
            case SOUTH:
                return new AxisAlignedBB2(box.minX, box.minY, box.maxZ + d1, box.maxX, box.maxY, box.maxZ + d2);
            case UP:
            default:
                return new AxisAlignedBB2(box.minX, box.maxY + d1, box.minZ, box.maxX, box.maxY + d2, box.maxZ);
        }
    }

    private void pushEntity(Entity2 entity, Direction dir, double distance) {
        AxisAlignedBB2 axisalignedbb = entity.getCollisionBox();
        // The full unit cell at this block entity's position.
        AxisAlignedBB2 axisalignedbb1 = BaseBlock.FULL_BLOCK_BOUNDS.offset(this.xPos, this.yPos, this.zPos);
        if (axisalignedbb.intersects(axisalignedbb1)) {
            Direction Direction1 = dir.getOpposite();
            // d0 is how far the entity must travel opposite to dir to leave the cell, and d1 the
            // same for only its part inside the cell. They agree only when the entity's back edge,
            // seen along that push, lies within the cell; an entity sticking out past that side is
            // not moved.
            double d0 = this.getDistance(axisalignedbb1, Direction1, axisalignedbb) + 0.01D;
            double d1 = this.getDistance(axisalignedbb1, Direction1, axisalignedbb.intersect(axisalignedbb1)) + 0.01D;
            if (Math.abs(d0 - d1) < 0.01D) {
                // Capped at the step distance plus 0.01, like the main push.
                d0 = Math.min(d0, distance) + 0.01D;
                pistonContext.set(dir);
                entity.moveEntity(PistonPushReaction.PISTON, d0 * (double) Direction1.getXOffset(), d0 * (double) Direction1.getYOffset(), d0 * (double) Direction1.getZOffset());
                pistonContext.set(null);
            }

        }
    }

    private static double getDistanceX(AxisAlignedBB2 box, Direction dir, AxisAlignedBB2 other) {
        // Overlap depth along dir: for a positive axis direction, how far other's min face lies
        // behind box's max face. Example: box maxX 1.5 and other minX 1.2 give 0.3.
        return dir.getAxisDirection() == AxisDirection.POSITIVE ? box.maxX - other.minX : other.maxX - box.minX;
    }

    private static double getDistanceY(AxisAlignedBB2 box, Direction dir, AxisAlignedBB2 other) {
        return dir.getAxisDirection() == AxisDirection.POSITIVE ? box.maxY - other.minY : other.maxY - box.minY;
    }

    private static double getDistanceZ(AxisAlignedBB2 box, Direction dir, AxisAlignedBB2 other) {
        return dir.getAxisDirection() == AxisDirection.POSITIVE ? box.maxZ - other.minZ : other.maxZ - box.minZ;
    }

    public void finishMoving() {
        // Completes a move early; does nothing when it is already complete or not in a world. Both
        // progress values jump to 1 before the entity is removed.
        if (this.lastProgress < 1.0F && this.world != null) {
            this.lastProgress = this.progress = 1.0F;
            this.world.removeTileEntity(this.xPos, this.yPos, this.zPos);
            this.placeMovingBlock();
            // The carried state is written with flag 3 only when the position still holds
            // PISTON_MOVING after placeMovingBlock.
            if (this.world.getBlockState(this.xPos, this.yPos, this.zPos).getOwnerBlock() == Blocks.PISTON_MOVING) {
                this.world.setBlockState(this.xPos, this.yPos, this.zPos, this.blockState, 3);
            }
        }

    }

    @Override
    public void tick() {
        // Two phases: a tick that starts at progress 1 finalises, and any other tick steps
        // progress by 0.5. From 0 that gives 0.5, then 1, and the third tick removes this entity
        // and places the block.
        this.lastProgress = this.progress;
        if (this.lastProgress >= 1.0F) {
            world.removeTileEntity(this.xPos, this.yPos, this.zPos);
            this.placeMovingBlock();
            if (this.world.getBlockState(this.xPos, this.yPos, this.zPos).getOwnerBlock() == Blocks.PISTON_MOVING) {
                this.world.setBlockState(this.xPos, this.yPos, this.zPos, this.blockState, 3);
            }

        } else {
            float f = this.progress + 0.5F;
            // Entities are moved before progress changes, since moveCollidedEntities measures the
            // step from the old progress.
            this.moveCollidedEntities(f);
            this.progress = f;
            if (this.progress >= 1.0F) {
                this.progress = 1.0F;
            }

        }
    }

    @Override
    public void readFromNBT(NBTTagCompound nbt) {
        super.readFromNBT(nbt);
        // The carried state is stored as a numeric block id plus meta, and the facing by index.
        this.blockState = BaseBlock.getBlockById(nbt.getInteger("blockId")).getStateFromMeta(nbt.getInteger("blockData"));
        this.facing = Direction.byIndex(nbt.getInteger("facing"));
        this.progress = nbt.getFloat("progress");
        // Both are set equal, so a freshly loaded entity has no interpolation gap.
        this.lastProgress = this.progress;
        this.extending = nbt.getBoolean("extending");
        this.source = nbt.getBoolean("source");
    }

    @Override
    public NBTTagCompound writeToNBT(NBTTagCompound nbt) {
        super.writeToNBT(nbt);
        nbt.setInteger("blockId", BaseBlock.getIdFromBlock(blockState.getOwnerBlock()));
        nbt.setInteger("blockData", blockState.getOwnerBlock().getMetaFromState(blockState));
        nbt.setInteger("facing", this.facing.getIndex());
        // lastProgress is saved, so a reload resumes from the value before the latest step.
        nbt.setFloat("progress", this.lastProgress);
        nbt.setBoolean("extending", this.extending);
        nbt.setBoolean("source", this.source);
        return nbt;
    }

    public void addCollisionBoxes(World2 world, int x, int y, int z, AxisAlignedBB2 box, List<AxisAlignedBB2> list, Entity2 entity) {
        // A retracting source adds the carried state's boxes with EXTENDED set to true at the
        // given position.
        if (!this.extending && this.source) {
            blockState.withPropertyValue(PistonBaseBlock.EXTENDED, Boolean.TRUE).addCollisionBoxesRaw(world, x, y, z, box, list, entity, false);
        }

        Direction Direction1 = pistonContext.get();
        // While an entity is pushed along this shape's own travel direction and the move is
        // unfinished, the shape adds no boxes, so it cannot stop the entity it is moving.
        if (!((double) this.progress >= 1.0D) && Direction1 == (this.extending ? this.facing : this.facing.getOpposite())) {
            return;
        }

        // Boxes from this index on belong to the shape; earlier ones, including the base added
        // above, are not shifted.
        int l = list.size();
        MutableBlockState blockstate;
        if (this.isSource()) {
            // Relational operators bind tighter than !=, so SHORT is extending XOR (1 - progress <
            // 0.25): extending at 0.5 gives true, extending at 0.9 gives false.
            blockstate = Blocks.PISTON_HEAD.getDefaultState().withPropertyValue(BlockStateProperties.FACING, this.facing).withPropertyValue(BlockStateProperties.SHORT, Boolean.valueOf(this.extending != 1.0F - this.progress < 0.25F));
        } else {
            blockstate = this.blockState;
        }

        float f = this.adjustProgress(this.progress);
        double d0 = (double) ((float) this.facing.getXOffset() * f);
        double d1 = (double) ((float) this.facing.getYOffset() * f);
        double d2 = (double) ((float) this.facing.getZOffset() * f);
        // The query box is shifted back into the block's unmoved frame, and the new boxes are
        // shifted forward by the same offset in the loop below.
        blockstate.addCollisionBoxesRaw(world, x, y, z, box.offset(-d0, -d1, -d2), list, entity, true);

        for (int i1 = l; i1 < list.size(); ++i1) {
            list.set(i1, list.get(i1).offset(d0, d1, d2));
        }

    }
}
