package unnamed;

import dev.xdark.clientapi.math.AxisAlignedBB;
import dev.xdark.clientapi.renderer.culling.Camera;

public interface ICamera extends Camera {
  boolean isVisible(AxisAlignedBB2 box);

  double getX();

  double getY();

  double getZ();

  void setPosition(double x, double y, double z);

  boolean isBoxPartlyVisible(double minX, double minY, double minZ, double maxX, double maxY, double maxZ);

  /**
   * Checks if the bounding box is visible.
   *
   * @param box Bounding box.
   * @return {@code true} if the box is visible, {@code false} otherwise.
   */
  default boolean isBoundingBoxInFrustum(AxisAlignedBB box) {
    // Converts the API box to the internal type, and the result must be an AxisAlignedBB2.
    return isVisible((AxisAlignedBB2) Adapters.toInternal(box));
  }
}
