/*
 * Keeps the state shared by every entity and the basic rules it follows. The constructor gives
 * each entity the next id, a random UUID and a box at the origin, registers the six base synced
 * entries, and then calls entityInit, so subclass entries are registered before any subclass
 * constructor body runs. onEntityUpdate first copies position and rotation into the previous-tick
 * fields that getVec and getLook blend from. move resolves collisions one axis at a time and feeds
 * the fall tracking. Riding is kept both in the ridingEntity link and in the vehicle's passengers
 * list, and startRiding and dismountRidingEntity update the two together.
 */
package unnamed;

import dev.xdark.feder.RecyclableArrayList;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

/**
 * Base of every entity in a world: position, motion, box, rotation, riding and the synced data
 * manager. The world ticks an entity through {@link #tick()}, which runs {@link #onUpdate()}.
 */
public abstract class Entity2 implements dev.xdark.clientapi.entity.Entity {
    /** Bits: 0 burning, 1 sneaking, 3 sprinting, 5 invisible, 6 glowing, 7 elytra flying. */
    protected static final EntityDataParameter<Byte> FLAGS = DataManager.assignId(Entity2.class, EntityDataSerializers.BYTE);
    private static final EntityDataParameter<Integer> AIR = DataManager.assignId(Entity2.class, EntityDataSerializers.VARINT);
    private static final EntityDataParameter<String> CUSTOM_NAME = DataManager.assignId(Entity2.class, EntityDataSerializers.STRING);
    private static final EntityDataParameter<Boolean> CUSTOM_NAME_VISIBLE = DataManager.assignId(Entity2.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataParameter<Boolean> SILENT = DataManager.assignId(Entity2.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataParameter<Boolean> NO_GRAVITY = DataManager.assignId(Entity2.class, EntityDataSerializers.BOOLEAN);
    /**
     * Shared across all entities and increased once per construction; setEntityId can replace an
     * entity's value afterwards.
     */
    private static int nextEntityId;
    /**
     * One static weight for every entity, scaling the distance limit in isInRenderRange.
     */
    private static double renderDistanceWeight = 1.0D;

    public World2 world;
    private int entityId;
    protected final DataManager dataManager;
    public final Random rand;
    /**
     * Both names refer to the same Random instance.
     */
    public final Random random;
    protected UUID entityUniqueID;
    /**
     * Built lazily from the UUID by getCachedUniqueIdString and cleared by setUniqueId, so a new
     * id gets its own string.
     */
    protected String cachedUniqueIdString;

    public double posX;
    public double posY;
    public double posZ;
    /**
     * The position at the start of the current tick, written by savePrevious and
     * setPositionAndRotation; getVec blends from here.
     */
    public double prevPosX;
    public double prevPosY;
    public double prevPosZ;
    // prevX/prevY/prevZ are the render-interpolation start; savePrevious keeps them in step
    public double prevX;
    public double prevY;
    public double prevZ;
    /**
     * Also copied from the position, by savePrevious and setLocationAndAngles.
     */
    public double lastTickPosX;
    public double lastTickPosY;
    public double lastTickPosZ;
    public double lastX;
    public double lastY;
    public double lastZ;
    /** Server position in 1/4096 fixed point, as the relative move packets send it. */
    public long packedX;
    public long packedY;
    public long packedZ;
    /**
     * Held in mutable wrappers, so code that keeps a wrapper sees later updates. move zeroes the
     * component on any axis that was blocked.
     */
    public final ModifiableDouble motionX = new ModifiableDouble(0.0D);
    public final ModifiableDouble motionY = new ModifiableDouble(0.0D);
    public final ModifiableDouble motionZ = new ModifiableDouble(0.0D);
    public float rotationYaw;
    public float rotationPitch;
    public float prevRotationYaw;
    public float prevRotationPitch;
    /**
     * setPosition and setSize read these to build the box. Change them through setSize so the box
     * follows.
     */
    public final MutableFloat width = new MutableFloat(0.6F);
    public final MutableFloat height = new MutableFloat(1.8F);
    public final MutableBoolean onGround = new MutableBoolean(false);
    public final MutableBoolean noClip = new MutableBoolean(false);
    public final MutableBoolean collidedHorizontally = new MutableBoolean(false);
    public boolean collidedVertically;
    public final MutableFloat stepHeight = new MutableFloat(0.0F);
    /**
     * Grows while the entity moves down without landing. On landing it is passed to fall and then
     * cleared.
     */
    public float fallDistance;
    /**
     * Increased at the end of onEntityUpdate; Enderman's aggro-sound cooldown counts in these
     * ticks.
     */
    public int ticksExisted;
    /**
     * Ticks of burning left; setFire sets it from seconds times 20.
     */
    public int fire;
    public boolean isDead;
    /** Set when the server should be told of a motion change; the client clears it after use. */
    public final MutableBoolean velocityChanged = new MutableBoolean(false);
    public boolean removed;
    public boolean fireImmune;
    public boolean preventEntitySpawning;
    public boolean spectatorVisible;
    protected boolean inWater;
    protected boolean isInWeb;
    /**
     * Counted down once per update. While it is above zero, setPortal refills it to
     * getPortalCooldown.
     */
    public int timeUntilPortal;
    protected BlockPos2 lastPortalPos;
    public int hurtResistantTime;
    public boolean addedToChunk;
    public int chunkSectionY;
    public int chunkX;
    public int chunkZ;
    public boolean invulnerable;
    public final MutableBoolean noGravity = new MutableBoolean(false);
    /**
     * setPosition rebuilds this box around the position and move shifts it, after which
     * resetPositionToBB derives the position back from the box.
     */
    public AxisAlignedBB2 boundingBox;
    /**
     * Kept in step with each passenger's ridingEntity by startRiding and dismountRidingEntity.
     */
    public final List<Entity2> passengers = new ArrayList<>();
    protected Entity2 ridingEntity;

    public Entity2(World2 world) {
        this.entityId = nextEntityId++;
        this.world = world;
        this.rand = new Random();
        this.random = this.rand;
        this.entityUniqueID = new UUID(this.rand.nextLong(), this.rand.nextLong());
        this.boundingBox = new AxisAlignedBB2(0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D);
        // Relies on width and height already holding 0.6 and 1.8 from their initializers, which
        // gives a 0.6 by 1.8 box at the origin.
        this.setPosition(0.0D, 0.0D, 0.0D);
        this.dataManager = new DataManager(this);
        this.dataManager.register2(FLAGS, (byte) 0);
        this.dataManager.register2(AIR, 300);
        this.dataManager.register2(CUSTOM_NAME_VISIBLE, false);
        this.dataManager.register2(CUSTOM_NAME, "");
        this.dataManager.register2(SILENT, false);
        this.dataManager.register2(NO_GRAVITY, false);
        // Called from this constructor, so a subclass override runs before that subclass's own
        // field initializers and constructor body.
        this.entityInit();
    }

    public static void setRenderDistanceWeight(double weight) {
        renderDistanceWeight = weight;
    }

    public static double getRenderDistanceWeight() {
        return renderDistanceWeight;
    }

    /** Registers the synced entries; the default runs both registration hooks. */
    protected void entityInit() {
        this.initDataWatcher();
        this.defineSynchedData();
    }

    protected void initDataWatcher() {
    }

    protected void defineSynchedData() {
    }

    public int getEntityId() {
        return this.entityId;
    }

    public void setEntityId(int id) {
        this.entityId = id;
    }

    public DataManager getDataManager() {
        return this.dataManager;
    }

    public World2 getEntityWorld() {
        return this.world;
    }

    public World2 getWorld() {
        return this.world;
    }

    public UUID getUniqueID() {
        return this.entityUniqueID;
    }

    public void setUniqueId(UUID id) {
        this.entityUniqueID = id;
        this.cachedUniqueIdString = null;
    }

    public String getCachedUniqueIdString() {
        if (this.cachedUniqueIdString == null) {
            this.cachedUniqueIdString = this.entityUniqueID.toString();
        }
        return this.cachedUniqueIdString;
    }

    public void onDataChanged(EntityDataParameter<?> key) {
        // notifyDataManagerChange runs before onSyncedDataUpdated; Enderman uses the first to play
        // its aggro sound.
        this.notifyDataManagerChange(key);
        this.onSyncedDataUpdated(key);
    }

    public void notifyDataManagerChange(EntityDataParameter<?> key) {
    }

    public void onSyncedDataUpdated(EntityDataParameter<?> key) {
    }

    public void setSize(float width, float height) {
        // The same size leaves the box untouched. A narrower width rebuilds the box centred on the
        // position. A wider one keeps the box's minimum corner, so going from 0.6 to 2.0 wide
        // moves the box centre 0.7 in x and z until setPosition runs again.
        if (width != this.width.get() || height != this.height.get()) {
            float oldWidth = this.width.get();
            this.width.set(width);
            this.height.set(height);
            if (this.width.get() < oldWidth) {
                double half = width / 2.0D;
                this.setBoundingBox(new AxisAlignedBB2(this.posX - half, this.posY, this.posZ - half,
                        this.posX + half, this.posY + height, this.posZ + half));
            } else {
                AxisAlignedBB2 box = this.getEntityBoundingBox();
                this.setBoundingBox(new AxisAlignedBB2(box.minX, box.minY, box.minZ,
                        box.minX + width, box.minY + height, box.minZ + width));
            }
        }
    }

    public AxisAlignedBB2 getEntityBoundingBox() {
        return this.boundingBox;
    }

    public AxisAlignedBB2 getBoundingBox() {
        return this.boundingBox;
    }

    public void setBoundingBox(AxisAlignedBB2 box) {
        this.boundingBox = box;
    }

    public void setEntityBoundingBox(AxisAlignedBB2 box) {
        this.boundingBox = box;
    }

    /** The box drawn around the entity; the same as its own box unless a subclass says otherwise. */
    public AxisAlignedBB2 getDisplayBoundingBox() {
        return this.getEntityBoundingBox();
    }

    public AxisAlignedBB2 getRenderBoundingBox() {
        return this.getEntityBoundingBox();
    }

    /** The box other entities collide with when they touch this one; null means none. */
    public AxisAlignedBB2 getCollisionBox(Entity2 entity) {
        return null;
    }

    public AxisAlignedBB2 getCollisionBox() {
        return null;
    }

    public AxisAlignedBB2 getCollisionBoundingBox() {
        // Delegates to the no-argument form, which is null in this class.
        return this.getCollisionBox();
    }

    public float getCollisionBorderSize() {
        return 0.0F;
    }

    public void setPosition(double x, double y, double z) {
        this.posX = x;
        this.posY = y;
        this.posZ = z;
        float half = this.width.get() / 2.0F;
        float h = this.height.get();
        // A 0.6 by 1.8 entity at (10, 64, 10) gets x and z from 9.7 to 10.3 and y from 64 to 65.8.
        this.setBoundingBox(new AxisAlignedBB2(x - half, y, z - half, x + half, y + h, z + half));
    }

    public void setRotation(float yaw, float pitch) {
        // % keeps the sign, so -370 becomes -10 and 370 becomes 10; values are not folded into
        // -180..180.
        this.rotationYaw = yaw % 360.0F;
        this.rotationPitch = pitch % 360.0F;
    }

    public void setPositionAndRotation(double x, double y, double z, float yaw, float pitch) {
        // x and z are clamped to ±30,000,000 and pitch to ±90. The previous fields take the new
        // values, so rendering does not blend from the old spot.
        this.posX = MathHelper.clamp(x, -3.0E7D, 3.0E7D);
        this.posY = y;
        this.posZ = MathHelper.clamp(z, -3.0E7D, 3.0E7D);
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        pitch = MathHelper.clamp(pitch, -90.0F, 90.0F);
        this.rotationYaw = yaw;
        this.rotationPitch = pitch;
        this.prevRotationYaw = this.rotationYaw;
        this.prevRotationPitch = this.rotationPitch;
        double dyaw = this.prevRotationYaw - yaw;
        if (dyaw < -180.0D) {
            this.prevRotationYaw += 360.0F;
        }
        if (dyaw >= 180.0D) {
            this.prevRotationYaw -= 360.0F;
        }
        this.setPosition(this.posX, this.posY, this.posZ);
        this.setRotation(yaw, pitch);
    }

    /** Position and rotation from a server packet; the entity jumps there at once. */
    public void setPositionAndRotation(double x, double y, double z, float yaw, float pitch, int steps, boolean teleport) {
        this.setPosition(x, y, z);
        this.setRotation(yaw, pitch);
    }

    public void setPositionAndRotationDirect(double x, double y, double z, float yaw, float pitch, int steps, boolean teleport) {
        this.setPositionAndRotation(x, y, z, yaw, pitch, steps, teleport);
    }

    public void setLocationAndAngles(double x, double y, double z, float yaw, float pitch) {
        // The previous and last-tick fields are set too, so the entity appears at the new spot
        // without blending. Yaw and pitch are stored without clamping or wrapping.
        this.posX = x;
        this.posY = y;
        this.posZ = z;
        this.prevPosX = x;
        this.prevPosY = y;
        this.prevPosZ = z;
        this.lastTickPosX = x;
        this.lastTickPosY = y;
        this.lastTickPosZ = z;
        this.rotationYaw = yaw;
        this.rotationPitch = pitch;
        this.setPosition(x, y, z);
    }

    public void setVelocity(double x, double y, double z) {
        this.motionX.set(x);
        this.motionY.set(y);
        this.motionZ.set(z);
    }

    public void addVelocity(double x, double y, double z) {
        this.motionX.add(x);
        this.motionY.add(y);
        this.motionZ.add(z);
    }

    public double getXPos() {
        return this.posX;
    }

    public double getYPos() {
        return this.posY;
    }

    public double getZPos() {
        return this.posZ;
    }

    public BlockPos2 getPosition() {
        // y is raised by half a block before the block position is built from the doubles.
        return new BlockPos2(this.posX, this.posY + 0.5D, this.posZ);
    }

    public Vec3 getPositionVector() {
        return new Vec3(this.posX, this.posY, this.posZ);
    }

    public Vec3 getEyePosition() {
        return new Vec3(this.posX, this.posY + this.getEyeHeight(), this.posZ);
    }

    /** The position interpolated between the last and this tick. */
    public Vec3 getVec(float partialTicks) {
        // prevPosX 10, posX 11 and partialTicks 0.25 give x = 10.25.
        double x = this.prevPosX + (this.posX - this.prevPosX) * partialTicks;
        double y = this.prevPosY + (this.posY - this.prevPosY) * partialTicks;
        double z = this.prevPosZ + (this.posZ - this.prevPosZ) * partialTicks;
        return new Vec3(x, y, z);
    }

    public Vec3 getLook(float partialTicks) {
        // At 1.0 the current angles are used directly and the blend is skipped.
        if (partialTicks == 1.0F) {
            return this.getVectorForRotation(this.rotationPitch, this.rotationYaw);
        }
        float pitch = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * partialTicks;
        float yaw = this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw) * partialTicks;
        return this.getVectorForRotation(pitch, yaw);
    }

    public Vec3 getLookVec() {
        return this.getLook(1.0F);
    }

    protected final Vec3 getVectorForRotation(float pitch, float yaw) {
        // 0.017453292 converts degrees to radians. Yaw 0 with pitch 0 gives (0, 0, 1), and yaw 90
        // gives (-1, 0, 0). Pitch 90 gives a y of -1, looking straight down.
        float cosYaw = MathHelper.cos(-yaw * 0.017453292F - (float) Math.PI);
        float sinYaw = MathHelper.sin(-yaw * 0.017453292F - (float) Math.PI);
        float cosPitch = -MathHelper.cos(-pitch * 0.017453292F);
        float sinPitch = MathHelper.sin(-pitch * 0.017453292F);
        return new Vec3(sinYaw * cosPitch, sinPitch, cosYaw * cosPitch);
    }

    public float getEyeHeight() {
        // A 1.8-tall entity has its eyes at 1.53.
        return this.height.get() * 0.85F;
    }

    public double getYOffset() {
        return 0.0D;
    }

    public double getMountedYOffset() {
        // updatePassenger seats passengers at three quarters of this height, which is 1.35 for a
        // 1.8-tall entity.
        return this.height.get() * 0.75D;
    }

    public Direction getHorizontalFacing() {
        // Yaw is quartered and rounded. 100 gives floor(1.11 + 0.5) = 1, and -90 gives floor(-0.5)
        // = -1, which & 3 turns into 3.
        return Direction.getHorizontal(MathHelper.floor(this.rotationYaw * 4.0F / 360.0F + 0.5D) & 3);
    }

    /** The direction the entity faces when nothing else decides it. */
    public Direction getDefaultDisplayState() {
        return this.getHorizontalFacing();
    }

    public Direction getMotionDirection() {
        return this.getHorizontalFacing();
    }

    public float rotate(Rotation2 rotation) {
        // The wrapped yaw plus the offset is returned, not stored, and is not wrapped again, so
        // 170 with COUNTERCLOCKWISE_90 gives 440.
        float yaw = MathHelper.wrapDegrees(this.rotationYaw);
        switch (rotation) {
            case CLOCKWISE_180:
                return yaw + 180.0F;
            case COUNTERCLOCKWISE_90:
                return yaw + 270.0F;
            case CLOCKWISE_90:
                return yaw + 90.0F;
            default:
                return yaw;
        }
    }

    public float mirror(Mirror mirror) {
        // As with rotate, the result is only returned: 30 becomes -30 for LEFT_RIGHT and 150 for
        // FRONT_BACK.
        float yaw = MathHelper.wrapDegrees(this.rotationYaw);
        switch (mirror) {
            case LEFT_RIGHT:
                return -yaw;
            case FRONT_BACK:
                return 180.0F - yaw;
            default:
                return yaw;
        }
    }

    public double getDistanceSq(double x, double y, double z) {
        // Measured from the feet position, not from the eyes or the box centre.
        double dx = this.posX - x;
        double dy = this.posY - y;
        double dz = this.posZ - z;
        return dx * dx + dy * dy + dz * dz;
    }

    /** The squared distance to the centre of the block. */
    public double getDistanceSqToCenter(BlockVector pos) {
        return this.getDistanceSq(pos.x + 0.5D, pos.y + 0.5D, pos.z + 0.5D);
    }

    public double getDistanceSq(Entity2 entity) {
        return this.getDistanceSq(entity.posX, entity.posY, entity.posZ);
    }

    public double getDistanceSqToEntity(Entity2 entity) {
        return this.getDistanceSq(entity.posX, entity.posY, entity.posZ);
    }

    public float getDistance(Entity2 entity) {
        return (float) Math.sqrt(this.getDistanceSqToEntity(entity));
    }

    public void tick() {
        this.onUpdate();
    }

    public void onUpdate() {
        this.onEntityUpdate();
    }

    public void onEntityUpdate() {
        // savePrevious runs first, so this tick's movement is blended from where the last tick
        // ended.
        this.savePrevious();
        // A dead vehicle is left at the start of the update.
        if (this.ridingEntity != null && this.ridingEntity.isDead) {
            this.dismountRidingEntity();
        }
        this.inWater = this.isInMaterial(BlockMaterial.WATER);
        if (this.fire > 0) {
            // Fire-immune entities lose four ticks of fire per update; others lose one.
            if (this.fireImmune) {
                this.fire = Math.max(0, this.fire - 4);
            } else {
                --this.fire;
            }
        }
        // Below y -64 the entity is removed.
        if (this.posY < -64.0D) {
            this.setDead();
        }
        if (this.timeUntilPortal > 0) {
            --this.timeUntilPortal;
        }
        // Counted last, after all the other checks of this update.
        ++this.ticksExisted;
    }

    /** Copies the current position and rotation into the previous-tick fields. */
    public void savePrevious() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        this.prevX = this.posX;
        this.prevY = this.posY;
        this.prevZ = this.posZ;
        this.lastTickPosX = this.posX;
        this.lastTickPosY = this.posY;
        this.lastTickPosZ = this.posZ;
        this.prevRotationYaw = this.rotationYaw;
        this.prevRotationPitch = this.rotationPitch;
    }

