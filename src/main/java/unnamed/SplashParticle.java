/*
 * Water-drop particle with gravity 0.04 whose texture index is advanced once at creation. Its
 * constructor may replace the motion that WaterDropParticle set.
 */
package unnamed;

public final class SplashParticle extends WaterDropParticle {

    protected SplashParticle(World2 world, double x, double y, double z, double speedX, double speedY, double speedZ) {
        super(world, x, y, z);
        gravity = 0.04F;
        nextTextureIndex();
        // Only a purely horizontal speed is applied, with 0.1 added upward; otherwise the
        // superclass motion stands.
        if (speedY == 0.0D && (speedX != 0.0D || speedZ != 0.0D)) {
            motionX = speedX;
            motionY = speedY + 0.1D;
            motionZ = speedZ;
        }
    }
}
