/*
 * Holds a player's ability flags and speeds as plain mutable state; editing is allowed, fly speed
 * is 0.05 and walk speed 0.1 until set.
 */
package unnamed;

/**
 * What a player may do, as the server's abilities packet sets it.
 */
public class PlayerAbilities {
    public boolean invulnerable;
    public boolean flying;
    public boolean allowFlying;
    public boolean isCreativeMode;
    public boolean allowEdit = true;
    private float flySpeed = 0.05F;
    private float walkSpeed = 0.1F;

    public float getFlySpeed() {
        return this.flySpeed;
    }

    public void setFlySpeed(float speed) {
        this.flySpeed = speed;
    }

    public float getWalkSpeed() {
        return this.walkSpeed;
    }

    public void setPlayerWalkSpeed(float speed) {
        this.walkSpeed = speed;
    }
}
