/*
 * Shared base for all cart entities. Hurt time, rocking direction, damage, display tile, display
 * offset and a custom-tile flag live in synced data entries. Each update decays hurt time and
 * damage, kills carts below y -64, and steps the position toward a lerp target. moveOnRail and
 * getRailPoint find the rail block at a point, look up its two endpoint offsets by shape, and work
 * along the segment between them. The display getters use subclass defaults until a setter or NBT
 * marks the tile as custom.
 */
package unnamed;

public abstract class Minecart extends Entity2 implements Nameable {

    /**
     * Synced entries; initDataWatcher registers them in declaration order with defaults 0, 1, 0.0,
     * 0, 6 and false.
     */
    private static final EntityDataParameter<Integer> hurtTime = DataManager.assignId(Minecart.class, EntityDataSerializers.VARINT);
    private static final EntityDataParameter<Integer> rockingDirection = DataManager.assignId(Minecart.class, EntityDataSerializers.VARINT);
    private static final EntityDataParameter<Float> damage = DataManager.assignId(Minecart.class, EntityDataSerializers.FLOAT);
    private static final EntityDataParameter<Integer> displayTile = DataManager.assignId(Minecart.class, EntityDataSerializers.VARINT);
    private static final EntityDataParameter<Integer> displayOffset = DataManager.assignId(Minecart.class, EntityDataSerializers.VARINT);
    private static final EntityDataParameter<Boolean> customDisplayTile = DataManager.assignId(Minecart.class, EntityDataSerializers.BOOLEAN);
    /**
     * Whether the display direction is taken from the opposite of the motion direction.
     */
    private boolean flipped;
    // Endpoint offsets of each rail shape, indexed by the shape's meta value.
    private static final int[][][] railOffsets = new int[][][]{{{0, 0, -1}, {0, 0, 1}}, {{-1, 0, 0}, {1, 0, 0}}, {{-1, -1, 0}, {1, 0, 0}}, {{-1, 0, 0}, {1, -1, 0}}, {{0, 0, -1}, {0, -1, 1}}, {{0, -1, -1}, {0, 0, 1}}, {{0, 0, 1}, {1, 0, 0}}, {{0, 0, 1}, {-1, 0, 0}}, {{0, 0, -1}, {-1, 0, 0}}, {{0, 0, -1}, {1, 0, 0}}};
    /**
     * Updates left to reach the lerp target; set by setPositionAndRotation and counted down in
     * onUpdate.
     */
    private int lerpSteps;
    private double lerpX;
    private double lerpY;
    private double lerpZ;
    private double lerpYaw;
    private double lerpPitch;
    /**
     * Last velocity passed to setVelocity; setPositionAndRotation restores motion from these
     * values.
     */
    private double savedMotionX;
    private double savedMotionY;
    private double savedMotionZ;

    public Minecart(World2 world) {
        super(world);
        preventEntitySpawning = true;
        setSize(0.98F, 0.7F);
    }

    /**
     * A RIDEABLE type and any unlisted type both produce a rideable cart; each branch uses the
     * positioned constructor, which starts with zero motion.
     */
    public static Minecart create(World2 world, double x, double y, double z, MinecartType type) {
        switch (type) {
            case CHEST:
                return new ChestMinecart(world, x, y, z);
            case FURNACE:
                return new FurnaceMinecart(world, x, y, z);
            case TNT:
                return new TntMinecart(world, x, y, z);
            case SPAWNER:
                return new SpawnerMinecart(world, x, y, z);
            case HOPPER:
                return new HopperMinecart(world, x, y, z);
            case COMMAND_BLOCK:
                return new CommandBlockMinecart(world, x, y, z);
            case RIDEABLE:
            default:
                return new RideableMinecart(world, x, y, z);
        }
    }

    @Override
    protected boolean canTriggerWalking() {
        return false;
    }

    @Override
    protected void initDataWatcher() {
        dataManager.register2(hurtTime, 0);
        dataManager.register2(rockingDirection, 1);
        dataManager.register2(damage, 0.0F);
        dataManager.register2(displayTile, 0);
        dataManager.register2(displayOffset, 6);
        dataManager.register2(customDisplayTile, false);
    }