    /** Moves by the given offsets, stopping at the blocks the world reports in the way. */
    public void move(PistonPushReaction type, double x, double y, double z) {
        // noClip moves the box by the full amount with no collision test and leaves the collision,
        // ground and fall state as they were.
        if (this.noClip.get()) {
            this.setBoundingBox(this.getEntityBoundingBox().offset(x, y, z));
            this.resetPositionToBB();
            return;
        }
        // The web slowdown applies to this one move only, because the flag is cleared here;
        // setInWeb must be called again for the next move.
        if (this.isInWeb) {
            this.isInWeb = false;
            x *= 0.25D;
            y *= 0.05D;
            z *= 0.25D;
            this.motionX.set(0.0D);
            this.motionY.set(0.0D);
            this.motionZ.set(0.0D);
        }
        double wantX = x;
        double wantY = y;
        double wantZ = z;
        AxisAlignedBB2 box = this.getEntityBoundingBox();
        // Boxes are gathered once over the box stretched by the whole move. They are then resolved
        // for y, x and z in that order, each axis against the box already moved on the earlier
        // ones.
        RecyclableArrayList boxes = this.world.getCollisionBoxes(this, box.expand(x, y, z));
        try {
            for (Object o : boxes) {
                y = ((AxisAlignedBB2) o).calculateYOffset(box, y);
            }
            box = box.offset(0.0D, y, 0.0D);
            for (Object o : boxes) {
                x = ((AxisAlignedBB2) o).calculateXOffset(box, x);
            }
            box = box.offset(x, 0.0D, 0.0D);
            for (Object o : boxes) {
                z = ((AxisAlignedBB2) o).calculateZOffset(box, z);
            }
            box = box.offset(0.0D, 0.0D, z);
        } finally {
            // The pooled list is returned even if a resolution step throws.
            boxes.recycle();
        }
        this.setBoundingBox(box);
        this.resetPositionToBB();
        // A granted offset that differs from the wanted one marks a collision on that axis.
        this.collidedHorizontally.set(wantX != x || wantZ != z);
        this.collidedVertically = wantY != y;
        // Ground is set only when the entity is blocked while moving down. Falling 0.5 onto a
        // floor 0.2 below grants -0.2 and sets onGround; hitting a ceiling does not.
        this.onGround.set(this.collidedVertically && wantY < 0.0D);
        int belowX = MathHelper.floor(this.posX);
        int belowY = MathHelper.floor(this.posY - 0.20000000298023224D);
        int belowZ = MathHelper.floor(this.posZ);
        this.updateFallState(y, this.onGround.get(), this.world.getBlockState(belowX, belowY, belowZ), belowX, belowY, belowZ);
        // Motion is zeroed only on the axes that were cut short.
        if (wantX != x) {
            this.motionX.set(0.0D);
        }
        if (wantZ != z) {
            this.motionZ.set(0.0D);
        }
        if (wantY != y) {
            this.motionY.set(0.0D);
        }
    }

