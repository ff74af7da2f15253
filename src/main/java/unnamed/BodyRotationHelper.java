/*
 * Updates a mob's body yaw (renderYawOffset) and head yaw each tick. While the mob moves
 * horizontally, the body snaps to rotationYaw and the head is held within 75 degrees of it. While
 * it stands still with no mob as first passenger, the body turns toward the head. Once the head
 * has stayed within 15 degrees for more than 10 ticks, the allowed gap shrinks from 75 to 0 over
 * the next 10 ticks.
 */
package unnamed;

public class BodyRotationHelper {
    private final EntityLivingBase2 mob;
    private int ticksSinceMove;
    private float lastHeadYaw;

    public BodyRotationHelper(EntityLivingBase2 mobIn) {
        this.mob = mobIn;
    }

    public void updateRenderAngles() {
        double d0 = this.mob.posX - this.mob.prevPosX;
        double d1 = this.mob.posZ - this.mob.prevPosZ;

        // The squared horizontal step must exceed about 2.5e-7 to count as moving.
        if (d0 * d0 + d1 * d1 > 2.500000277905201E-7D) {
            this.mob.renderYawOffset = this.mob.rotationYaw;
            this.mob.rotationYawHead = clampRotation(this.mob.renderYawOffset, this.mob.rotationYawHead, 75.0F);
            this.lastHeadYaw = this.mob.rotationYawHead;
            this.ticksSinceMove = 0;
        } else if (this.mob.passengers.isEmpty() || !(this.mob.passengers.get(0) instanceof Mob)) {
            // Standing still without a mob passenger: the body slowly follows the head.
            float f = 75.0F;

            if (Math.abs(this.mob.rotationYawHead - this.lastHeadYaw) > 15.0F) {
                this.ticksSinceMove = 0;
                this.lastHeadYaw = this.mob.rotationYawHead;
            } else {
                ++this.ticksSinceMove;

                if (this.ticksSinceMove > 10) {
                    // Example: ticksSinceMove 15 gives (1 - 0.5) * 75 = 37.5 degrees, and from 20
                    // on the gap is 0.
                    f = Math.max(1.0F - (float) (this.ticksSinceMove - 10) / 10.0F, 0.0F) * 75.0F;
                }
            }

            this.mob.renderYawOffset = clampRotation(this.mob.rotationYawHead, this.mob.renderYawOffset, f);
        }
    }

    /**
     * Returns a value within angle degrees of the first argument, using the wrapped difference.
     * Example: 100, 0 and 75 give a difference of 100, clamped to 75, so the result is 25.
     */
    private static float clampRotation(float rotation, float maxYawDiff, float angle) {
        float bodyRotation = MathHelper.wrapDegrees(rotation - maxYawDiff);

        if (bodyRotation < -angle) {
            bodyRotation = -angle;
        }

        if (bodyRotation >= angle) {
            bodyRotation = angle;
        }

        return rotation - bodyRotation;
    }
}
