/*
 * Base for entities fixed to a block face. It stores the block it hangs at and a horizontal
 * facing, then derives position and bounding box from those and the subclass's pixel width and
 * height. setFacing, setPosition and loading all pass through updateBoundingBox, which does
 * nothing until a facing is set. canPlace needs no colliding entities, a solid or diode block
 * behind every 16-pixel cell, and no other hanging entity in the box. Movement and velocity are
 * ignored. rotate and mirror turn the facing and return a new yaw.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.function.Predicate;

public abstract class HangingEntity extends Entity2 {
    /**
     * Matches hanging entities, for the overlap test in canPlace.
     */
    private static final Predicate<Entity2> selector = new HangingEntitySelector();
    protected BlockVector hangingPos;
    public Direction facing;

    public HangingEntity(World2 worldIn) {
        super(worldIn);
        // A placeholder 0.5 size until a facing gives the real box.
        this.setSize(0.5F, 0.5F);
    }

    public HangingEntity(World2 worldIn, BlockVector hangingPositionIn) {
        this(worldIn);
        this.hangingPos = hangingPositionIn;
    }

    @Override
    protected void entityInit() {
    }

    public void setFacing(Direction facingDirectionIn) {
        Preconditions.checkNotNull(facingDirectionIn, "facing");
        Preconditions.checkArgument(facingDirectionIn.getAxis().isHorizontal(), "facing.getAxis().isHorizontal()");
        this.facing = facingDirectionIn;
        // The yaw is the horizontal index times 90.
        this.rotationYaw = (float) (this.facing.getHorizontalIndex() * 90);
        this.prevRotationYaw = this.rotationYaw;
        this.updateBoundingBox();
    }

    protected void updateBoundingBox() {
        if (this.facing != null) {
            // Start from the center of the hanging block.
            double d0 = (double) this.hangingPos.x + 0.5D;
            double d1 = (double) this.hangingPos.y + 0.5D;
            double d2 = (double) this.hangingPos.z + 0.5D;
            // Sizes that are multiples of 32 pixels shift by half a block so the item centers
            // between two blocks. A width of 32 shifts 0.5, and a width of 16 shifts 0.
            double d3 = offsetForSize(this.getWidthPixels());
            double d4 = offsetForSize(this.getHeightPixels());
            // The center moves 0.46875 against the facing.
            d0 = d0 - (double) this.facing.getXOffset() * 0.46875D;
            d2 = d2 - (double) this.facing.getZOffset() * 0.46875D;
            d1 = d1 + d4;
            Direction enumfacing = this.facing.rotateYCCW();
            d0 = d0 + d3 * (double) enumfacing.getXOffset();
            d2 = d2 + d3 * (double) enumfacing.getZOffset();
            this.posX = d0;
            this.posY = d1;
            this.posZ = d2;
            double d5 = this.getWidthPixels();
            double d6 = this.getHeightPixels();
            double d7 = this.getWidthPixels();

            // Half extents are width/32 along the wall and height/32 up. On the facing axis the
            // thickness is fixed at 1/32. Example: 16 by 16 facing along Z gives a box 1 by 1 by
            // 1/16.
            if (this.facing.getAxis() == Axis.Z) {
                d7 = 1.0D;
            } else {
                d5 = 1.0D;
            }

            d5 = d5 / 32.0D;
            d6 = d6 / 32.0D;
            d7 = d7 / 32.0D;
            this.setBoundingBox(new AxisAlignedBB2(d0 - d5, d1 - d6, d2 - d7, d0 + d5, d1 + d6, d2 + d7));
        }
    }

    private static double offsetForSize(int pixels) {
        return pixels % 32 == 0 ? 0.5D : 0.0D;
    }

    @Override
    public void onUpdate() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
    }

    public boolean canPlace() {
        if (!this.world.checkNoEntityCollision(this.getBoundingBox(), this)) {
            return false;
        } else {
            // The item counts in 16-pixel cells, at least one each way. For example, 64 by 48
            // gives 4 by 3.
            int i = Math.max(1, this.getWidthPixels() / 16);
            int j = Math.max(1, this.getHeightPixels() / 16);
            // The support blocks are the ones behind the hanging block.
            BlockVector blockpos = this.hangingPos.step(this.facing.getOpposite());
            Direction enumfacing = this.facing.rotateYCCW();
            MutableBlockVector blockpos$pooledmutableblockpos = new MutableBlockVector();

            for (int k = 0; k < i; ++k) {
                for (int l = 0; l < j; ++l) {
                    // Integer division centers the cells. For i = 4, (3)/-2 is -1, so k spans -1
                    // to 2. For i = 3, k spans -1 to 1.
                    int i1 = (i - 1) / -2;
                    int j1 = (j - 1) / -2;
                    blockpos$pooledmutableblockpos.setFromVector(blockpos).moveScaled(enumfacing, k + i1).moveScaled(Direction.UP, l + j1);
                    MutableBlockState iblockstate = this.world.getBlockState(blockpos$pooledmutableblockpos);

                    // One cell without a solid or diode block behind it fails placement.
                    if (!iblockstate.getMaterial().isSolid() && !RedstoneDiodeBlock.isDiodeBlock(iblockstate)) {
                        return false;
                    }
                }
            }

            // Placement succeeds only if no other hanging entity overlaps the box.
            return this.world.getEntitiesExcluding(this, this.getBoundingBox(), selector).checkEmptyAndRecycle();
        }
    }

    @Override
    public final boolean shouldRenderAtSqrDistance() {
        return true;
    }

    @Override
    public final boolean isSameEntity(Entity2 entity) {
        // For players, this routes to attackEntityFrom with zero damage and returns its result.
        // Any other entity gives false.
        return entity instanceof EntityPlayer2 ? this.attackEntityFrom(DamageSource2.fromPlayer((EntityPlayer2) entity), 0.0F) : false;
    }

    @Override
    public final Direction getHorizontalFacing() {
        return this.facing;
    }

    @Override
    public boolean attackEntityFrom(DamageSource2 source, float amount) {
        // Returns true unless the source is one this entity is invulnerable to. No damage is
        // applied here.
        return !this.isEntityInvulnerable(source);
    }

    @Override
    public final void move(PistonPushReaction type, double x, double y, double z) {
    }

    @Override
    public void addVelocity(double x, double y, double z) {
    }

    @Override
    public void readEntityFromNBT(NBTTagCompound compound) {
        // hangingPos must be set before setFacing, because updateBoundingBox reads it.
        this.hangingPos = new BlockVector(compound.getInteger("TileX"), compound.getInteger("TileY"), compound.getInteger("TileZ"));
        this.setFacing(Direction.getHorizontal(compound.getByte("Facing")));
    }

    public abstract int getWidthPixels();

    public abstract int getHeightPixels();

    @Override
    public DroppedItemEntity dropItem(ItemStack2 stack, float offsetY) {
        // The drop appears 0.15 out from the wall along the facing and offsetY above posY. It is
        // given the default pickup delay.
        DroppedItemEntity entityitem = new DroppedItemEntity(this.world, this.posX + (double) ((float) this.facing.getXOffset() * 0.15F), this.posY + (double) offsetY, this.posZ + (double) ((float) this.facing.getZOffset() * 0.15F), stack);
        entityitem.setDefaultPickupDelay();
        this.world.spawnEntity(entityitem);
        return entityitem;
    }

    @Override
    protected boolean shouldSetPosAfterLoading() {
        // The position is rebuilt from the tile coordinates and facing instead.
        return false;
    }

    @Override
    public void setPosition(double x, double y, double z) {
        // The coordinates become the hanging block. posX, posY and posZ are then recomputed from
        // it, not taken as given.
        this.hangingPos = new BlockVector(x, y, z);
        this.updateBoundingBox();
    }

    public BlockVector getHangingPosition() {
        return this.hangingPos;
    }

    @Override
    public final float rotate(Rotation2 transformRotation) {
        // The facing turns only when one is set and horizontal.
        if (this.facing != null && this.facing.getAxis() != Axis.Y) {
            switch (transformRotation) {
                case CLOCKWISE_180:
                    this.facing = this.facing.getOpposite();
                    break;

                case COUNTERCLOCKWISE_90:
                    this.facing = this.facing.rotateYCCW();
                    break;

                case CLOCKWISE_90:
                    this.facing = this.facing.rotateY();
            }
        }

        // Returns a yaw rather than setting rotationYaw. Counter-clockwise 90 adds 90 and
        // clockwise 90 adds 270. For example, a wrapped yaw of 90 turned clockwise 90 returns 360.
        float f = MathHelper.wrapDegrees(this.rotationYaw);

        switch (transformRotation) {
            case CLOCKWISE_180:
                return f + 180.0F;

            case COUNTERCLOCKWISE_90:
                return f + 90.0F;

            case CLOCKWISE_90:
                return f + 270.0F;

            default:
                return f;
        }
    }

    @Override
    public final float mirror(Mirror transformMirror) {
        // The mirror is turned into a rotation relative to the current facing, then applied
        // through rotate.
        return this.rotate(transformMirror.mirror(this.facing));
    }
}
