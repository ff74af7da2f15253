/*
 * Per-thread holder whose initial value is null, used for the piston push direction.
 */
package unnamed;

final class PistonFacingThreadLocal extends ThreadLocal {
    protected Direction createDefaultFacing() {
        return null;
    }

    @Override
    protected Object initialValue() {
        return createDefaultFacing();
    }
}
