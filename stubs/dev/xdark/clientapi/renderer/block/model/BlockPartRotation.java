// Replaces the client mod API's BlockPartRotation; written from this project's callers.
package dev.xdark.clientapi.renderer.block.model;

import dev.xdark.clientapi.util.EnumFacing;
import org.lwjgl.util.vector.Vector3f;

public interface BlockPartRotation {
    EnumFacing.Axis getAxis();

    Vector3f getOrigin();

    float getAngle();

    boolean shouldRescale();
}