    @Override
    public AxisAlignedBB2 getCollisionBox(Entity2 entity) {
        // Another entity blocks this cart only if it can be collided with, and then its own
        // collision box is used.
        return entity.canBeCollidedWith() ? entity.getCollisionBoundingBox() : null;
    }

    @Override
    public AxisAlignedBB2 getCollisionBox() {
        return null;
    }

    @Override
    public boolean canBeCollidedWith() {
        return true;
    }

    /**
     * Chains to the base constructor for size and the spawning flag, then makes the previous
     * position equal to the current one so both start equal.
     */
    public Minecart(World2 world, double x, double y, double z) {
        this(world);
        setPosition(x, y, z);
        motionX.set(0.0D);
        motionY.set(0.0D);
        motionZ.set(0.0D);
        prevPosX = x;
        prevPosY = y;
        prevPosZ = z;
    }

    @Override
    public double getMountedYOffset() {
        return 0.0D;
    }

    @Override
    public boolean attackEntityFrom(DamageSource2 source, float amount) {
        return true;
    }

    @Override
    public void performHurtAnimation() {
        // Flips the rocking sign, sets hurt time to 10 and multiplies damage by 11 (d plus 10d),
        // so a damage of 2 becomes 22.
        setRockingDirection(-getRockingDirection());
        setHurtTime(10);
        setDamage(getDamage() + getDamage() * 10.0F);
    }

    @Override
    public boolean isEntityAlive() {
        return !isDead;
    }

    @Override
    public Direction getDefaultDisplayState() {
        // Facing is the motion direction turned by rotateY; when flipped, the opposite of the
        // motion direction is turned instead.
        return flipped ? getMotionDirection().getOpposite().rotateY() : getMotionDirection().rotateY();
    }

    @Override
    public void onUpdate() {
        // Hurt time stops at 0. Damage drops by 1.0 while positive, so 0.5 ends at -0.5.
        if (getHurtTime() > 0) {
            setHurtTime(getHurtTime() - 1);
        }

        if (getDamage() > 0.0F) {
            setDamage(getDamage() - 1.0F);
        }

        // Falling below y -64 kills the cart, but the rest of this update still runs.
        if (posY < -64.0D) {
            setDead();
        }

        if (lerpSteps > 0) {
            // Moves one lerpSteps-th of the remaining gap. With 3 steps from x=0 toward 3, x
            // becomes 1, then 2, then 3.
            double x = posX + (lerpX - posX) / lerpSteps;
            double y = posY + (lerpY - posY) / lerpSteps;
            double z = posZ + (lerpZ - posZ) / lerpSteps;
            // The yaw gap is wrapped, so turning takes the short way: from 350 to 10 is +20, not
            // -340.
            double yawDiff = MathHelper.wrapDegrees(lerpYaw - rotationYaw);
            rotationYaw = (float) (rotationYaw + yawDiff / lerpSteps);
            rotationPitch = (float) (rotationPitch + (lerpPitch - rotationPitch) / lerpSteps);
            --lerpSteps;
            setPosition(x, y, z);
            setRotation(rotationYaw, rotationPitch);
        } else {
            // With no lerp pending, reapplying the position rebuilds the bounding box from the
            // current width and height.
            setPosition(posX, posY, posZ);
            setRotation(rotationYaw, rotationPitch);
        }
    }

    @Override
    public void setPosition(double x, double y, double z) {
        this.posX = x;
        this.posY = y;
        this.posZ = z;
        // The box is centred on x and z and rises from y by the height; the 0.98 by 0.7 size gives
        // x ± 0.49 and y to y + 0.7.
        float halfWidth = width.get() / 2.0F;
        float h = height.get();
        setBoundingBox(new AxisAlignedBB2(x - halfWidth, y, z - halfWidth, x + halfWidth, y + h, z + halfWidth));
    }

