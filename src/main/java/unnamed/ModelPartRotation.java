/*
 * Holds one element rotation (pivot origin, axis, angle and rescale flag) in final fields and
 * exposes it through the client API rotation interface.
 */
package unnamed;

import dev.xdark.clientapi.renderer.block.model.BlockPartRotation;
import dev.xdark.clientapi.util.EnumFacing;

import org.lwjgl.util.vector.Vector3f;

public class ModelPartRotation implements BlockPartRotation {
    public final Vector3f origin;
    public final Axis axis;
    public final float angle;
    public final boolean rescale;

    public ModelPartRotation(Vector3f origin, Axis axis, float angle, boolean rescale) {
        this.origin = origin;
        this.axis = axis;
        this.angle = angle;
        this.rescale = rescale;
    }

    @Override
    public EnumFacing.Axis getAxis() {
        // The stored Axis must be an EnumFacing.Axis instance, or the cast throws
        // ClassCastException.
        return (EnumFacing.Axis) Adapters.requireNonNull(axis);
    }

    @Override
    public Vector3f getOrigin() {
        // Returns the stored vector itself, not a copy, so a caller's changes show up here.
        return origin;
    }

    @Override
    public float getAngle() {
        return angle;
    }

    @Override
    public boolean shouldRescale() {
        return rescale;
    }
}
