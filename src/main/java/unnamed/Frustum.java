/*
 * Checks whether boxes are visible from a stored camera position. Each query subtracts x, y and z
 * from the box bounds, making them relative to the camera, and then asks the wrapped
 * FrustumCuller. The no-argument constructor uses ClippingHelperImpl.getUpdated(). Callers should
 * call setPosition before querying, because until then the position is zero.
 */
package unnamed;

public final class Frustum implements ICamera {
  private final FrustumCuller frustum;
  private double x;
  private double y;
  private double z;

  public Frustum() {
    this(ClippingHelperImpl.getUpdated());
  }

  public Frustum(FrustumCuller frustum) {
    this.frustum = frustum;
  }

  @Override
  public double getX() {
    return x;
  }

  @Override
  public double getY() {
    return y;
  }

  @Override
  public double getZ() {
    return z;
  }

  @Override
  public void setPosition(double x, double y, double z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public boolean isBoxVisible(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    // Full visibility goes through isBoxInFrustum, while isBoxPartlyVisible below uses
    // isAabbVisible. Both receive the same camera-relative bounds.
    return frustum.isBoxInFrustum(minX - x, minY - y, minZ - z, maxX - x, maxY - y, maxZ - z);
  }

  @Override
  public boolean isVisible(AxisAlignedBB2 box) {
    return isBoxVisible(box.minX, box.minY, box.minZ, box.maxX, box.maxY, box.maxZ);
  }

  @Override
  public boolean isBoxPartlyVisible(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    return frustum.isAabbVisible(minX - x, minY - y, minZ - z, maxX - x, maxY - y, maxZ - z);
  }
}
