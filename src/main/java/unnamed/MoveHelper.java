/*
 * Holds one pending target, set by setMoveTo, and consumes it in onUpdateMoveHelper, which turns
 * the mob, sets its speed and may make it jump. The action goes back to WAIT after each update, so
 * a caller must set the target again every tick to keep the mob moving.
 */
package unnamed;

/**
 * Walks a mob toward a target point: each update turns it toward the point (at most 90 degrees a
 * tick) and sets its forward speed from the movement speed attribute times the requested speed.
 */
public class MoveHelper {
    protected final Mob entity;
    protected double posX;
    protected double posY;
    protected double posZ;
    protected double speed;
    protected MoveAction action = MoveAction.WAIT;

    public MoveHelper(Mob entity) {
        this.entity = entity;
    }

    /**
     * True only between setMoveTo and the next update.
     */
    public boolean isUpdating() {
        return this.action == MoveAction.MOVE_TO;
    }

    public double getSpeed() {
        return this.speed;
    }

    public void setMoveTo(double x, double y, double z, double speed) {
        this.posX = x;
        this.posY = y;
        this.posZ = z;
        this.speed = speed;
        this.action = MoveAction.MOVE_TO;
    }

    public double getTargetX() {
        return this.posX;
    }

    public double getTargetY() {
        return this.posY;
    }

    public double getTargetZ() {
        return this.posZ;
    }

    public void onUpdateMoveHelper() {
        if (this.action != MoveAction.MOVE_TO) {
            this.entity.moveForward.set(0.0F);
            return;
        }
        this.action = MoveAction.WAIT;
        double dx = this.posX - this.entity.posX;
        double dy = this.posY - this.entity.posY;
        double dz = this.posZ - this.entity.posZ;
        // Within about 0.0005 blocks (a squared distance of 2.5e-7), the mob stops rather than
        // turning toward a point it is already on.
        if (dx * dx + dy * dy + dz * dz < 2.500000277905201E-7D) {
            this.entity.moveForward.set(0.0F);
            return;
        }
        // atan2 measures the angle from +x, and subtracting 90 makes facing +z equal yaw 0. For
        // example, a target straight along +z gives atan2 90, so yaw 0.
        float yaw = (float) (MathHelper.atan2(dz, dx) * (180D / Math.PI)) - 90.0F;
        this.entity.rotationYaw = this.limitAngle(this.entity.rotationYaw, yaw, 90.0F);
        float moveSpeed = (float) (this.speed * this.entity.getEntityAttribute(Attributes.MOVEMENT_SPEED).getValue());
        this.entity.setAIMoveSpeed(moveSpeed);
        this.entity.moveForward.set(moveSpeed);
        // The mob jumps when the target is higher than its step height and horizontally close,
        // meaning the squared horizontal distance is below max(1, width).
        if (dy > (double) this.entity.stepHeight.get() && dx * dx + dz * dz < (double) Math.max(1.0F, this.entity.width.get())) {
            this.entity.setJumping(true);
        }
    }

    protected float limitAngle(float current, float target, float maxChange) {
        // For example, current 170 and target -170 wrap to a delta of 20, giving 190 rather than a
        // 340-degree turn the other way. Deltas beyond maxChange are clamped.
        float delta = MathHelper.wrapDegrees(target - current);
        if (delta > maxChange) {
            delta = maxChange;
        }
        if (delta < -maxChange) {
            delta = -maxChange;
        }
        return current + delta;
    }
}