    public void moveEntity(PistonPushReaction type, double x, double y, double z) {
        this.move(type, x, y, z);
    }

    public void resetPositionToBB() {
        AxisAlignedBB2 box = this.getEntityBoundingBox();
        // The position becomes the box's x and z centre at its bottom face.
        this.posX = (box.minX + box.maxX) / 2.0D;
        this.posY = box.minY;
        this.posZ = (box.minZ + box.maxZ) / 2.0D;
    }

    /** After a move: lands (taking the fall) or adds to the fall distance. */
    protected void updateFallState(double y, boolean onGround, MutableBlockState state, int x, int blockY, int z) {
        this.checkFallDamage(y, onGround, state, x, blockY, z);
    }

    protected void checkFallDamage(double y, boolean onGround, MutableBlockState state, int x, int blockY, int z) {
        // Landing passes the accumulated distance to fall and then resets it. Moving down in the
        // air adds the drop, so three moves of -0.5 give 1.5; rising leaves it unchanged.
        if (onGround) {
            if (this.fallDistance > 0.0F) {
                this.fall(this.fallDistance, 1.0F);
            }
            this.fallDistance = 0.0F;
        } else if (y < 0.0D) {
            this.fallDistance = (float) (this.fallDistance - y);
        }
    }

    public void fall(float distance, float damageMultiplier) {
        // The base class deals no damage itself. It only passes the fall to each direct passenger,
        // and each of those passes it on to its own passengers.
        if (this.isBeingRidden()) {
            for (Entity2 passenger : this.passengers) {
                passenger.fall(distance, damageMultiplier);
            }
        }
    }

