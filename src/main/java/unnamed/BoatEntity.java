/*
 * Keeps the hit timer, forward direction, damage and wood type in synced data, and the steering
 * keys and turning speed in plain fields. Each onUpdate counts the hit effects down and runs the
 * base update. It then applies the keys through controlBoat when the passenger can steer, adds
 * gravity out of water, and moves. Last, it damps horizontal motion and turning by one friction
 * factor and turns by what is left. The key flags keep their last values until setInputs changes
 * them.
 */
package unnamed;

/**
 * A boat: it floats, and the player in it steers with the movement keys (forward/back paddle,
 * left/right turn). Wood type and damage are synced.
 */
public class BoatEntity extends Entity2 {
    private static final EntityDataParameter<Integer> TIME_SINCE_HIT = DataManager.assignId(BoatEntity.class, EntityDataSerializers.VARINT);
    private static final EntityDataParameter<Integer> FORWARD_DIRECTION = DataManager.assignId(BoatEntity.class, EntityDataSerializers.VARINT);
    private static final EntityDataParameter<Float> DAMAGE_TAKEN = DataManager.assignId(BoatEntity.class, EntityDataSerializers.FLOAT);
    private static final EntityDataParameter<Integer> BOAT_TYPE = DataManager.assignId(BoatEntity.class, EntityDataSerializers.VARINT);

    private boolean leftInputDown;
    private boolean rightInputDown;
    private boolean forwardInputDown;
    private boolean backInputDown;
    private float deltaRotation;

    public BoatEntity(World2 world) {
        super(world);
        this.preventEntitySpawning = true;
        this.setSize(1.375F, 0.5625F);
    }

    public BoatEntity(World2 world, double x, double y, double z) {
        this(world);
        this.setPosition(x, y, z);
        // The previous and current positions start equal, so nothing lies between them on the
        // first tick.
        this.prevPosX = x;
        this.prevPosY = y;
        this.prevPosZ = z;
    }

    @Override
    protected void entityInit() {
        this.dataManager.register2(TIME_SINCE_HIT, 0);
        // Direction starts at 1 and only ever changes sign, in performHurtAnimation.
        this.dataManager.register2(FORWARD_DIRECTION, 1);
        this.dataManager.register2(DAMAGE_TAKEN, 0.0F);
        this.dataManager.register2(BOAT_TYPE, BoatType.OAK.ordinal());
    }

    public void setBoatType(BoatType type) {
        this.dataManager.set2(BOAT_TYPE, type.ordinal());
    }

    public BoatType getBoatType() {
        // Ids outside the enum fall back to OAK through BoatType.byId.
        return BoatType.byId(this.dataManager.get2(BOAT_TYPE));
    }

    public float getDamageTaken() {
        return this.dataManager.get2(DAMAGE_TAKEN);
    }

    public int getTimeSinceHit() {
        return this.dataManager.get2(TIME_SINCE_HIT);
    }

    public int getForwardDirection() {
        return this.dataManager.get2(FORWARD_DIRECTION);
    }

    /** The steering keys of the player in the boat, set every tick. */
    public void setInputs(boolean back, boolean forward, boolean left, boolean right) {
        this.backInputDown = back;
        this.forwardInputDown = forward;
        this.leftInputDown = left;
        this.rightInputDown = right;
    }

    @Override
    protected boolean canTriggerWalking() {
        return false;
    }

    @Override
    public AxisAlignedBB2 getCollisionBox(Entity2 entity) {
        // Another entity collides with this boat only if it can be pushed, and the box returned is
        // that entity's own, not the boat's.
        return entity.canBePushed() ? entity.getEntityBoundingBox() : null;
    }

    @Override
    public AxisAlignedBB2 getCollisionBox() {
        return this.getEntityBoundingBox();
    }

    @Override
    public boolean canBePushed() {
        return true;
    }

    @Override
    public boolean canBeCollidedWith() {
        return !this.isDead;
    }