    /**
     * Steps speed units along the rail direction at the point and returns where that lands on the
     * rail, or null when no rail is found.
     */
    public Vec3 moveOnRail(double x, double y, double z, double speed) {
        int blockX = MathHelper.floor(x);
        int blockY = MathHelper.floor(y);
        int blockZ = MathHelper.floor(z);

        // When canSupportAt holds for the block below, that block is looked up instead of the one
        // containing the point.
        if (BaseRailBlock.canSupportAt(world, blockX, blockY - 1, blockZ)) {
            --blockY;
        }

        MutableBlockState state = world.getBlockState(blockX, blockY, blockZ);

        if (BaseRailBlock.isSupportingState(state)) {
            RailShape shape = state.getPropertyValue(((BaseRailBlock) state.getOwnerBlock()).getShapeProperty());
            double railY = blockY;

            // Ascending shapes start the height one block up.
            if (shape.isAscending()) {
                railY = blockY + 1;
            }

            int[][] offsets = railOffsets[shape.getMeta()];
            // The direction is endpoint 1 minus endpoint 0 in x and z, then normalised. Endpoints
            // (-1,0,0) and (1,0,0) give (2,0), length 2 and unit step (1,0).
            double dx = offsets[1][0] - offsets[0][0];
            double dz = offsets[1][2] - offsets[0][2];
            double len = Math.sqrt(dx * dx + dz * dz);
            double nx = dx / len;
            double nz = dz / len;
            double tx = x + nx * speed;
            double tz = z + nz * speed;

            // If the stepped point falls in the block beside an endpoint that has a vertical
            // offset, that offset shifts the height; final snapping is left to getRailPoint.
            if (offsets[0][1] != 0 && MathHelper.floor(tx) - blockX == offsets[0][0] && MathHelper.floor(tz) - blockZ == offsets[0][2]) {
                railY += offsets[0][1];
            } else if (offsets[1][1] != 0 && MathHelper.floor(tx) - blockX == offsets[1][0] && MathHelper.floor(tz) - blockZ == offsets[1][2]) {
                railY += offsets[1][1];
            }

            return getRailPoint(tx, railY, tz);
        } else {
            return null;
        }
    }

    /**
     * Projects x and z onto the rail segment of the block found like in moveOnRail, and returns
     * the matching point or null without a rail.
     */
    public Vec3 getRailPoint(double x, double y, double z) {
        int blockX = MathHelper.floor(x);
        int blockY = MathHelper.floor(y);
        int blockZ = MathHelper.floor(z);

        if (BaseRailBlock.canSupportAt(world, blockX, blockY - 1, blockZ)) {
            --blockY;
        }

        MutableBlockState state = world.getBlockState(blockX, blockY, blockZ);

        if (BaseRailBlock.isSupportingState(state)) {
            RailShape shape = state.getPropertyValue(((BaseRailBlock) state.getOwnerBlock()).getShapeProperty());
            int[][] offsets = railOffsets[shape.getMeta()];
            // Each endpoint sits at the block centre plus half its offset, 0.0625 above the block
            // floor.
            double x0 = blockX + 0.5D + offsets[0][0] * 0.5D;
            double y0 = blockY + 0.0625D + offsets[0][1] * 0.5D;
            double z0 = blockZ + 0.5D + offsets[0][2] * 0.5D;
            double x1 = blockX + 0.5D + offsets[1][0] * 0.5D;
            double y1 = blockY + 0.0625D + offsets[1][1] * 0.5D;
            double z1 = blockZ + 0.5D + offsets[1][2] * 0.5D;
            double dx = x1 - x0;
            // The height change is doubled, so a half-block gap between the endpoints becomes a
            // full block over t from 0 to 1.
            double dy = (y1 - y0) * 2.0D;
            double dz = z1 - z0;
            double t;

            // On straight shapes t is the fractional coordinate along the axis. For endpoints
            // (0,0,-1) and (0,0,1), z0 is blockZ and dz is 1, so rz equals z and rx stays at the
            // centre.
            if (dx == 0.0D) {
                t = z - blockZ;
            } else if (dz == 0.0D) {
                t = x - blockX;
            } else {
                // On diagonals dx and dz are each ±0.5, so the squared length is 0.5; multiplying
                // the dot product by 2 divides by it and gives the projection parameter.
                t = ((x - x0) * dx + (z - z0) * dz) * 2.0D;
            }

            double rx = x0 + dx * t;
            double ry = y0 + dy * t;
            double rz = z0 + dz * t;

            // A descending segment adds a full block to the returned height and an ascending one
            // adds half a block; level rails get neither.
            if (dy < 0.0D) {
                ++ry;
            }

            if (dy > 0.0D) {
                ry += 0.5D;
            }

            return new Vec3(rx, ry, rz);
        } else {
            return null;
        }
    }

