/*
 * Static table from Rotation2 ordinals to small int labels, filled once when the class loads.
 */
package unnamed;

class RotationSwitchMap2 {

  // Maps Rotation ordinals to switch case labels
  static final int[] rotationTransitions = new int[Rotation2.values().length];

  static {
    // Each entry is guarded on its own, so a constant missing at run time leaves its slot at 0
    // instead of failing class initialization.
    try {
      rotationTransitions[Rotation2.CLOCKWISE_180.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      rotationTransitions[Rotation2.COUNTERCLOCKWISE_90.ordinal()] = 4;
    } catch (NoSuchFieldError e) {
    }
    try {
      rotationTransitions[Rotation2.CLOCKWISE_90.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      rotationTransitions[Rotation2.NONE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
  }
}