    /** Landing on a block that softens the fall, such as hay. */
    public void handleFallDamage(float distance, float damageMultiplier) {
        this.fall(distance, damageMultiplier);
    }

    public void setInWeb() {
        // fallDistance is cleared at once; the slowdown waits for the next move.
        this.isInWeb = true;
        this.fallDistance = 0.0F;
    }

    public void setPortal(BlockPos2 pos) {
        // During the cooldown the timer is refilled to 300 and the position is not recorded. Only
        // once the timer has run out is the portal position stored.
        if (this.timeUntilPortal > 0) {
            this.timeUntilPortal = this.getPortalCooldown();
        } else {
            this.lastPortalPos = pos;
        }
    }

    public int getPortalCooldown() {
        return 300;
    }

    protected boolean canTriggerWalking() {
        return true;
    }

    public boolean hasNoGravity() {
        return this.dataManager.get2(NO_GRAVITY);
    }

    public void setNoGravity(boolean noGravity) {
        // Sets both the synced entry and the plain noGravity field. hasNoGravity reads only the
        // synced entry, and Enderman's updateLeashState writes only the field.
        this.dataManager.set2(NO_GRAVITY, noGravity);
        this.noGravity.set(noGravity);
    }

    public int getAir() {
        return this.dataManager.get2(AIR);
    }