    @Override
    public double getMountedYOffset() {
        return -0.1D;
    }

    @Override
    public void performHurtAnimation() {
        // A hit flips the direction sign, restarts the hit timer at 10 and scales the damage by
        // 11; onUpdate then lowers both by 1 per tick.
        this.dataManager.set2(FORWARD_DIRECTION, -this.getForwardDirection());
        this.dataManager.set2(TIME_SINCE_HIT, 10);
        this.dataManager.set2(DAMAGE_TAKEN, this.getDamageTaken() * 11.0F);
    }

    @Override
    public void onUpdate() {
        if (this.getTimeSinceHit() > 0) {
            this.dataManager.set2(TIME_SINCE_HIT, this.getTimeSinceHit() - 1);
        }
        if (this.getDamageTaken() > 0.0F) {
            this.dataManager.set2(DAMAGE_TAKEN, this.getDamageTaken() - 1.0F);
        }
        super.onUpdate();
        if (this.canPassengerSteer()) {
            this.controlBoat();
        }
        if (!this.hasNoGravity() && !this.isInWater()) {
            this.motionY.add(-0.03999999910593033D);
        }
        this.move(PistonPushReaction.SELF, this.motionX.get(), this.motionY.get(), this.motionZ.get());
        // Worked example: holding only forward in water, motion settles where v = (v + 0.04) *
        // 0.9, about 0.36 per tick; on land the factor 0.5 gives 0.04. Holding only left settles
        // deltaRotation at -9 degrees per tick in water and at -1 on land.
        float friction = this.isInWater() ? 0.9F : 0.5F;
        this.motionX.set(this.motionX.get() * friction);
        this.motionZ.set(this.motionZ.get() * friction);
        this.deltaRotation *= friction;
        this.rotationYaw += this.deltaRotation;
    }

    private void controlBoat() {
        float push = 0.0F;
        if (this.leftInputDown) {
            this.deltaRotation += -1.0F;
        }
        if (this.rightInputDown) {
            ++this.deltaRotation;
        }
        // Turning alone, with neither forward nor back held, still nudges the boat forward a
        // little; holding left and right together cancels both the turn and this nudge.
        if (this.rightInputDown != this.leftInputDown && !this.forwardInputDown && !this.backInputDown) {
            push += 0.005F;
        }
        if (this.forwardInputDown) {
            push += 0.04F;
        }
        if (this.backInputDown) {
            push -= 0.005F;
        }
        // Yaw is in degrees and is converted to radians here; yaw 0 pushes along +Z and yaw 90
        // along -X.
        float yaw = this.rotationYaw * 0.017453292F;
        this.motionX.add(MathHelper.sin(-yaw) * push);
        this.motionZ.add(MathHelper.cos(yaw) * push);
    }

    @Override
    public void updatePassenger(Entity2 passenger) {
        super.updatePassenger(passenger);
        if (this.isPassenger(passenger)) {
            // The rider turns with the boat by the same deltaRotation, body and head alike, so its
            // view follows the turn.
            passenger.rotationYaw += this.deltaRotation;
            if (passenger instanceof EntityLivingBase2) {
                ((EntityLivingBase2) passenger).setRotationYawHead(((EntityLivingBase2) passenger).getRotationYawHead() + this.deltaRotation);
            }
        }
    }

    @Override
    public Entity2 getControllingPassenger() {
        return this.getFirstPassenger();
    }

    @Override
    protected void readEntityFromNBT(NBTTagCompound compound) {
        // Tag type 8 is a string. A name that matches no BoatType leaves the type as it was, which
        // for a new boat is OAK from entityInit.
        if (compound.hasKey("Type", 8)) {
            String name = compound.getString("Type");
            for (BoatType type : BoatType.VALUES) {
                if (type.getName().equals(name)) {
                    this.setBoatType(type);
                }
            }
        }
    }
}
