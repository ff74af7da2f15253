/*
 * Keeps camera state in static fields. updateCameraState reads the current GL matrices and
 * viewport, unprojects a screen point into a look offset, and derives rotation and offset factors
 * from the entity's yaw and pitch. getCameraBlockState and the getters only read these fields, so
 * updateCameraState has to run first for them to reflect the current camera.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;

@SuppressWarnings("deprecation")
public final class CameraUtil {
    private static final IntBuffer viewportBuffer;
    private static final FloatBuffer modelViewBuffer;
    private static final FloatBuffer projectionBuffer;
    private static final FloatBuffer unprojectBuffer;

    static {
        // 204 bytes is (16 + 16 + 16 + 3) times 4: the counts passed to allocateBuffer below, each
        // with element size 4.
        ByteBuffer baseBuffer = (ByteBuffer) GlBuffers.createByteBuffer(204).limit(0);
        viewportBuffer = allocateBuffer(baseBuffer, 16).asIntBuffer();
        modelViewBuffer = allocateBuffer(baseBuffer, 16).asFloatBuffer();
        projectionBuffer = allocateBuffer(baseBuffer, 16).asFloatBuffer();
        unprojectBuffer = allocateBuffer(baseBuffer, 3).asFloatBuffer();
    }

    private static final Vec3 lookVector = new Vec3(0D, 0D, 0D);
    private static float rotationX, rotationY, rotationZ;
    private static float offsetX, offsetZ;

    private static ByteBuffer allocateBuffer(ByteBuffer baseBuffer, int size) {
        return GlBuffers.resizeBuffer(baseBuffer, size, 4);
    }

    @SuppressWarnings("deprecation")
    public static void updateCameraState(Entity2 entity, boolean negative) {
        FloatBuffer model = modelViewBuffer, proj = projectionBuffer;
        IntBuffer view = viewportBuffer;
        FloatBuffer output = unprojectBuffer;
        GlStateManager.getFloat(GL11.GL_MODELVIEW_MATRIX, model);
        GlStateManager.getFloat(GL11.GL_PROJECTION_MATRIX, proj);
        GlStateManager.getInteger(GL11.GL_VIEWPORT, view);
        // Unprojects the window point ((x + width) / 2, (y + height) / 2) at depth 0, the near
        // plane, into object coordinates.
        GLU.gluUnProject((view.get(0) + view.get(2)) / 2, (view.get(1) + view.get(3)) / 2, 0, model, proj, view, output);
        lookVector.set(output.get(0), output.get(1), output.get(2));

        boolean secondary = negative;
        float yaw = entity.rotationYaw;
        float pitch = entity.rotationPitch * 0.017453292F;
        // dir is 1, or -1 when negative is true, which flips rotationX and rotationZ. offsetX and
        // offsetZ multiply by dir twice, so their sign does not change. Example: yaw 90 and pitch
        // 0 give rotationX 0, rotationZ 1 (or -1), both offsets 0 and rotationY 1.
        float dir = 1 - 2 * (secondary ? 1 : 0);
        float xz = MathHelper.cos(yaw * 0.017453292F) * dir;
        float y = MathHelper.sin(yaw * 0.017453292F) * dir;
        rotationX = xz;
        rotationZ = y;
        offsetX = -y * MathHelper.sin(pitch) * dir;
        offsetZ = xz * MathHelper.sin(pitch) * dir;
        // Depends only on pitch; negative does not affect it.
        rotationY = MathHelper.cos(pitch);
    }

    public static MutableBlockState getCameraBlockState(World2 world, Entity2 entity, float partialTicks) {
        double px = partialTicks;
        // Interpolates between the previous and current position by partialTicks, then adds the
        // look offset stored by the last updateCameraState call.
        double x = entity.prevX + (entity.posX - entity.prevX) * px;
        double y = entity.prevY + (entity.posY - entity.prevY) * px;
        double z = entity.prevZ + (entity.posZ - entity.prevZ) * px;
        Vec3 look = lookVector;
        x += look.x;
        y += look.y;
        z += look.z;
        int blockX = MathHelper.floor(x);
        int blockY = MathHelper.floor(y);
        int blockZ = MathHelper.floor(z);
        MutableBlockState blk = world.getBlockState(blockX, blockY, blockZ);
        if (!blk.getMaterial().isLiquid()) return blk;
        float heightOffset = 0.0F;
        if (blk.getOwnerBlock() instanceof LiquidBlock)
            heightOffset = LiquidBlock.getLiquidHeightPercent((Integer) blk.getPropertyValue(LiquidBlock.LEVEL)) - 0.11111111f;
        // Example: at blockY 10 with heightOffset 0.3, y 10.8 is not below 10.7, so the block
        // above is returned.
        if (y < blockY + 1 - heightOffset) return blk;
        return world.getBlockState(blockX, blockY + 1, blockZ);
    }

    public static Vec3 getLookVector() {
        // Returns the shared instance itself, which each updateCameraState call overwrites.
        return lookVector;
    }

    public static float getRotationX() {
        return rotationX;
    }

    public static float getRotationY() {
        return rotationY;
    }

    public static float getRotationZ() {
        return rotationZ;
    }

    public static float getOffsetX() {
        return offsetX;
    }

    public static float getOffsetZ() {
        return offsetZ;
    }
}