    public void setAir(int air) {
        this.dataManager.set2(AIR, air);
    }

    public boolean isInWater() {
        return this.inWater;
    }

    public boolean isWet() {
        return this.inWater;
    }

    /** Whether any block the box touches is lava. */
    public boolean isInLava() {
        return this.isInMaterial(BlockMaterial.LAVA);
    }

    /** Whether any block the box touches is of the given material. */
    public boolean isInMaterial(BlockMaterial material) {
        AxisAlignedBB2 box = this.getEntityBoundingBox();
        // The range from floor(min) to ceil(max) excludes its upper end, so a box from x 0.2 to
        // 0.8 tests only x 0, and so does one from 0.5 to 1.0.
        for (int x = MathHelper.floor(box.minX); x < MathHelper.ceil(box.maxX); ++x) {
            for (int y = MathHelper.floor(box.minY); y < MathHelper.ceil(box.maxY); ++y) {
                for (int z = MathHelper.floor(box.minZ); z < MathHelper.ceil(box.maxZ); ++z) {
                    if (this.world.getBlockState(x, y, z).getMaterial() == material) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** Splash particles where the entity falls into water. */
    protected void doWaterSplashEffect() {
        float width = this.width.get();
        double surface = MathHelper.floor(this.getEntityBoundingBox().minY);
        // Spawns 1 + width * 20 splashes, so a 0.6-wide entity gets 13. Each lands within one
        // width of the centre in x and z, one block above the box's bottom block.
        for (int i = 0; (float) i < 1.0F + width * 20.0F; ++i) {
            double dx = (this.rand.nextFloat() * 2.0F - 1.0F) * width;
            double dz = (this.rand.nextFloat() * 2.0F - 1.0F) * width;
            this.world.spawnParticle(EnumParticleTypes.WATER_SPLASH, this.posX + dx, surface + 1.0D, this.posZ + dz,
                    this.motionX.get(), this.motionY.get(), this.motionZ.get());
        }
    }

    public boolean isBurning() {
        // A fire-immune entity is never reported as burning, whatever the fire counter or flag bit
        // 0 say.
        return !this.fireImmune && (this.fire > 0 || this.getEntityFlag(0));
    }

    public boolean isImmuneToFire() {
        return this.fireImmune;
    }

    public void setFire(int seconds) {
        // A longer burn is never shortened: 3 seconds is 60 ticks, and a current 100 stays 100.
        this.fire = Math.max(this.fire, seconds * 20);
    }

    public void extinguish() {
        this.fire = 0;
    }

    public void setDead() {
        // Both flags are set together; isEntityAlive reads isDead.
        this.isDead = true;
        this.removed = true;
    }

    /** Removes the entity from its world's bookkeeping: the same as {@link #setDead()}. */
    public void discard() {
        this.setDead();
    }

    public boolean isEntityAlive() {
        return !this.isDead;
    }

    public boolean attackEntityFrom(DamageSource2 source, float amount) {
        // Even a hit that gets through deals no damage here and returns false; it only flags the
        // velocity as changed.
        if (this.isEntityInvulnerable(source)) {
            return false;
        }
        this.markVelocityChanged();
        return false;
    }

    public boolean attackFrom(DamageSource2 source, float amount) {
        return this.attackEntityFrom(source, amount);
    }

    public void damage(DamageSource2 source, float amount) {
        this.attackEntityFrom(source, amount);
    }

    public void damageEntity(DamageSource2 source, float amount) {
        this.attackEntityFrom(source, amount);
    }

    protected void markVelocityChanged() {
        this.velocityChanged.set(true);
    }

    public boolean isEntityInvulnerable(DamageSource2 source) {
        // Out-of-world damage and damage from a creative player still reach invulnerable entities.
        return this.invulnerable && source != DamageSource2.OUT_OF_WORLD && !source.isCreativePlayer();
    }

    public boolean isInvulnerableTo(DamageSource2 source) {
        return this.isEntityInvulnerable(source);
    }

    public boolean getIsInvulnerable() {
        return this.invulnerable;
    }

    public void setEntityInvulnerable(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public void performHurtAnimation() {
    }

    /** Handles an entity status byte from the server; 2 and 3 are the hurt and death effects. */
    public void handleStatusUpdate(byte id) {
    }

    public boolean canBeCollidedWith() {
        return false;
    }

    public boolean canBeAttackedWithItem() {
        return true;
    }

    /** Whether the hit is used up by the entity itself (a hanging entity drops); true stops the attack. */
    public boolean hitByEntity(Entity2 entity) {
        return false;
    }

    public boolean isPickable() {
        return this.canBeCollidedWith();
    }

    public boolean canBePushed() {
        return false;
    }

    public void applyEntityCollision(Entity2 entity) {
        // Nothing happens between entities in the same riding stack, or when either one has
        // noClip.
        if (entity.isRidingSameEntity(this) || entity.noClip.get() || this.noClip.get()) {
            return;
        }
        double dx = entity.posX - this.posX;
        double dz = entity.posZ - this.posZ;
        // The larger of |dx| and |dz| sets the push. At dx 1 and dz 0, each side moves 0.05. At dx
        // 4, its square root 2 halves dx to 2, and the scale of 1/2 times 0.05 still gives 0.05.
        // Closer than 0.01 on both axes, nothing is pushed.
        double max = Math.max(Math.abs(dx), Math.abs(dz));
        if (max >= 0.01D) {
            max = Math.sqrt(max);
            dx /= max;
            dz /= max;
            double scale = Math.min(1.0D, 1.0D / max);
            dx *= scale * 0.05D;
            dz *= scale * 0.05D;
            // An entity carrying passengers is not pushed, though the other entity still is.
            if (!this.isBeingRidden()) {
                this.addVelocity(-dx, 0.0D, -dz);
            }
            if (!entity.isBeingRidden()) {
                entity.addVelocity(dx, 0.0D, dz);
            }
        }
    }

    public PushMode getPushReaction() {
        return PushMode.NORMAL;
    }

    public PushMode getPushMode() {
        return this.getPushReaction();
    }

    protected boolean getEntityFlag(int bit) {
        // Bit 3 tests the mask 8.
        return (this.dataManager.get2(FLAGS) & 1 << bit) != 0;
    }

    protected void setEntityFlag(int bit, boolean set) {
        byte flags = this.dataManager.get2(FLAGS);
        // Rewrites the whole byte: with flags at 2 (sneaking), setting bit 5 stores 34.
        this.dataManager.set2(FLAGS, (byte) (set ? flags | 1 << bit : flags & ~(1 << bit)));
    }

    public boolean isSneaking() {
        return this.getEntityFlag(1);
    }

    public void setSneaking(boolean sneaking) {
        this.setEntityFlag(1, sneaking);
    }

    public boolean isSprinting() {
        return this.getEntityFlag(3);
    }

    public void setSprinting(boolean sprinting) {
        this.setEntityFlag(3, sprinting);
    }

    public boolean isInvisible() {
        return this.getEntityFlag(5);
    }

    public void setInvisible(boolean invisible) {
        this.setEntityFlag(5, invisible);
    }

    public boolean isGlowing() {
        return this.getEntityFlag(6);
    }

    public void setGlowing(boolean glowing) {
        this.setEntityFlag(6, glowing);
    }

    public boolean isSilent() {
        return this.dataManager.get2(SILENT);
    }

    public void setSilent(boolean silent) {
        this.dataManager.set2(SILENT, silent);
    }

    public String getCustomNameTag() {
        return this.dataManager.get2(CUSTOM_NAME);
    }

    public void setCustomNameTag(String name) {
        this.dataManager.set2(CUSTOM_NAME, name);
    }

    public boolean hasCustomName() {
        // The name entry defaults to the empty string, which counts as no custom name.
        return !this.getCustomNameTag().isEmpty();
    }

    public boolean getAlwaysRenderNameTag() {
        return this.dataManager.get2(CUSTOM_NAME_VISIBLE);
    }

    public void setAlwaysRenderNameTag(boolean visible) {
        this.dataManager.set2(CUSTOM_NAME_VISIBLE, visible);
    }

    /** The chat hover that shows this entity: its id, type and name. */
    public HoverEventImpl getHoverEvent() {
        // id holds the UUID string, not the numeric entity id. type is left out when the registry
        // knows no name for the class.
        NBTTagCompound tag = new NBTTagCompound();
        String type = ClassRegistry.getEntityString(this);
        tag.setString("id", this.getCachedUniqueIdString());
        if (type != null) {
            tag.setString("type", type);
        }
        tag.setString("name", this.getName());
        return new HoverEventImpl(HoverEventType.SHOW_ENTITY, new TextComponent(tag.toString()));
    }

    public String getName() {
        if (this.hasCustomName()) {
            return this.getCustomNameTag();
        }
        String name = ClassRegistry.getEntityString(this);
        // With no registry name, the key falls back to entity.generic.name.
        return Translations.translate("entity." + (name == null ? "generic" : name) + ".name");
    }

    public TextComponent2 getDisplayName() {
        return new TextComponent(this.getName());
    }

    public TextComponent2 getChatName() {
        return this.getDisplayName();
    }

    public Team getTeam() {
        // Teams are looked up by the UUID string on the world's scoreboard.
        return this.world.getScoreboard().getPlayerTeam(this.getCachedUniqueIdString());
    }

    public boolean isOnSameTeam(Entity2 entity) {
        Team team = this.getTeam();
        // An entity with no team shares a team with no one, not even another entity with no team.
        return team != null && team == entity.getTeam();
    }

    public SoundCategory getSoundCategory() {
        return SoundCategory.NEUTRAL;
    }

    public Random getRandom() {
        return this.rand;
    }

    public void playSound(SoundEvent2 sound, float volume, float pitch) {
        // Silent entities play nothing; the sound is placed at the feet.
        if (!this.isSilent()) {
            this.world.playSound(this.posX, this.posY, this.posZ, sound, this.getSoundCategory(), volume, pitch, false);
        }
    }

    public boolean isInRenderRange(double distanceSq) {
        // With an average edge of 1.0 and a weight of 1, the limit is 64, so distanceSq must be
        // below 4096. A NaN edge length counts as 1.
        double size = this.getEntityBoundingBox().getAverageEdgeLength();
        if (Double.isNaN(size)) {
            size = 1.0D;
        }
        size = size * 64.0D * renderDistanceWeight;
        return distanceSq < size * size;
    }

    public boolean isInRenderRange(double x, double y, double z) {
        return this.isInRenderRange(this.getDistanceSq(x, y, z));
    }

    public boolean isInRangeToRender(double distanceSq) {
        return this.isInRenderRange(distanceSq);
    }

    public boolean shouldRenderAtSqrDistance() {
        return true;
    }

    public float getBrightness() {
        return this.world.getLightBrightness(this.getPosition());
    }

    public int getBrightnessForRender() {
        // Light is sampled at eye height.
        return this.world.getCombinedLight(this.posX, this.posY + this.getEyeHeight(), this.posZ, 0);
    }

    /** Multi-part entities (the dragon) answer their parts; others none. */
    public Entity2[] getParts() {
        return null;
    }

    public boolean isPartOf(Entity2 entity) {
        return this == entity;
    }

    public boolean isSameEntity(Entity2 entity) {
        return this == entity;
    }

    /** The block the entity stands in, with its state, as world-object info reads it. */
    public BlockEntityEntry getTrackedState() {
        // Each coordinate is floored, so -0.5 gives block -1.
        BlockVector pos = new BlockVector(MathHelper.floor(this.posX), MathHelper.floor(this.posY), MathHelper.floor(this.posZ));
        return new BlockEntityEntry(pos, this.world.getBlockState(pos), null);
    }

    protected boolean shouldSetPosAfterLoading() {
        return true;
    }

    public boolean isBeingRidden() {
        return !this.passengers.isEmpty();
    }

    public boolean isRiding() {
        return this.ridingEntity != null;
    }

    public Entity2 getRidingEntity() {
        return this.ridingEntity;
    }

    public Entity2 getVehicle() {
        return this.ridingEntity;
    }

    public Entity2 getLowestRidingEntity() {
        Entity2 entity = this;
        // Walks up through the vehicles to the one that rides nothing; startRiding refuses links
        // that would form a cycle.
        while (entity.isRiding()) {
            entity = entity.getRidingEntity();
        }
        return entity;
    }

    public boolean isRidingSameEntity(Entity2 entity) {
        // Two entities that ride nothing compare themselves, so they match only when they are the
        // same entity.
        return this.getLowestRidingEntity() == entity.getLowestRidingEntity();
    }

    public boolean isRidingWith(Entity2 entity) {
        return this.isRidingSameEntity(entity);
    }

    /** Whether the entity is the other one, a passenger of it, or carries it. */
    public boolean isRelatedTo(Entity2 entity) {
        return this == entity || this.isRidingSameEntity(entity);
    }

    public boolean isPassenger(Entity2 entity) {
        for (Entity2 passenger : this.passengers) {
            // Searches the whole passenger tree, not just direct riders; isRiddenBy checks only
            // direct ones.
            if (passenger == entity || passenger.isPassenger(entity)) {
                return true;
            }
        }
        return false;
    }

    public boolean isRiddenBy(Entity2 entity) {
        return this.passengers.contains(entity);
    }

    public Entity2 getFirstPassenger() {
        return this.passengers.isEmpty() ? null : this.passengers.get(0);
    }

    public Entity2 getControllingPassenger() {
        return this.getFirstPassenger();
    }

    public boolean canPassengerSteer() {
        Entity2 entity = this.getControllingPassenger();
        // Only the first passenger can steer, and only when it is a player whose isUser is true.
        return entity instanceof EntityPlayer2 && ((EntityPlayer2) entity).isUser();
    }

    public Iterable<Entity2> getRecursivePassengers() {
        List<Entity2> list = new ArrayList<>();
        for (Entity2 passenger : this.passengers) {
            // Depth first: each passenger comes before its own passengers.
            list.add(passenger);
            for (Entity2 inner : passenger.getRecursivePassengers()) {
                list.add(inner);
            }
        }
        return list;
    }

    public boolean startRiding(Entity2 entity, boolean force) {
        // Walks up from the new vehicle. Finding this entity there would make a loop, so the call
        // fails: if A rides B, B.startRiding(A) reaches B and returns false.
        for (Entity2 e = entity; e != null; e = e.ridingEntity) {
            if (e == this) {
                return false;
            }
        }
        if (this.isRiding()) {
            // Leaving the current vehicle first keeps the entity in only one passengers list.
            this.dismountRidingEntity();
        }
        this.ridingEntity = entity;
        entity.passengers.add(this);
        return true;
    }

    public boolean startRiding(Entity2 entity) {
        return this.startRiding(entity, false);
    }

    public void dismountRidingEntity() {
        if (this.ridingEntity != null) {
            Entity2 entity = this.ridingEntity;
            this.ridingEntity = null;
            entity.passengers.remove(this);
        }
    }

    public void updatePassenger(Entity2 passenger) {
        if (this.isPassenger(passenger)) {
            // Applies to any passenger in the tree. It places the passenger at this entity's
            // mounted offset plus the passenger's own y offset.
            passenger.setPosition(this.posX, this.posY + this.getMountedYOffset() + passenger.getYOffset(), this.posZ);
        }
    }

    public boolean processInitialInteract(EntityPlayer2 player, Hand hand) {
        return false;
    }

    public ActionResultType interactAt(EntityPlayer2 player, Vec3 hit, Hand hand) {
        return ActionResultType.PASS;
    }

    public DroppedItemEntity dropItem(ItemStack2 stack, float offsetY) {
        // An empty stack spawns nothing and returns null.
        if (stack.isEmpty()) {
            return null;
        }
        DroppedItemEntity item = new DroppedItemEntity(this.world, this.posX, this.posY + offsetY, this.posZ, stack);
        item.setDefaultPickupDelay();
        this.world.spawnEntity(item);
        return item;
    }

    protected void readEntityFromNBT(NBTTagCompound compound) {
    }

    /** Fills a minecart's or other container entity's loot when it is first opened. */
    public void generateLoot() {
    }

    /** A player walked into this entity. */
    public void onCollideWithPlayer(EntityPlayer2 player) {
    }

    /** Block-crack particles under the feet of a sprinting entity. */
    public void createRunningParticles() {
        int x = MathHelper.floor(this.posX);
        int y = MathHelper.floor(this.posY - 0.20000000298023224D);
        int z = MathHelper.floor(this.posZ);
        MutableBlockState state = this.world.getBlockState(x, y, z);
        // Blocks that render invisibly give no particles. The particle moves against the
        // horizontal motion at four times its speed and upward at 1.5, with the block's state id
        // as its argument.
        if (state.getRenderType() != BlockRenderType2.INVISIBLE) {
            this.world.spawnParticle(EnumParticleTypes.BLOCK_CRACK,
                    this.posX + ((double) this.rand.nextFloat() - 0.5D) * this.width.get(), this.getEntityBoundingBox().minY + 0.1D,
                    this.posZ + ((double) this.rand.nextFloat() - 0.5D) * this.width.get(),
                    -this.motionX.get() * 4.0D, 1.5D, -this.motionZ.get() * 4.0D, BaseBlock.getStateId(state));
        }
    }
}