    @Override
    public AxisAlignedBB2 getDisplayBoundingBox() {
        AxisAlignedBB2 box = getEntityBoundingBox();
        // With a custom tile the box grows by |offset| / 16, so an offset of 8 grows it by 0.5;
        // otherwise the entity box is returned unchanged.
        return hasCustomDisplayTile() ? box.grow(Math.abs(getDisplayOffset()) / 16.0D) : box;
    }

    @Override
    protected void readEntityFromNBT(NBTTagCompound compound) {
        // Tile and offset load only when CustomDisplayTile is set. The tile may be a name string
        // (tag type 8) or a numeric id, and an unresolved block falls back to air.
        if (compound.getBoolean("CustomDisplayTile")) {
            Block2 block;

            if (compound.hasKey("DisplayTile", 8)) {
                block = BaseBlock.getBlockFromName(compound.getString("DisplayTile"));
            } else {
                block = BaseBlock.getBlockById(compound.getInteger("DisplayTile"));
            }

            int displayData = compound.getInteger("DisplayData");
            setDisplayTile(block == null ? ChunkColumn.AIR_STATE : block.getStateFromMeta(displayData));
            setDisplayOffset(compound.getInteger("DisplayOffset"));
        }
    }

    @Override
    public void applyEntityCollision(Entity2 entity) {

    }

    @Override
    public void setPositionAndRotation(double x, double y, double z, float yaw, float pitch, int posRotationIncrements, boolean teleport) {
        lerpX = x;
        lerpY = y;
        lerpZ = z;
        lerpYaw = yaw;
        lerpPitch = pitch;
        // Interpolation takes two more updates than the increments given, and motion is reset to
        // the last setVelocity values.
        lerpSteps = posRotationIncrements + 2;
        double savedX = savedMotionX;
        motionX.set(savedX);
        double savedY = savedMotionY;
        motionY.set(savedY);
        double savedZ = savedMotionZ;
        motionZ.set(savedZ);
    }

    @Override
    public void setVelocity(double x, double y, double z) {
        motionX.set(x);
        motionY.set(y);
        motionZ.set(z);
        // The saved copy is read back from the motion holders after they are set.
        this.savedMotionX = motionX.get();
        this.savedMotionY = motionY.get();
        this.savedMotionZ = motionZ.get();
    }

    public void setDamage(float amount) {
        dataManager.set2(damage, amount);
    }

    public float getDamage() {
        return dataManager.get2(damage);
    }

    public void setHurtTime(int time) {
        dataManager.set2(hurtTime, time);
    }

    public int getHurtTime() {
        return dataManager.get2(hurtTime);
    }

    public void setRockingDirection(int direction) {
        dataManager.set2(rockingDirection, direction);
    }

    public int getRockingDirection() {
        return dataManager.get2(rockingDirection);
    }

    public abstract MinecartType getMinecartType();

    /**
     * The synced id is used only once the custom flag is set; otherwise the subclass default
     * applies, which is air here.
     */
    public MutableBlockState getDisplayTile() {
        return !hasCustomDisplayTile() ? getDefaultDisplayTile() : BaseBlock.getStateById(getDataManager().get2(displayTile));
    }

    public MutableBlockState getDefaultDisplayTile() {
        return ChunkColumn.AIR_STATE;
    }

    public int getDisplayOffset() {
        return !hasCustomDisplayTile() ? getDefaultDisplayOffset() : getDataManager().get2(displayOffset);
    }

    public int getDefaultDisplayOffset() {
        return 6;
    }

    /**
     * Either setter switches both getters to the synced values. Setting only the offset therefore
     * makes the tile come from the synced id, which defaults to 0.
     */
    public void setDisplayTile(MutableBlockState state) {
        getDataManager().set2(displayTile, BaseBlock.getStateId(state));
        setCustomDisplayTile(true);
    }

    public void setDisplayOffset(int offset) {
        getDataManager().set2(displayOffset, offset);
        setCustomDisplayTile(true);
    }

    public boolean hasCustomDisplayTile() {
        return getDataManager().get2(customDisplayTile);
    }

    public void setCustomDisplayTile(boolean value) {
        getDataManager().set2(customDisplayTile, value);
    }

}
